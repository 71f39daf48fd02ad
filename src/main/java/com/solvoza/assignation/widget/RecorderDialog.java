/*
 * Shows a dialog while audio is recorded. show() registers the dialog on the RxBus, restarts a
 * chronometer from zero and starts a frame animation. dismiss() stops the chronometer and
 * unregisters. The views are bound in onCreate, which the platform runs during the first
 * super.show(), so they exist before startRecord() uses them.
 */
package com.solvoza.assignation.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Chronometer;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.solvoza.assignation.rxbus.RxBus;

import net.tym.tcyl.R;

public class RecorderDialog extends Dialog {

  @BindView(R.id.imgRecorder) ImageView mImgRecorder;
  @BindView(R.id.chronometer) Chronometer mChronometer;

  public RecorderDialog(Context context) {
    super(context, R.style.alert_dialog);
  }

  private void reSetChronometer() {
    // Setting the base to the current elapsed time makes the chronometer count from zero.
    mChronometer.setBase(SystemClock.elapsedRealtime());
  }

  private void startRecord() {
    reSetChronometer();
    mChronometer.start();
    // audio_record must be an animation drawable, because the next line casts the loaded drawable
    // and starts it.
    mImgRecorder.setImageResource(R.drawable.audio_record);
    ((AnimationDrawable) mImgRecorder.getDrawable()).start();
  }

  @Override public void dismiss() {
    // Exceptions are only logged. The RxBus unregister comes before super.dismiss(), which throws
    // once the host window is gone; if stop() throws, both are skipped.
    try {
      mChronometer.stop();
      RxBus.getInstance().unRegister(this);
      super.dismiss();
    } catch (Exception e) {
      Logger.e(e.getMessage());
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_recorder_dialog);
    ButterKnife.bind(this);
  }

  @Override public void show() {
    super.show();
    RxBus.getInstance().register(this);
    startRecord();
  }
}
