/*
 * Exercises the fate tab's paged user list, the FloatService poll that raises the unread badge and
 * opens DialogActivity, a ringer push that leads to RingerActivity and on to the video page, and
 * ScrollHeaderListener on its own. Activities and the service are driven through controllers and
 * destroyed at the end of each test, so their bus subscriptions do not catch a later test's posts.
 * Lists are reached through AppTestSupport.laidOut and started intents through started.
 */
package com.solvoza.assignation.fragment;

import static com.solvoza.assignation.AppTestSupport.laidOut;
import static com.solvoza.assignation.AppTestSupport.started;
import static com.solvoza.assignation.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvoza.assignation.AppTestSupport;
import com.solvoza.assignation.activity.DialogActivity;
import com.solvoza.assignation.activity.InfoDisplayActivity;
import com.solvoza.assignation.activity.MainActivity;
import com.solvoza.assignation.activity.ProfileDetailActivity;
import com.solvoza.assignation.activity.RingerActivity;
import com.solvoza.assignation.activity.message.MessageDetailActivity;
import com.solvoza.assignation.helper.ScrollHeaderListener;
import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.service.FloatService;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.lang.reflect.Field;

import net.tym.tcyl.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.server.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class FateAndPollingTest {
    private final ServerStandIn server = AppTestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFateTabShowsTheServersUsersLoadsTheNextPageAndRefreshes() throws Exception {
        AppTestSupport.registerAndLogin(server, "sex=1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = main.get().getSupportFragmentManager().findFragmentByTag("0").getView();
        // the six seeded women, four a page
        AppTestSupport.waitFor(() -> laidOut(tab).getChildCount() == 4);
        assertEquals("小雨", text(laidOut(tab).getChildAt(0), R.id.txtNickName));
        assertEquals("24岁", text(laidOut(tab).getChildAt(0), R.id.txtAge));

        // Reporting an idle scroll state is what asks the list for its next page, bringing the two
        // remaining users.
        laidOut(tab).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppTestSupport.waitFor(() -> laidOut(tab).getChildCount() == 6);
        assertEquals("晓晓", text(laidOut(tab).getChildAt(4), R.id.txtNickName));
        assertEquals("木子", text(laidOut(tab).getChildAt(5), R.id.txtNickName));
        laidOut(tab).getChildAt(5).performClick();
        Bundle detail = started(ProfileDetailActivity.class).getExtras();
        // Scans every extra for the id 100006, so the check does not depend on the key the detail
        // screen uses.
        assertTrue(detail.keySet().stream().anyMatch(key -> "100006".equals(detail.get(key))));

        ((XRecyclerView) laidOut(tab)).refresh();
        AppTestSupport.waitFor(() -> laidOut(tab).getChildCount() == 4);
        main.pause().stop().destroy();
    }

    @Test
    public void aMessageRaisesTheBadgeAndOpensThePopUpWhichOpensTheChat() throws Exception {
        LoginResponse me = AppTestSupport.registerAndLogin(server, "sex=1");
        synchronized (server) {
            server.recordMessage("100003", me.getId(), "你好呀");
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = main.get().findViewById(R.id.txtUnReadCount);
        assertEquals(View.GONE, badge.getVisibility());
        // Creating the service starts the poll that finds the recorded message, sets the badge to
        // 1 and starts the pop-up.
        ServiceController<FloatService> service = Robolectric.buildService(FloatService.class).create();
        AppTestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        ActivityController<DialogActivity> popUp = Robolectric.buildActivity(DialogActivity.class, started(DialogActivity.class)).setup();
        View root = popUp.get().getWindow().getDecorView();
        AppTestSupport.waitFor(() -> laidOut(root).getChildCount() == 1);
        View row = laidOut(root).getChildAt(0);
        assertEquals("安然", text(row, R.id.txtNickName));
        assertEquals("你好呀", text(row, R.id.txtContent));
        // the next poll's event refreshes the open pop-up
        synchronized (server) {
            server.recordMessage("100004", me.getId(), "在吗");
        }
        // A bus post with code 201 makes the open pop-up reload, picking up the second sender.
        RxBus.getInstance().post(201, "");
        AppTestSupport.waitFor(() -> laidOut(root).getChildCount() == 2);
        // The first row still belongs to 100003, so it opens that chat.
        row.performClick();
        assertEquals("100003", started(MessageDetailActivity.class).getStringExtra("sid"));
        service.destroy();
        popUp.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void aRingerPushOpensRingerActivity() throws Exception {
        AppTestSupport.registerAndLogin(server, "sex=1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MiPushMessage message = new MiPushMessage();
        // A type 200 push with an empty sid is sent as a broadcast restricted to this package. The
        // ringer is still given user 100001 and that user's name.
        message.setContent("{\"type\":200,\"sid\":\"\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("key_message", message));
        Intent ringer = started(RingerActivity.class);
        assertEquals("100001", ringer.getStringExtra("sid"));
        assertEquals("小雨", ringer.getStringExtra("name"));
        // Each media source reports a 3000 ms duration with no preparation delay, so the ringer's
        // player can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<RingerActivity> ring = Robolectric.buildActivity(RingerActivity.class, ringer).setup();
        // The player is private, so reflection reads it to check that it is playing.
        Field player = RingerActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(ring.get())).isPlaying());
        // The hang-up area opens the video page for the ringing user's uid.
        ring.get().findViewById(R.id.ll_container_hug_up).performClick();
        assertTrue(started(InfoDisplayActivity.class).getStringExtra("url").endsWith("page/video?uid=100001"));
        ring.destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void theHeaderHidesWhileScrollingDownAndShowsScrollingUp() {
        View header = new View(RuntimeEnvironment.getApplication());
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        ScrollHeaderListener listener = new ScrollHeaderListener(header);
        // A downward scroll of 12 hides the header, and an upward scroll of 3 shows it again.
        listener.onScrolled(list, 0, 12);
        assertEquals(View.GONE, header.getVisibility());
        listener.onScrolled(list, 0, -3);
        assertEquals(View.VISIBLE, header.getVisibility());
        // hidden from outside and told so: the next scroll up shows it again
        header.setVisibility(View.GONE);
        // The listener is told the header was hidden from outside. Without that, it would think
        // the header was still visible and skip showing it on the next upward scroll.
        listener.setHeaderVisible(false);
        listener.onScrolled(list, 0, -1);
        assertEquals(View.VISIBLE, header.getVisibility());
    }
}
