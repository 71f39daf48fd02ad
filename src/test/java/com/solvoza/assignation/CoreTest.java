/*
 * Checks that RxBus delivers by tag and parameter type, then checks registering and logging in
 * against ServerStandIn, and that a wrong password comes back as an ApiException message. A new
 * server is started for each test instance; tearDown stops it and removes the bus registration.
 */
package com.solvoza.assignation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.common.SingleAssignationApplication;
import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.rxbus.annotation.Subscribe;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.exception.ApiException;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.utils.AppSettings;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own server.
     */
    private final ServerStandIn server = AppTestSupport.startServer();
    private Integer unread;

    /**
     * Receives tag-3 posts whose value is an int; the test shows that posts of other types on that
     * tag do not reach this method.
     */
    @Subscribe(tag = 3)
    private void onUnread(int count) {
        unread = count;
    }

    @After
    public void tearDown() {
        RxBus.getInstance().unRegister(this);
        server.stop();
    }

    @Test
    public void busLoginAndSession() throws Exception {
        RxBus.getInstance().register(this);
        RxBus.getInstance().post(3, 7);
        assertEquals(Integer.valueOf(7), unread);
        RxBus.getInstance().post(3, "not a count");
        assertEquals(Integer.valueOf(7), unread);
        new Thread(() -> RxBus.getInstance().post(3, 9)).start();
        // A value posted from another thread is not expected at once, so waitFor runs the main
        // looper until it arrives; unread is already 7 here, so the unboxing comparison never
        // meets null.
        AppTestSupport.waitFor(() -> unread == 9);

        LoginResponse me = AppTestSupport.registerAndLogin(server, "sex=1");
        assertNotNull(me.getToken());
        // After registerAndLogin, both SessionCache and the AppSettings config must hold the
        // logged-in id.
        assertEquals(me.getId(), SessionCache.getLoginResponse().getId());
        assertEquals(me.getId(), AppSettings.getConfig(SingleAssignationApplication.getInstance()).getLoginResponse().getId());

        AtomicReference<String> error = new AtomicReference<>();
        ApiClient.getInstance().login(new ApiSubscriber<>(new ApiCallback<LoginResponse>() {
            @Override
            public void onNext(LoginResponse response) {
            }

            @Override
            public void onError(ApiException ex) {
                error.set(ex.getMessage());
            }
        }), me.getId(), "wrong", 0, 0, null, null, "");
        // onNext does nothing in this callback, so only the error ends the wait.
        AppTestSupport.waitFor(() -> error.get() != null);
        assertEquals("密码错误", error.get());
    }
}
