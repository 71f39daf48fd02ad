/*
 * Records a voice introduction to an AMR file in the cache directory, uploads it, and saves its
 * storage key as the user's voice. startRecord checks the microphone permission, starts
 * MediaRecorder and shows RecorderDialog. Dismissing the dialog runs stopRecord, which finishes
 * the file and calls upload. upload gets a token from getQiniuToken and puts the file with Qiniu's
 * UploadManager. saveVoice then stores the returned key through updateProfile, caches the answered
 * profile and refreshes the hints.
 */
package com.solvoza.assignation.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.future.android.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.sdk.bean.response.GetQiniuResponse;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.widget.HeaderTitle;
import com.solvoza.assignation.widget.RecorderDialog;

import org.json.JSONObject;

import java.io.File;

import net.tym.tcyl.R;

/**
 * 音缘: records a voice introduction while RecorderDialog shows (a tap outside it ends the recording),
 * uploads it and keeps it as the user's voice; imgReplay plays it back.
 */
public class IntroduceActivity extends BaseActivity implements HeaderTitle.OnCustomListener {
    /**
     * Never assigned in this class, yet initListener and showHints use them, so they must be set
     * before those run.
     */
    TextView mTxtHint;
    TextView mTxtContentHint;
    Button mBtnRecordAgain;
    ImageButton mImgReplay;
    HeaderTitle mCvHeaderTitle;

    private File mVoiceFile;
    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IntroduceActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    protected boolean isRegisterEvent() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // A fixed path: each recording overwrites the previous one, and the file stays in the
        // cache directory between visits, which play relies on.
        mVoiceFile = new File(getCacheDir(), "introduce.amr");
        showHints();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mCvHeaderTitle.setOnCustomListener(this);
    }

    /**
     * A null cached profile or an empty voice both count as no introduction yet, so the button
     * reads 录制; otherwise it reads 重新录制.
     */
    private void showHints() {
        LoginResponse user = SessionCache.getLoginResponse();
        if (user == null || TextUtils.isEmpty(user.getVoice())) {
            mTxtHint.setText("还没有语音介绍");
            mTxtContentHint.setText("点击“录制”说一段话介绍自己，说完点击空白处结束");
            mBtnRecordAgain.setText("录制");
        } else {
            mTxtHint.setText("已保存语音介绍");
            mTxtContentHint.setText("点击播放试听，或点击“重新录制”");
            mBtnRecordAgain.setText("重新录制");
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRecordAgain:
                startRecord();
                break;
            case R.id.imgReplay:
                play();
                break;
        }
    }

    private void startRecord() {
        // Without the permission this only asks and returns. This class does not override the
        // permission result callback, so the user taps record again after granting.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        try {
            // MediaRecorder needs this order: source, format, encoder, file, prepare, start. A
            // wrong order or a busy microphone throws, and the catch turns that into the 无法录音
            // toast with no dialog shown.
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mVoiceFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            ToastUtils.show(mContext, "无法录音");
            return;
        }
        RecorderDialog dialog = new RecorderDialog(mContext);
        // A touch outside cancels the dialog, and a cancel also fires the dismiss listener, so
        // every way the dialog closes ends the recording.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                stopRecord();
            }
        });
        dialog.show();
    }

    /**
     * Reached only through the dialog shown after a successful start, so mRecorder is non-null
     * here.
     */
    private void stopRecord() {
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded
            mVoiceFile.delete();
        }
        // Release runs on both paths, so the microphone is freed even when stop failed.
        mRecorder.release();
        mRecorder = null;
        // The file exists only when stop succeeded, since the failure path deletes it; a too-short
        // take therefore shows 录音太短 and uploads nothing.
        if (mVoiceFile.exists()) {
            upload();
        } else {
            ToastUtils.show(mContext, "录音太短");
        }
    }

    /**
     * Upload token, the file to storage, then the stored key saved as the user's voice.
     */
    private void upload() {
        // getQiniuToken is asked with "voice"; its response supplies both the object key and the
        // upload token used for put.
        mDisposables.add(ApiClient.getInstance().getQiniuToken(new ApiSubscriber<>(new ApiCallback<GetQiniuResponse>() {
            @Override
            public void onNext(GetQiniuResponse response) {
                new UploadManager().put(mVoiceFile, response.getKey(), response.getUploadToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The key saved is the one in the upload's JSON answer rather than the key
                        // requested, so whatever name the storage reports is what the profile
                        // gets.
                        if (info.isOK()) {
                            saveVoice(response.optString("key"));
                        } else {
                            ToastUtils.show(mContext, "上传失败");
                        }
                    }
                }, null);
            }
        }), "voice"));
    }

    private void saveVoice(String key) {
        // The answered profile replaces the cached one, so showHints and play see the new voice at
        // once.
        mDisposables.add(ApiClient.getInstance().updateProfile(new ApiSubscriber<>(new ApiCallback<LoginResponse>() {
            @Override
            public void onNext(LoginResponse user) {
                SessionCache.saveLoginResponse(user);
                showHints();
            }
        }), "voice", key));
    }

    /**
     * Plays the recording on this phone, else the saved voice.
     */
    private void play() {
        LoginResponse user = SessionCache.getLoginResponse();
        // The local file wins, so the new take plays right after recording, even before saveVoice
        // finishes. With no file the cached voice URL is used, and with neither the 请先录制 toast
        // shows.
        String source = mVoiceFile.exists() ? mVoiceFile.getAbsolutePath() : (user == null ? null : user.getVoice());
        if (TextUtils.isEmpty(source)) {
            ToastUtils.show(mContext, "请先录制");
            return;
        }
        try {
            // Any earlier player is released first, so repeated taps restart playback instead of
            // overlapping.
            if (mPlayer != null) {
                mPlayer.release();
            }
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(source);
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            ToastUtils.show(mContext, "播放失败");
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player when the screen goes; the recorder is released by stopRecord.
        if (mPlayer != null) {
            mPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onCustomLeftClick() {
        finish();
    }

    @Override
    public void onCustomRightClick() {

    }
}
