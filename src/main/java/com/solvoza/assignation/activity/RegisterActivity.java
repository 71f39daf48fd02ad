/*
 * Collects sex, age and an optional nickname, sends them in one register call, and on success
 * stores the returned login in SessionCache and moves on. Views are bound in initView and
 * listeners in initListener. The register button drives attemptRegister, whose callback picks the
 * next screen from isRegQAFinished and then closes this one. The header's left button closes the
 * screen and its right button opens LoginActivity.
 */
package com.solvoza.assignation.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.future.android.util.ToastUtils;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.exception.ApiException;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

/**
 * 注册：选性别、填年龄（昵称可空），服务器生成账号和密码并返回登录信息。
 * 没答完注册问题的用户先去回答问题，其他用户进主页。右上角去登录。
 */
public class RegisterActivity extends BaseActivity implements HeaderTitle.OnCustomListener {
    private HeaderTitle mCvHeaderTitle;
    private RadioGroup mRgSex;
    private EditText mEdtNickName;
    private EditText mEdtAge;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean isRegisterEvent() {
        return false;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        mCvHeaderTitle = findViewById(R.id.cvHeaderTitle);
        mRgSex = findViewById(R.id.rgSex);
        mEdtNickName = findViewById(R.id.edtNickName);
        mEdtAge = findViewById(R.id.edtAge);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mCvHeaderTitle.setOnCustomListener(this);
        findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptRegister();
            }
        });
    }

    @Override
    public void onCustomLeftClick() {
        finish();
    }

    @Override
    public void onCustomRightClick() {
        LoginActivity.start(mContext);
    }

    /**
     * An empty age stops here with a toast, and no request is sent.
     */
    private void attemptRegister() {
        // Only the age is checked, and it is trimmed first, so an age made only of spaces counts
        // as empty.
        String age = mEdtAge.getText().toString().trim();
        if (TextUtils.isEmpty(age)) {
            ToastUtils.show(mContext, "请输入年龄");
            return;
        }
        // Sex is coded 2 for the female button and 1 otherwise, so when neither button is checked
        // the request goes out as 1.
        int sex = mRgSex.getCheckedRadioButtonId() == R.id.rbFemale ? 2 : 1;
        String nickName = mEdtNickName.getText().toString().trim();
        // The arguments after the callback are nickname, sex and age. An empty nickname is sent as
        // null rather than as an empty string, and the age goes as trimmed text, not as a number.
        mDisposables.add(ApiClient.getInstance().register(new ApiSubscriber<>(new ApiCallback<LoginResponse>() {
            @Override
            public void onNext(LoginResponse response) {
                // The login is saved before navigation starts, so it is already in SessionCache
                // when the next screen is created.
                SessionCache.saveLoginResponse(response);
                if (!response.isRegQAFinished()) {
                    AnswerQuestionActivity.start(mContext);
                } else {
                    MainActivity.start(mContext);
                }
                // Finishing after starting the next screen takes registration off the back stack,
                // so Back from there does not return here.
                finish();
            }

            @Override
            public void onError(ApiException ex) {
                // On failure the screen stays open with its input kept, and the server's message
                // is shown.
                ToastUtils.show(getApplicationContext(), ex.getMessage());
            }
        }), TextUtils.isEmpty(nickName) ? null : nickName, sex, age));
    }
}
