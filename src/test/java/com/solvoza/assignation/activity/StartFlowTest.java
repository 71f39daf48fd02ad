/*
 * Runs the app's start path and main screen against a server started fresh for each test. Covers
 * the first run (splash, register, questions, main), automatic login on later starts, a refused
 * saved login, an empty question set, a tapped notification, the timed suggestion pop-up, the
 * video tab, login form errors, the update dialog, and tab restoration after recreation.
 * Robolectric does not follow intents by itself, so each test takes the intent a screen started
 * through nextStarted and builds the next activity from it, following the app's own navigation.
 * The login travels between steps in SessionCache. Reads of server records written by background
 * calls hold the server's monitor.
 */
package com.solvoza.assignation.activity;

import static com.solvoza.assignation.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvoza.assignation.AppTestSupport;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.fragment.ProfileFragment;
import com.solvoza.assignation.fragment.VideoOnlineFragment;
import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.widget.SuggestPopWidget;
import com.solvoza.assignation.widget.bottom.BottomNavigationBar;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.tym.tcyl.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private final ServerStandIn server = AppTestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstRunRegistersAnswersAndASecondStartLogsIn() {
        // A fixed device id is set on the TelephonyManager shadow so the device registration can
        // be found below under that same key.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent toRegister = nextStarted(RegisterActivity.class);
        // A first start reaches the register screen without any dialog in front of it.
        assertNull(ShadowDialog.getLatestDialog());
        // a first start also registers the device
        AppTestSupport.waitFor(() -> {
            synchronized (server) {
                return server.devices.containsKey("860000000000001");
            }
        });

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        ((EditText) register.findViewById(R.id.edtAge)).setText("26");
        register.findViewById(R.id.rbFemale).performClick();
        register.findViewById(R.id.btnRegister).performClick();
        Intent toAnswer = nextStarted(AnswerQuestionActivity.class);
        // Registration leaves its response in SessionCache, which later steps and later starts
        // read.
        LoginResponse me = SessionCache.getLoginResponse();
        assertEquals(2, server.users.get(me.getId()).getSex());
        // the register answer has what the login answer has: the notices page, the completeness count
        assertEquals(server.baseUrl() + "page/notice", me.getSecurityTipsUrl());
        assertEquals(20, me.getCompleteness());

        AnswerQuestionActivity answer = Robolectric.buildActivity(AnswerQuestionActivity.class, toAnswer).setup().get();
        RecyclerView list = answer.findViewById(R.id.recyclerView);
        // Questions arrive asynchronously, and child 1 is the row tapped each round, so the wait
        // is for more than one item.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1);
        // Robolectric does not lay out views by itself, so each round measures and lays out the
        // list at 480 by 800 before tapping child 1 to answer the current question.
        for (int i = 0; i < 3; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            list.getChildAt(1).performClick();
        }
        // a double tap on the last answer
        list.getChildAt(1).performClick();
        // The main screen must still be the next start despite the extra tap.
        Intent toMain = nextStarted(MainActivity.class);
        // The index extra 3 is what selects the starting tab, checked next on the bar.
        assertEquals(3, toMain.getIntExtra("index", -1));
        AppTestSupport.waitFor(() -> {
            synchronized (server) {
                // The finished flag is set by a background call, so it is polled under the
                // server's monitor.
                return server.users.get(me.getId()).isRegQAFinished();
            }
        });

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // an unpaid user is recommended the monthly mail offer, once
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("show_recommend_dialog"));
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        // The bar has five tabs. Fragments are tagged with their tab position as a string, so tag
        // "3" belongs to the selected tab.
        assertEquals(5, bar.getChildCount());
        assertEquals(3, bar.getCurrentSelectedPosition());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("3").isAdded());
        // An RxBus post with code 3 and value 5 must make the badge of the tab at position 2
        // visible and show 5.
        RxBus.getInstance().post(3, 5);
        TextView badge = (TextView) bar.getChildAt(2).findViewById(R.id.txtTabBadge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());

        // the second start: the saved login is used by itself, and the first after the questions opens the match screen
        for (int start = 2; start <= 3; start++) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
            assertEquals(me.getId(), SessionCache.getLoginResponse().getId());
            assertNull(main.getSupportFragmentManager().findFragmentByTag("show_recommend_dialog"));
            if (start == 2) nextStarted(AnswerQAMatchActivity.class);
            else assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void aSavedLoginTheServerRefusesOpensTheLoginScreen() throws Exception {
        LoginResponse me = AppTestSupport.registerAndLogin(server, "sex=1");
        // Clearing the first-usage flag makes the splash try the saved login instead of the
        // register screen.
        SessionCache.getConfig().setFirstUsage(false);
        synchronized (server) {
            // Changing the password on the server makes it refuse the saved login. The splash must
            // then open the login screen and toast the server's message.
            server.users.get(me.getId()).setPassword("changed");
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        nextStarted(LoginActivity.class);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoQuestionLeftTheAnswerScreenGoesOnToTheMainScreen() throws Exception {
        AppTestSupport.registerAndLogin(server, "sex=1");
        synchronized (server) {
            // With the question list emptied, the answer screen has nothing to show and must go on
            // to the main screen at tab 3.
            server.questions.clear();
        }
        Robolectric.buildActivity(AnswerQuestionActivity.class).setup();
        assertEquals(3, nextStarted(MainActivity.class).getIntExtra("index", -1));
    }

    @Test
    public void aTappedNotificationOpensTheMainScreenOnTheMessagesTab() throws Exception {
        AppTestSupport.registerAndLogin(server, "sex=1");
        MiPushMessage message = new MiPushMessage();
        // A type 3 payload under "key_message" must open the main screen with tab 2 selected and
        // visible.
        message.setContent("{\"type\":3,\"sid\":\"100001\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("key_message", message)).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2").isVisible());
        assertEquals(2, ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).getCurrentSelectedPosition());
    }

    @Test
    public void afterNinetySecondsASuggestedQuestionShowsAndATapClosesIt() throws Exception {
        TestScheduler clock = new TestScheduler();
        // The computation scheduler is replaced by a TestScheduler so the delay runs on virtual
        // time. The finally block restores the real schedulers for other tests.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            AppTestSupport.registerAndLogin(server, "sex=1");
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            SuggestPopWidget pop = main.findViewById(R.id.cvSuggestPopWidget);
            // At 89 virtual seconds the pop-up is still hidden; one more second reaches 90 and
            // shows it. Each main-looper idle runs the UI work the timer posted.
            clock.advanceTimeBy(89, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(pop.isShow);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            // an entry of raw/suggest_question
            assertTrue(pop.isShow);
            pop.performClick();
            assertFalse(pop.isShow);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void withTheVideoAreaOpenTabOneIsTheVideoEntry() throws Exception {
        // The video flag is set before login so the login answer carries it.
        server.videoOnline = true;
        AppTestSupport.registerAndLogin(server, "sex=1");
        // not the first start: the splash logs in by itself and keeps the server's video info
        SessionCache.getConfig().setFirstUsage(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment video = main.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(video instanceof VideoOnlineFragment);
        video.getView().findViewById(R.id.btnVideoEnter).performClick();
        assertEquals(server.baseUrl() + "page/video", nextStarted(InfoDisplayActivity.class).getStringExtra("url"));
    }

    @Test
    public void aWrongPasswordToastsTheServersMessageAndAnEmptyAccountSendsNothing() throws Exception {
        LoginResponse me = AppTestSupport.registerAndLogin(server, "sex=1&age=30");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen pre-fills the account with the last logged-in user's id.
        assertEquals(me.getId(), ((EditText) login.findViewById(R.id.edtAccount)).getText().toString());
        ((EditText) login.findViewById(R.id.edtPassword)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        AppTestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the screen open and starts nothing.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AtomicInteger logins = new AtomicInteger();
        // This route counts login requests reaching the server from now on.
        server.route("login", p -> logins.incrementAndGet());
        ((EditText) login.findViewById(R.id.edtAccount)).setText("");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        // The 200 ms sleep and the looper idle give any request that had been sent time to arrive
        // before the count is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, logins.get());
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialogFirst() {
        // The server reports a higher version code, and the dialog title carries its name.
        // Confirming lets the first run go on to the register screen.
        server.latestVersionCode = 334;
        server.latestVersionName = "3.3.4";
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 3.3.4", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextStarted(RegisterActivity.class);
    }

    @Test
    public void aRestoredMainScreenKeepsItsTab() throws Exception {
        AppTestSupport.registerAndLogin(server, "sex=1&age=30");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationBar) controller.get().findViewById(R.id.bottom_navigation_bar)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity restored = controller.get();
        Fragment profile = restored.getSupportFragmentManager().findFragmentByTag("4");
        assertTrue(profile instanceof ProfileFragment && profile.isVisible());
        assertTrue(restored.getSupportFragmentManager().findFragmentByTag("0").isHidden());
        assertEquals(4, ((BottomNavigationBar) restored.findViewById(R.id.bottom_navigation_bar)).getCurrentSelectedPosition());
    }
}
