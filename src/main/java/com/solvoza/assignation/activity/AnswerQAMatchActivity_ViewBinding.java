/*
 * Puts the single header view of AnswerQAMatchActivity into its field and clears it again on
 * unbind. A missing or mistyped cvHeaderTitle view throws while binding, and a second unbind
 * throws IllegalStateException.
 */
package com.solvoza.assignation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

public class AnswerQAMatchActivity_ViewBinding<T extends AnswerQAMatchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerQAMatchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.cvHeaderTitle, "field 'mCvHeaderTitle'", HeaderTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field drops the activity's reference to the header view.
    target.mCvHeaderTitle = null;

    this.target = null;
  }
}
