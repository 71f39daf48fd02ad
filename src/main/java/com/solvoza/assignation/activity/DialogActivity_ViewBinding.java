/*
 * Binds DialogActivity's one view. The constructor looks up the recycler view in the source view
 * and stores it on the target. unbind clears that field and the target, so a second unbind throws.
 */
package com.solvoza.assignation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.tym.tcyl.R;

/**
 * Binds DialogActivity's list. ButterKnife.bind(activity) passes the window's decor view as source.
 */
public class DialogActivity_ViewBinding<T extends DialogActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public DialogActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
