/*
 * Binds a mobile number to the account in two steps on one screen. The send button asks the server
 * to send a code to the number, and the verify button sends the number with the typed code. Both
 * buttons share onClick, which reads and checks the number first and then branches on the view id.
 * A successful verify replaces the stored login in SessionCache with the returned one and closes
 * the screen. Failures of either call only show the server's message.
 */
package com.solvoza.assignation.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
 * 手机认证: the server sends a code to the number (its SMS text comes back and is shown); the code
 * typed back sets the user's mobile.
 */
public class VerifyCaptchaActivity extends BaseActivity implements HeaderTitle.OnCustomListener, View.OnClickListener {
    private EditText mEdtMobile;
    private EditText mEdtCaptcha;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VerifyCaptchaActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_captcha;
    }

    @Override
    protected boolean isRegisterEvent() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        mEdtMobile = findViewById(R.id.edtMobile);
        mEdtCaptcha = findViewById(R.id.edtCaptcha);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ((HeaderTitle) findViewById(R.id.cvHeaderTitle)).setOnCustomListener(this);
        findViewById(R.id.btnSendCaptcha).setOnClickListener(this);
        findViewById(R.id.btnVerify).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The number is read before the switch, so the empty check guards both buttons: with no
        // number, neither request is sent.
        String mobile = mEdtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(mContext, "请输入手机号");
            return;
        }
        switch (view.getId()) {
            case R.id.btnSendCaptcha:
                mDisposables.add(ApiClient.getInstance().sendCaptcha(new ApiSubscriber<>(new ApiCallback<String>() {
                    @Override
                    public void onNext(String sms) {
                        // The returned string is only shown and nothing is stored, so verify
                        // relies solely on the code the user types.
                        ToastUtils.show(mContext, sms);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        ToastUtils.show(mContext, ex.getMessage());
                    }
                }), mobile));
                break;
            case R.id.btnVerify:
                // The number is read again on each click and the code field is trimmed and passed
                // after it. The response is a full LoginResponse, the same type registration
                // returns.
                mDisposables.add(ApiClient.getInstance().verifyCaptcha(new ApiSubscriber<>(new ApiCallback<LoginResponse>() {
                    @Override
                    public void onNext(LoginResponse user) {
                        SessionCache.saveLoginResponse(user);
                        ToastUtils.show(mContext, "认证成功");
                        // The screen closes only after the save, so leaving with Back never stores
                        // anything.
                        finish();
                    }

                    @Override
                    public void onError(ApiException ex) {
                        ToastUtils.show(mContext, ex.getMessage());
                    }
                }), mobile, mEdtCaptcha.getText().toString().trim()));
                break;
        }
    }

    @Override
    public void onCustomLeftClick() {
        finish();
    }

    @Override
    public void onCustomRightClick() {

    }
}
