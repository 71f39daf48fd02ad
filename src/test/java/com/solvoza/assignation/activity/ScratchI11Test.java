package com.solvoza.assignation.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.solvoza.assignation.AppTestSupport;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.fragment.VideoOnlineFragment;
import com.solvoza.assignation.sdk.bean.common.Config;
import com.solvoza.assignation.sdk.bean.response.GetVideoOnlineInfoResponse;

import java.util.ArrayList;

import net.tym.tcyl.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ScratchI11Test {
    private final ServerStandIn server = AppTestSupport.startServer();

    @After
    public void tearDown() { server.stop(); }

    @Test
    public void otherPaths() throws Exception {
        AppTestSupport.registerAndLogin(server, "sex=1&age=28");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileDetailActivity.start(list, "100004", null);
        ProfileDetailActivity page = Robolectric.buildActivity(ProfileDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor(() -> page.mTxtNickName.getText().toString().startsWith("若曦"));
        System.out.println("NICK " + page.mTxtNickName.getText() + " | COND " + page.mTxtConditionDesc.getText() + " | MORE " + page.mTxtMoreMore.getText() + " | ALBUM " + page.mTxtAlbumCount.getText());
        page.mBtnNext.performClick();
        AppTestSupport.waitFor(() -> true);
        page.findViewById(R.id.rl_container_privacy_photo).performClick();
        AppTestSupport.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("buy_photo_and_video") != null);
        DialogFragment buy = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("buy_photo_and_video");
        buy.getView().findViewById(R.id.btnOk).performClick();
        AppTestSupport.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("pay") != null);
        DialogFragment pay = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("pay");
        pay.getView().findViewById(R.id.txt_pay_weixin).performClick();
        AppTestSupport.waitFor(() -> true);
        pay.getView().findViewById(R.id.btn_ok).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        System.out.println("WEB " + web.getStringExtra("title") + " " + web.getStringExtra("url"));
        page.findViewById(R.id.ll_email_and_qq).performClick();
        AppTestSupport.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("email_pay_choose") != null);
        DialogFragment mail = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("email_pay_choose");
        AppTestSupport.waitFor(() -> mail.getView() != null);
        mail.getView().findViewById(R.id.btnSubmit).performClick();
        web = shadowOf(page).getNextStartedActivity();
        System.out.println("MAIL " + web.getStringExtra("title") + " " + web.getStringExtra("url"));
        AppTestSupport.waitFor(() -> true);
        page.findViewById(R.id.txtBtnMore).performClick();
        AppTestSupport.waitFor(() -> true);
        page.findViewById(R.id.cvMessageUnReadContainer).performClick();
        assertTrue(page.isFinishing());

        Config c = SessionCache.getConfig();
        server.videoOnline = true;
        GetVideoOnlineInfoResponse info = new GetVideoOnlineInfoResponse();
        info.setOnline(true); info.setTitle("视频聊天"); info.setUrl(server.baseUrl() + "page/video");
        c.setVideoOnlineResponse(info);
        SessionCache.saveConfig(c);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((com.solvoza.assignation.widget.bottom.BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(1).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("1") instanceof VideoOnlineFragment);
        VideoOnlineFragment f = (VideoOnlineFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        AppTestSupport.waitFor(() -> f.getView() != null);
        System.out.println("VIDEO " + ((TextView) f.getView().findViewById(R.id.txtVideoTitle)).getText());
        f.getView().findViewById(R.id.btnVideoEnter).performClick();
        web = shadowOf(main).getNextStartedActivity();
        while (web != null && !web.getComponent().getClassName().endsWith("InfoDisplayActivity")) web = shadowOf(main).getNextStartedActivity();
        System.out.println("VWEB " + web.getStringExtra("url"));
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "page/video").openStream()) { System.out.println(new String(in.readAllBytes(), "UTF-8")); }
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "page/notice").openStream()) { System.out.println(new String(in.readAllBytes(), "UTF-8")); }
    }
}
