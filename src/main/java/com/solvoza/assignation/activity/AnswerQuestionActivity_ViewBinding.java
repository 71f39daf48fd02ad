/*
 * Connects AnswerQuestionActivity to its list and header: the constructor finds both views in
 * source by id and stores them in the activity's fields, and unbind sets them back to null. A
 * missing or mistyped view throws during binding, naming the field in the error.
 */
package com.solvoza.assignation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

public class AnswerQuestionActivity_ViewBinding<T extends AnswerQuestionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerQuestionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.cvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.cvHeaderTitle, "field 'cvHeaderTitle'", HeaderTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.cvHeaderTitle = null;

    this.target = null;
  }
}
