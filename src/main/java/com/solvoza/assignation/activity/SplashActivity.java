/*
 * Runs the app's start-up: initData creates the address database, initView checks for an app
 * update, and startLoading runs only when there is no new version or an optional update dialog is
 * closed. startLoading reads the saved Config, stores the last known location in it, plays the
 * loading animation and after 2 s asks the server for video online info. That reply picks the
 * route: a first run or a missing saved login goes to registration, otherwise the saved account
 * logs in and opens MainActivity, or LoginActivity if the login fails. The config field is shared
 * by these steps, and several of them save it back to SessionCache.
 */
package com.solvoza.assignation.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.orhanobut.logger.Logger;
import com.future.android.util.ToastUtils;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.helper.UpdateManager;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.data.AddressDbInitializer;
import com.solvoza.assignation.sdk.bean.common.Config;
import com.solvoza.assignation.sdk.bean.response.GetVideoOnlineInfoResponse;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.bean.response.UpdateInfoResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.exception.ApiException;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.utils.AppSettings;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.observers.DisposableObserver;

import net.tym.tcyl.R;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.imgLoading)
    ImageView mImgLoading;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    /**
     * Read in startLoading and written into Config on first run and again after device
     * registration.
     */
    private String deviceId;
    /**
     * Loaded once in startLoading; later steps write to this same object, so each save keeps the
     * earlier changes.
     */
    private Config config;

    /**
     * Splash动画
     */
    private void startLoading() {
        config = SessionCache.getConfig();
        readLocation();
        mImgLoading.setVisibility(View.VISIBLE);
        startLoadingAnimation();
        mImgLoading.setImageResource(R.drawable.splash_loading_anim_list);
        ((AnimationDrawable) mImgLoading.getDrawable()).start();
        deviceId = AppSettings.getDeviceId(this);
        // Waits 2000 ms so the animation shows before video info is fetched, unless the user has
        // left the splash by then. The Handler posts to the thread that created it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                // 加载视频信息
                loadVideoInfo();
            }
        }, 2000);
    }

    /**
     * 读取位置: the last known location (network, else gps) goes into Config before the login; without the
     * permission or a location Config keeps what it has.
     */
    private void readLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null)
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            return;
        }
        config.setLon(location.getLongitude());
        config.setLat(location.getLatitude());
        SessionCache.saveConfig(config);
    }

    private void startLoadingAnimation() {
        mImgLoading.setImageResource(R.drawable.splash_loading_anim_list);
        ((AnimationDrawable) mImgLoading.getDrawable()).start();
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        String id = SessionCache.getConfig().getLoginResponse().getId();
        String password = SessionCache.getConfig().getLoginResponse().getPassword();
        double lon = 0;
        double lat = 0;
        String province = null;
        String city = null;
        // Location and region are optional: if reading them throws, lon and lat stay 0, province
        // and city stay null, and the login still goes ahead.
        try {
            lon = SessionCache.getConfig().getLon();
            lat = SessionCache.getConfig().getLat();
            province = SessionCache.getConfig().getLoginResponse().getProvince();
            city = SessionCache.getConfig().getLoginResponse().getCity();
        } catch (Exception ex){
            Logger.e(ex.getMessage());
        }
        String registrationId = MiPushClient.getRegId(mContext);
        // A null or empty push registration id is sent as the empty string.
        if (TextUtils.isEmpty(registrationId))
            registrationId = "";
        requestLogin(id, password, lon, lat, province, city, registrationId);
    }

    /**
     * 执行登录，获取登录信息，进入主页
     * @param accountId
     * @param password
     */
    private void requestLogin(String accountId, String password, double lon, double lat, String province, String city, String registrationId) {
        DisposableObserver<LoginResponse> observer =
                ApiClient.getInstance().login(new ApiSubscriber<>(new ApiCallback<LoginResponse>() {
                    @Override
                    public void onNext(LoginResponse response) {
                        // On success the analytics account is set, the response goes into config
                        // and is also saved on its own, then the main screen opens and the splash
                        // closes.
                        MANServiceProvider.getService().getMANAnalytics().updateUserAccount(response.getNickName(), response.getId());
                        Logger.d("uid = %s ", response.getId());
                        config.setLoginResponse(response);
                        SessionCache.saveLoginResponse(response);
                        MainActivity.start(mContext);
                        finish();
                    }

                    @Override
                    public void onError(ApiException error) {
                        // A refused login goes on to the login screen, which offers the saved account.
                        ToastUtils.show(getApplicationContext(), error.getMessage());
                        LoginActivity.start(mContext);
                        finish();
                    }
                }), accountId, password, lon, lat, province, city, registrationId);
        mDisposables.add(observer);
    }

    /**
     * 获取视频上线信息
     */
    private void loadVideoInfo() {
        ApiClient.getInstance().getVideoOnlineInfo(new ApiSubscriber<GetVideoOnlineInfoResponse>(new ApiCallback<GetVideoOnlineInfoResponse>() {
            @Override
            public void onNext(GetVideoOnlineInfoResponse response) {
                // Example: on a first run isFirstUsage is true, so deviceId is stored,
                // registerDevice fires, firstUsage turns false, config is saved and registration
                // opens; a later run with a saved login response takes autoLogin instead.
                if (config.isFirstUsage() || config.getLoginResponse() == null) {
                    config.setDeviceId(deviceId);
                    if (config.isFirstUsage()) registerDevice();
                    config.setFirstUsage(false);
                    SessionCache.saveConfig(config);
                    // finish only marks the activity as finishing, so the launch on the next line
                    // still starts registration.
                    finish();
                    RegisterActivity.launch(SplashActivity.this);
                } else {
                    autoLogin();
                }
                // Runs after either route, so the video info is stored in config and saved even
                // while the next screen opens.
                config.setVideoOnlineResponse(response);
                SessionCache.saveConfig(config);
            }
        }));
    }

    /**
     * 设备注册
     */
    private void registerDevice() {
        // On success firstUsage is set false again; loadVideoInfo already set it, so it ends false
        // whether or not registration succeeds.
        ApiClient.getInstance().registerDevice(new ApiSubscriber<>(new ApiCallback<String>() {
            @Override
            public void onNext(String response) {
                config.setDeviceId(deviceId);
                config.setFirstUsage(false);
                SessionCache.saveConfig(config);
            }
        }), deviceId, 1370100, "Android");
    }

    @Override
    protected void initView() {
        super.initView();
        UpdateManager.getInstance().checkUpdate(new UpdateManager.UpdateCheckCallback() {
            @Override
            public void onChecked(final UpdateInfoResponse response) {
                // A forced update closes the splash when its dialog closes, so start-up goes no
                // further; otherwise loading proceeds.
                if (response.isHasNewVersion()) {
                    UpdateManager.getInstance().showUpdateDialog(SplashActivity.this, response, new UpdateManager.UpdateConfirmCallback() {
                        @Override
                        public void onDialogClosed() {
                            if (!response.isForceUpdate()) {
                                startLoading();
                            } else {
                                finish();
                            }
                        }
                    });
                } else
                    startLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        new AddressDbInitializer().createAddressDb();
    }
}
