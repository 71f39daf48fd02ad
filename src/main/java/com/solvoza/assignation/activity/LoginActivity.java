/*
 * Signs a user in with an account and password form, prefills it from the cached previous login,
 * and on success stores the new session and opens the main screen. A click on the login button
 * runs attemptLogin, which checks both fields and gathers the cached coordinates, the province and
 * city of the cached account when it matches, and the push registration id. login then sends the
 * request and registers its observer in mDisposables. The header's left action closes the screen
 * and its right action opens registration, and a checkbox switches the password field between
 * shown and hidden input types.
 */
package com.solvoza.assignation.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.orhanobut.logger.Logger;
import com.future.android.util.ToastUtils;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.exception.ApiException;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.widget.HeaderTitle;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.observers.DisposableObserver;

import net.tym.tcyl.R;

public class LoginActivity extends BaseActivity implements HeaderTitle.OnCustomListener {
    @BindView(R.id.cvHeaderTitle)
    HeaderTitle mCvHeaderTitle;
    @BindView(R.id.edtAccount)
    EditText mEdtAccount;
    @BindView(R.id.edtPassword)
    EditText mEdtPassword;
    @BindView(R.id.show_password)
    CheckBox mShowPassword;

    /**
     * The layout supplies its own header view, so the base title bar is turned off.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mCvHeaderTitle.setOnCustomListener(this);
        mShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // 显示密码
                    mEdtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    // 隐藏密码
                    mEdtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the cursor, so it is put back after the last
                // character.
                mEdtPassword.setSelection(mEdtPassword.getText().toString().length());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void onCustomLeftClick() {
        finish();
    }

    @Override
    public void onCustomRightClick() {
        RegisterActivity.launch(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the fields show whatever login is cached at that moment and
        // overwrite any typed text.
        LoginResponse loginResponse = SessionCache.getLoginResponse();
        if (loginResponse != null) {
            mEdtAccount.setText(loginResponse.getId());
            mEdtPassword.setText(loginResponse.getPassword());
        }
    }

    @OnClick(R.id.btnLogin)
    public void onViewClicked() {
        attemptLogin();
    }

    private void attemptLogin() {
        String account = mEdtAccount.getText().toString();
        String password = mEdtPassword.getText().toString();
        // Province and city stay null unless the cached login belongs to the typed account, and
        // lon and lat stay 0 unless the cached config supplies them.
        String province = null, city = null;
        double lon = 0, lat = 0;

        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(mContext, "请输入用户名");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(mContext, "请输入密码");
            return;
        }

        // A missing cached config or login lands in the catch: with no config, lon and lat stay 0;
        // with a config but no login, the coordinates are kept while province and city remain
        // null.
        try {
            LoginResponse loginResponse = SessionCache.getLoginResponse();

            lon = SessionCache.getConfig().getLon();
            lat = SessionCache.getConfig().getLat();

            // Example: a cached id of "1001" with "1001" typed sends the cached province and city,
            // but "1002" typed sends both as null.
            if (loginResponse.getId().equals(account)) {
                province = loginResponse.getProvince();
                city = loginResponse.getCity();
            }
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
            city = null;
        }

        String deviceToken = MiPushClient.getRegId(mContext);
        // The push id is never passed as null; a device with no registration sends an empty
        // string.
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = "";
        }

        login(account, password, lon, lat, province, city, deviceToken);

    }

    private void login(String account, String password, double lon, double lat, String oldProvince, String oldCity, String deviceToken) {
        // onNext keeps this order: the analytics account, the in-memory session and the persisted
        // cache are all updated before MainActivity starts and this screen finishes.
        DisposableObserver<LoginResponse> disposableObserver = ApiClient.getInstance().login(new ApiSubscriber<>(new ApiCallback<LoginResponse>() {
            @Override
            public void onNext(LoginResponse loginResponse) {
                MANServiceProvider.getService().getMANAnalytics().updateUserAccount(loginResponse.getNickName(), loginResponse.getId());
                Logger.d("uid = %s ", loginResponse.getId());
                mSession.setLoginResponse(loginResponse);
                SessionCache.saveLoginResponse(loginResponse);
                MainActivity.start(mContext);
                finish();
            }

            @Override
            public void onError(ApiException ex) {
                ToastUtils.show(getApplicationContext(), ex.getMessage());
            }
        }), account, password, lon, lat, oldProvince, oldCity, deviceToken);

        // Tracked in mDisposables alongside the activity's other subscriptions.
        mDisposables.add(disposableObserver);
    }
}
