/*
 * Connects AboutUsActivity to its views: the constructor looks up three views in source by id and
 * stores each in the matching activity field, and unbind sets those fields and the held target
 * back to null. A view that is missing or of the wrong type makes the constructor throw, and the
 * error names the field.
 */
package com.solvoza.assignation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTxtPhoneHint = Utils.findRequiredViewAsType(source, R.id.txtPhoneHint, "field 'mTxtPhoneHint'", TextView.class);
    target.mTxtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'mTxtVersion'", TextView.class);
    target.mCvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.cvHeaderTitle, "field 'mCvHeaderTitle'", HeaderTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtPhoneHint = null;
    target.mTxtVersion = null;
    target.mCvHeaderTitle = null;

    this.target = null;
  }
}
