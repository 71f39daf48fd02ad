/*
 * Looks up the recorder image and chronometer in the dialog's root view and stores them on the
 * dialog. unbind() nulls both fields and the target, so it can be called only once.
 */
package com.solvoza.assignation.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.tym.tcyl.R;

public class RecorderDialog_ViewBinding<T extends RecorderDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RecorderDialog_ViewBinding(T target, View view) {
    this.target = target;

    target.mImgRecorder = Utils.findRequiredViewAsType(view, R.id.imgRecorder, "field 'mImgRecorder'", ImageView.class);
    target.mChronometer = Utils.findRequiredViewAsType(view, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgRecorder = null;
    target.mChronometer = null;

    this.target = null;
  }
}
