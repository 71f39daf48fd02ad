/*
 * Drives the profile detail screen against a server started fresh for each test: opening it as a
 * list would, what an unpaid viewer sees, the greeting, moving to the next user, the VIP purchase
 * through the in-app web page and its JavaScript bridges, and the mail offer dialog surviving a
 * stop and a recreation. Every test opens the screen through open(), which builds each step by
 * hand and waits for the user's nickname to arrive. Checks on server records written by the app's
 * background calls hold the server's monitor while they read.
 */
package com.solvoza.assignation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solvoza.assignation.AppTestSupport;
import com.solvoza.assignation.payment.AliPayJsBridge;
import com.solvoza.assignation.payment.PayecoJsBridge;
import com.solvoza.assignation.payment.WeChatJsBridge;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.widget.HeaderTitle;
import com.solvoza.assignation.widget.flowlayout.TagFlowLayout;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import net.tym.tcyl.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ProfileDetailTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts its own server, and
     * tearDown stops it.
     */
    private final ServerStandIn server = AppTestSupport.startServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the page the way the lists do, for uid out of uids, and waits until it shows that user. */
    private ActivityController<ProfileDetailActivity> open(String uid, String... uids) {
        // A bare activity acts as the launcher so start() gets a real Activity context and the
        // intent it fires can be read back from that activity's shadow.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // The uids are copied into an ArrayList, the form start() takes. For example,
        // open("100001", "100001", "100002") shows 100001 first, and Next leads on to 100002.
        ProfileDetailActivity.start(list, uid, new ArrayList<>(Arrays.asList(uids)));
        // Robolectric records the intent without launching anything, so the page is built from it
        // on the next line.
        Intent intent = shadowOf(list).getNextStartedActivity();
        ActivityController<ProfileDetailActivity> page = Robolectric.buildActivity(ProfileDetailActivity.class, intent).setup();
        // The expected nickname is read from the server's own user record rather than written out
        // in the test.
        String nickName = server.users.get(uid).getNickName();
        // The profile loads asynchronously, so this polls. startsWith allows the field to hold
        // more text after the name.
        AppTestSupport.waitFor(() -> page.get().mTxtNickName.getText().toString().startsWith(nickName));
        return page;
    }

    @Test
    public void aUsersPageShowsThatUserHidesContactsUnpaidSaysHelloAndMovesToTheNext() throws Exception {
        LoginResponse me = AppTestSupport.registerAndLogin(server, "sex=1&age=28");
        ProfileDetailActivity page = open("100001", "100001", "100002").get();

        assertEquals("小雨", page.mCvHeaderTitle.getTxtWidgetMiddle().getText().toString());
        assertEquals("喜欢旅行和摄影", page.mTxtMoreOne.getText().toString());
        TagFlowLayout tags = page.mTagFlowLayout;
        // The first tag must match the server's first hobby, and the count of 3 ties the layout to
        // that user's hobby list.
        assertEquals(server.users.get("100001").getHobbies().get(0), ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals(3, tags.getChildCount());
        // unpaid: no contact details, the purchase offer instead
        assertEquals(View.GONE, page.mLlContainerVip.getVisibility());
        assertEquals(View.VISIBLE, page.mLlContainerNotVip.getVisibility());
        assertEquals("", page.mTxtPhone.getText().toString());

        page.mBtnSayHello.performClick();
        // The greeting goes out on a background call, so this polls until exactly one message is
        // stored. The monitor keeps the read from overlapping the server's write.
        AppTestSupport.waitFor(() -> {
            synchronized (server) {
                return server.conversation("100001", me.getId()).size() == 1;
            }
        });
        assertEquals(me.getId(), server.conversation("100001", me.getId()).get(0).getFromUid());

        // Next moves to the second uid passed to open(), 100002, so the nickname must change.
        page.mBtnNext.performClick();
        AppTestSupport.waitFor(() -> page.mTxtNickName.getText().toString().startsWith("静静"));
    }

    @Test
    public void buyingVipOpensTheAlipayPageWhoseBridgesAnswerUnpaid() throws Exception {
        LoginResponse me = AppTestSupport.registerAndLogin(server, "sex=1&age=28");
        // Only one uid is passed, so the list the page receives holds just 100003.
        ProfileDetailActivity page = open("100003").get();

        page.findViewById(R.id.txtBuyVip).performClick();
        // The pay dialog appears only after a server round trip, so the test waits for the
        // fragment tagged "pay" before casting it.
        AppTestSupport.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("pay") != null);
        DialogFragment pay = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("pay");
        // alipay is the preselected method
        pay.getView().findViewById(R.id.btn_ok).performClick();

        // The start is read from the application's shadow, which records starts made from any
        // context.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InfoDisplayActivity.class.getName(), intent.getComponent().getClassName());
        InfoDisplayActivity web = Robolectric.buildActivity(InfoDisplayActivity.class, intent).setup().get();
        assertEquals("支付宝支付", ((HeaderTitle) web.findViewById(R.id.cvHeaderTitle)).getTxtWidgetMiddle().getText().toString());
        WebView webView = web.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        // Passing url as the message prints the real address if the prefix check fails.
        assertTrue(url, url.startsWith(server.baseUrl() + "page/pay/vip?months=1&method=alipay"));
        // Fetches the loaded page straight from the server to check that its script calls the
        // alipay bridge.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("alipay.pay('"));
        }
        assertTrue(shadowOf(webView).getJavascriptInterface("wechat") instanceof WeChatJsBridge);

        ((AliPayJsBridge) shadowOf(webView).getJavascriptInterface("alipay")).pay("out_trade_no=1&subject=pay_vip");
        // Calls the bridge the way the page script would and waits for the failure toast.
        AppTestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the recorded toast so the next wait cannot pass on the one already shown.
        ShadowToast.reset();
        ((PayecoJsBridge) shadowOf(webView).getJavascriptInterface("payeco")).pay("out_trade_no=2");
        AppTestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A VIP end time of 0 shows that neither failed payment granted anything.
        assertEquals(0, server.users.get(me.getId()).getVipEndTime());
    }

    @Test
    public void mailOffersAnsweredAfterThePageWasLeftShowAndKeepTheOfferPickedAcrossARecreation() throws Exception {
        AppTestSupport.registerAndLogin(server, "sex=1&age=28");
        ActivityController<ProfileDetailActivity> page = open("100003");
        // The click and the stop happen together under the server's monitor, so the offer can only
        // come back once the page is already stopped.
        synchronized (server) {
            // the offers come back once the page has stopped
            page.get().findViewById(R.id.ll_email_and_qq).performClick();
            page.pause().stop();
        }
        // The dialog fragment is added while the page is stopped. This wait proves the answer was
        // not lost.
        AppTestSupport.waitFor(() -> page.get().getSupportFragmentManager().findFragmentByTag("email_pay_choose") != null);
        page.start().resume();
        DialogFragment choose = (DialogFragment) page.get().getSupportFragmentManager().findFragmentByTag("email_pay_choose");
        // After start and resume, the dialog that was added while stopped must actually be
        // showing.
        assertTrue(choose.getDialog().isShowing());
        choose.getView().findViewById(R.id.rbLevelTwo).performClick();
        // lets ButterKnife's click debouncing enable clicks again
        shadowOf(Looper.getMainLooper()).idle();

        // Recreation destroys and rebuilds the activity. The fragment manager restores the dialog,
        // and the second option must still be checked.
        page.recreate();
        View again = page.get().getSupportFragmentManager().findFragmentByTag("email_pay_choose").getView();
        assertTrue(((RadioButton) again.findViewById(R.id.rbLevelTwo)).isChecked());
        again.findViewById(R.id.btnSubmit).performClick();
        // Submitting dismisses the dialog, so the wait is for the tag to disappear.
        AppTestSupport.waitFor(() -> page.get().getSupportFragmentManager().findFragmentByTag("email_pay_choose") == null);
        // The second option maps to months=3 in the mail pay page URL.
        assertEquals(server.baseUrl() + "page/pay/mail?months=3", AppTestSupport.started(InfoDisplayActivity.class).getStringExtra("url"));
    }
}
