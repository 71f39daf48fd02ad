/*
 * Collects a name and an ID number, checks that both are non-blank after trimming, and submits
 * them through ApiClient.identifyAuth. The request's disposable goes into mDisposables from
 * BaseActivity. On success the server's message is toasted and the screen closes. On error the
 * message is toasted and the form stays open for another try.
 */
package com.solvoza.assignation.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.future.android.util.ToastUtils;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.exception.ApiException;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

/**
 * 身份认证: name and id number go to the server, whose answer is shown.
 */
public class IdentifyAuthActivity extends BaseActivity implements HeaderTitle.OnCustomListener {
    private EditText mEdtName;
    private EditText mEdtIdNumber;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IdentifyAuthActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identify_auth;
    }

    @Override
    protected boolean isRegisterEvent() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        mEdtName = findViewById(R.id.edtName);
        mEdtIdNumber = findViewById(R.id.edtIdNumber);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ((HeaderTitle) findViewById(R.id.cvHeaderTitle)).setOnCustomListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Trimming first means input of only spaces counts as empty, so no request is sent for it;
     * e.g. name "  " shows the fill-in toast and returns.
     */
    private void submit() {
        String name = mEdtName.getText().toString().trim();
        String idNumber = mEdtIdNumber.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)) {
            ToastUtils.show(mContext, "请填写姓名和身份证号");
            return;
        }
        // The subscriber comes first, and the two trimmed fields follow in the order identifyAuth
        // takes them: name, then ID number.
        mDisposables.add(ApiClient.getInstance().identifyAuth(new ApiSubscriber<>(new ApiCallback<String>() {
            @Override
            public void onNext(String msg) {
                ToastUtils.show(mContext, msg);
                // Closing only on success keeps the typed values in place after an error, so the
                // user can correct and resubmit.
                finish();
            }

            @Override
            public void onError(ApiException ex) {
                ToastUtils.show(mContext, ex.getMessage());
            }
        }), name, idNumber));
    }

    @Override
    public void onCustomLeftClick() {
        finish();
    }

    /**
     * The header's right button has no action on this screen.
     */
    @Override
    public void onCustomRightClick() {

    }
}
