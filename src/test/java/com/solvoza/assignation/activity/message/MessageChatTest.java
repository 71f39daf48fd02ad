/*
 * Covers the message tab and the chat screen. A greeting and its replies appear in the tab list
 * and in the chat, with relative times and emoji; text plus an emoji can be sent; a locked chat
 * shows its purchase offers; and a once-pay dialog added while the chat was stopped still appears
 * on return. Messages are set up on the server either through the app's own ApiClient or with
 * recordMessage, with their times moved back so the rows can be checked against TimeFormatter.
 * Lists are found with AppTestSupport.laidOut and read with text, always after waiting for the
 * rows to arrive.
 */
package com.solvoza.assignation.activity.message;

import static com.solvoza.assignation.AppTestSupport.laidOut;
import static com.solvoza.assignation.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.solvoza.assignation.AppTestSupport;
import com.solvoza.assignation.activity.MainActivity;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.utils.TimeFormatter;
import com.solvoza.assignation.widget.OncePayDialog;

import net.tym.tcyl.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class MessageChatTest {
    private final ServerStandIn server = AppTestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * True only when the text is Spanned and holds exactly one ImageSpan across its whole length.
     * Plain strings, or text with two emoji, give false.
     */
    private static boolean hasEmoji(View row, int id) {
        CharSequence text = ((TextView) row.findViewById(id)).getText();
        return text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length == 1;
    }

    private static MessageDetailActivity openChat(String sid) {
        // The chat reads the other user's id from the "sid" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("sid", sid);
        return Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theTabListsAGreetingAndTheChatShowsTimesAndSendsTextAndEmoji() throws Exception {
        LoginResponse me = AppTestSupport.registerAndLogin(server, "sex=1");
        // A one-element array lets the anonymous callback set a value that the wait lambda then
        // reads.
        String[] sent = new String[1];
        // Sends through the app's own client so the greeting is stored just as the app would store
        // it. onNext marks that the server answered.
        ApiClient.getInstance().sendMessage(new ApiSubscriber<>(new ApiCallback<String>() {
            @Override
            public void onNext(String data) {
                sent[0] = data;
            }
        }), "100001", "FJ");
        AppTestSupport.waitFor(() -> sent[0] != null);
        long now = System.currentTimeMillis();
        synchronized (server) {
            // Moves the conversation's first message back a full day so its time line shows a
            // relative day.
            server.conversation(me.getId(), "100001").get(0).setTime(now - 24 * 3600 * 1000L);
            // Two replies from 100001 arrive, one minute before now and at now, so the newest one
            // drives the tab row.
            server.recordMessage("100001", me.getId(), "你好[微笑]").setTime(now - 60000);
            server.recordMessage("100001", me.getId(), "在吗").setTime(now);
        }

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("index", 2)).setup();
        MainActivity main = controller.get();
        View tab = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        AppTestSupport.waitFor(() -> laidOut(tab).getChildCount() == 1);
        View row = laidOut(tab).getChildAt(0);
        assertEquals("小雨", text(row, R.id.txtNickName));
        assertEquals("在吗", text(row, R.id.txtContent));
        // The tab row shows the newest message's content and its time, formatted from now.
        assertEquals(TimeFormatter.formatRelativeDay(now), text(row, R.id.txtTime));
        assertEquals(View.VISIBLE, row.findViewById(R.id.viewUnread).getVisibility());
        row.performClick();
        Intent toChat = shadowOf(main).getNextStartedActivity();
        assertEquals("100001", toChat.getStringExtra("sid"));
        // leaves the bus, where a later test's posts would reach it
        controller.pause().stop().destroy();

        MessageDetailActivity chat = Robolectric.buildActivity(MessageDetailActivity.class, toChat).setup().get();
        // Three rows are expected: the greeting and the two replies.
        AppTestSupport.waitFor(() -> laidOut(chat.getWindow().getDecorView()).getChildCount() == 3);
        RecyclerView list = laidOut(chat.getWindow().getDecorView());
        // a time line on the first message and where two messages are two minutes or more apart
        assertEquals(TimeFormatter.formatRelativeDay(now - 24 * 3600 * 1000L), text(list.getChildAt(0), R.id.txtTime));
        assertTrue(text(list.getChildAt(0), R.id.txtTime).startsWith("昨天 "));
        // Worked example: row 1 comes a day minus one minute after row 0, so it gets a time line.
        // Row 2 comes 60000 ms after row 1, under 120000, so it does not.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.txtTime).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.txtTime).getVisibility());
        assertEquals("你好，很高兴认识你", text(list.getChildAt(0), R.id.txtRightContent));
        assertTrue(hasEmoji(list.getChildAt(1), R.id.txtLeftContent));

        EditText field = chat.findViewById(R.id.edtContent);
        field.setText("晚上见");
        chat.findViewById(R.id.imgEmoji).performClick();
        GridView grid = chat.findViewById(R.id.gridview);
        // Tapping grid position 2 appends its token to the typed text, as the next assertion
        // shows.
        grid.performItemClick(null, 2, 2);
        assertEquals("晚上见[色]", field.getText().toString());
        chat.findViewById(R.id.btnSend).performClick();
        // Sending adds a fourth row holding the text with its emoji rendered as one image span.
        AppTestSupport.waitFor(() -> laidOut(chat.getWindow().getDecorView()).getChildCount() == 4);
        View mine = laidOut(chat.getWindow().getDecorView()).getChildAt(3);
        assertEquals("晚上见[色]", text(mine, R.id.txtRightContent));
        assertTrue(hasEmoji(mine, R.id.txtRightContent));
        // A send empties the input field.
        assertEquals("", field.getText().toString());
        synchronized (server) {
            // The server stores the raw token text, not the image, as the conversation's fourth
            // message.
            assertEquals("晚上见[色]", server.conversation("100001", me.getId()).get(3).getContent());
        }
    }

    @Test
    public void anInterceptedChatOffersItsPurchasesAndStaysLocked() throws Exception {
        LoginResponse me = AppTestSupport.registerAndLogin(server, "sex=1");
        synchronized (server) {
            // Six messages from 100002 set up a chat long enough to be locked.
            for (int i = 1; i <= 6; i++) server.recordMessage("100002", me.getId(), "第" + i + "封信");
        }
        MessageDetailActivity chat = openChat("100002");
        AppTestSupport.waitFor(() -> chat.findViewById(R.id.txtIntercept).getVisibility() == View.VISIBLE);
        assertTrue(chat.getSupportFragmentManager().findFragmentByTag("show_recommend_dialog").isAdded());
        RecyclerView list = laidOut(chat.getWindow().getDecorView());
        // The fifth row still shows its content, while the sixth shows the locked placeholder
        // instead of its text.
        assertEquals("第5封信", text(list.getChildAt(4), R.id.txtLeftContent));
        assertEquals(chat.getString(R.string.message_locked), text(list.getChildAt(5), R.id.txtLeftContent));

        chat.findViewById(R.id.txtIntercept).performClick();
        AppTestSupport.waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("email_pay_choose") != null);
        View choose = chat.getSupportFragmentManager().findFragmentByTag("email_pay_choose").getView();
        // The mail offer's first option carries the one-month price text.
        assertEquals("30元/1个月", text(choose, R.id.rbLevelOne));
        choose.findViewById(R.id.btnCancel).performClick();

        ((EditText) chat.findViewById(R.id.edtContent)).setText("你好");
        // A first send while locked brings up the proxy protocol dialog. Closing it leads on to
        // the once-pay dialog, which is cancelled.
        chat.findViewById(R.id.btnSend).performClick();
        AppTestSupport.waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("msg_proxy_send_protocol") != null);
        chat.getSupportFragmentManager().findFragmentByTag("msg_proxy_send_protocol").getView().findViewById(R.id.txt_close).performClick();
        AppTestSupport.waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("once_pay") != null);
        chat.getSupportFragmentManager().findFragmentByTag("once_pay").getView().findViewById(R.id.btnCancel).performClick();

        // A second send, this time accepting the proxy, leads through the notice dialog to the
        // proxy pay page.
        chat.findViewById(R.id.btnSend).performClick();
        AppTestSupport.waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("msg_proxy_send_protocol") != null);
        chat.getSupportFragmentManager().findFragmentByTag("msg_proxy_send_protocol").getView().findViewById(R.id.txt_use).performClick();
        AppTestSupport.waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("msg_proxy_toast") != null);
        chat.getSupportFragmentManager().findFragmentByTag("msg_proxy_toast").getView().findViewById(R.id.btnOk).performClick();
        Intent[] page = new Intent[1];
        // The assignment inside the lambda keeps the intent the poll found.
        AppTestSupport.waitFor(() -> (page[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(server.baseUrl() + "page/pay/proxy", page[0].getStringExtra("url"));

        // nothing was bought: the reopened chat is still locked and nothing was sent
        MessageDetailActivity again = openChat("100002");
        AppTestSupport.waitFor(() -> again.findViewById(R.id.txtIntercept).getVisibility() == View.VISIBLE);
        synchronized (server) {
            // Still six messages: neither attempt sent anything.
            assertEquals(6, server.conversation(me.getId(), "100002").size());
        }
        // The boundary is exclusive: 120000 ms apart is not within two minutes, while 119999 is,
        // in either argument order.
        assertFalse(TimeFormatter.isWithinTwoMinutes(0, 120000));
        assertTrue(TimeFormatter.isWithinTwoMinutes(119999, 0));
    }

    @Test
    public void theOncePayOfferShownAfterTheChatWasLeftComesUpOnReturn() throws Exception {
        AppTestSupport.registerAndLogin(server, "sex=1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("sid", "100002");
        ActivityController<MessageDetailActivity> controller = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup();
        // The dialog is shown while the chat is stopped, so the check after resume proves it comes
        // up on return.
        controller.pause().stop();
        OncePayDialog.newInstance(server.baseUrl() + "page/pay/once", "单次购买").show(controller.get().getSupportFragmentManager(), "once_pay");
        controller.start().resume();
        AppTestSupport.waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("once_pay") != null
                && ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("once_pay")).getDialog().isShowing());
    }
}
