/*
 * Shows a ringing screen that can appear over the lock screen, loops a bundled ringtone and offers
 * two buttons: one opens a message conversation for the given sid and name, the other opens an
 * info page for the title and url. launch packs five string extras, which onCreate reads back
 * under the same keys. The MediaPlayer field is shared by prepareMediaPlayer, restartRingtone, the
 * call-state listener and onDestroy, and completion and errors both route back through
 * restartRingtone so the sound repeats. A call-state listener registered in onCreate and removed
 * in onDestroy stops the tone when the phone state turns to ringing or idle.
 */
package com.solvoza.assignation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.orhanobut.logger.Logger;
import com.future.android.util.ImageLoader;
import com.solvoza.assignation.activity.message.MessageDetailActivity;

import net.tym.tcyl.R;

public class RingerActivity extends Activity implements View.OnClickListener {
    private MediaPlayer mediaPlayer;

    private String url;
    private String title;
    private String sid;
    private String userName;
    /**
     * Created once per activity; onCreate registers this same instance and onDestroy unregisters
     * it, so both calls must pass the same object.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateCallListener();

    /**
     * These keys must match the getStringExtra keys in onCreate; avatarUrl travels as "avatar" and
     * userName as "name".
     */
    public static void launch(Context context, String url, String avatarUrl, String title, String sid, String userName) {
        Intent intent = new Intent(context, RingerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("avatar", avatarUrl);
        intent.putExtra("title", title);
        intent.putExtra("sid", sid);
        intent.putExtra("name", userName);
        context.startActivity(intent);
    }

    /**
     * 准备播放器
     */
    private void prepareMediaPlayer() {
        // Builds a player for the bundled ringtone and sets the callbacks that keep it looping. If
        // create throws, only the message is logged; if it fails (null), the screen stays silent.
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.assert_ringer);
        } catch (IllegalStateException ex) {
            Logger.e(ex.getMessage());
        }
        if (mediaPlayer == null) {
            return;
        }
        // Restarting on completion keeps the tone looping until the screen closes or a call state
        // stops it.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                restartRingtone();
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
        // Returning false tells MediaPlayer the error was not handled, so it also calls the
        // completion listener, which goes through restartRingtone again.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                restartRingtone();
                return false;
            }
        });
    }

    /**
     * 重新播放铃声or准备播放器
     */
    protected void restartRingtone() {
        // Seek back to the start only while still playing; a stopped player is released and, like
        // an absent one, built again instead.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // prepareMediaPlayer reassigns the field, and its callbacks read the field rather than
            // their mp argument, so they act on the newest player.
            prepareMediaPlayer();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each button hands its data to the next screen and finishes this one; onDestroy then
        // releases the player and the call listener.
        switch (v.getId()) {
            case R.id.ll_container_hug_down:
                MessageDetailActivity.launch(RingerActivity.this, sid, userName);
                finish();
                break;
            case R.id.ll_container_hug_up:
                InfoDisplayActivity.start(RingerActivity.this, title, url);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringer);
        // These flags let the window show over the keyguard and dismiss it, so the ring can be
        // answered on a locked phone.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        String avatarUrl = getIntent().getStringExtra("avatar");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        sid = getIntent().getStringExtra("sid");
        userName = getIntent().getStringExtra("name");
        TelephonyManager telephoneManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        // Registered before the player exists; a call-state change in between finds mediaPlayer
        // null and does nothing.
        telephoneManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        ImageLoader.load(this, findViewById(R.id.imgAvatar), avatarUrl, R.drawable.bg_default_oval, R.drawable.bg_default_oval);
        findViewById(R.id.ll_container_hug_down).setOnClickListener(this);
        findViewById(R.id.ll_container_hug_up).setOnClickListener(this);
        prepareMediaPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (mediaPlayer != null) {
            // The player is stopped only while playing, then release frees it; nulling the field
            // makes the listener and restartRingtone skip it afterwards.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 电话状态监听
     */
    private class PhoneStateCallListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Idle and ringing both stop the tone; stop leaves the player created but stopped, and
            // nothing in this class starts it again.
            switch (state) {
                // 挂断
                case TelephonyManager.CALL_STATE_IDLE:
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    break;
                // 来电
                case TelephonyManager.CALL_STATE_RINGING:
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
