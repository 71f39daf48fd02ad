/*
 * Helpers shared by the Robolectric tests. They start ServerStandIn and give its URL to the app
 * through a system property, poll for asynchronous results while running the main looper, and read
 * started activities from the shadow application. They also lay out a list for inspection and call
 * server routes directly over HTTP. registerAndLogin combines post with a real ApiClient login and
 * waitFor.
 */
package com.solvoza.assignation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import net.tym.tcyl.R;

import org.robolectric.RuntimeEnvironment;

import standin.server.ServerStandIn;

/** Shared by the tests: the server stand-in, waiting for async answers, a logged-in account. */
public final class AppTestSupport {

    /** Starts the stand-in on a free port and points the app at it. */
    public static ServerStandIn startServer() {
        ServerStandIn server = ServerStandIn.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        return server;
    }

    /** Runs the main looper until cond holds; fails after about 5 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Running the queued main-looper work first lets work posted there from other threads
            // run before cond is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached within 5 s");
            try {
                // The short sleep gives background threads time to post their results between
                // polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits (letting the clock run, for the splash's delay) for the next started activity, of this class. */
    public static Intent nextStarted(Class<?> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Each poll also moves the clock forward 100 ms so that delayed posts fire; if the
            // next started activity is of another class, the assertion below fails instead of
            // skipping it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits until an activity of this class is started (others started meanwhile are passed over). */
    public static Intent started(Class<?> activity) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Reading the queue removes the intents, so activities passed over here are also gone
            // for later calls.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The screen's list (id recyclerView), laid out 480 wide and tall enough for all its rows. */
    public static RecyclerView laidOut(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Exact specs force a full measure and layout without a window, so the list creates row
        // views over 4000 px of height for the test to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** POSTs a form to a stand-in route and returns the answer's "data" text; a refusal fails the test. */
    public static String post(ServerStandIn server, String route, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "api/" + route).openConnection();
        // Turning on output makes HttpURLConnection send the body with POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // getInputStream throws for an HTTP error status, which also fails the calling test.
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(bytes);
        }
        JSONObject answer = JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        // Any code other than 0 counts as a refusal, and msg is put into the failure text.
        if (answer.getIntValue("code") != 0) throw new AssertionError(route + ": " + answer.getString("msg"));
        // getString returns the data value as text, which is JSON text when the value is an
        // object; registerAndLogin then parses that text.
        return answer.getString("data");
    }

    /** Registers a new account (form as the register route takes it), logs it in through ApiClient and keeps it in SessionCache. */
    public static LoginResponse registerAndLogin(ServerStandIn server, String form) throws Exception {
        // The register answer supplies the id and password that the login call uses.
        LoginResponse account = JSON.parseObject(post(server, "register", form), LoginResponse.class);
        final AtomicReference<LoginResponse> login = new AtomicReference<>();
        ApiClient.getInstance().login(new ApiSubscriber<>(new ApiCallback<LoginResponse>() {
            @Override
            public void onNext(LoginResponse response) {
                login.set(response);
            }
        }), account.getId(), account.getPassword(), 0, 0, null, null, "");
        // Only onNext sets the reference, so a failed login shows up as waitFor timing out after
        // about 5 s.
        waitFor(() -> login.get() != null);
        // Saved only after the login answer arrives, so later code reads this account from
        // SessionCache.
        SessionCache.saveLoginResponse(login.get());
        return login.get();
    }
}
