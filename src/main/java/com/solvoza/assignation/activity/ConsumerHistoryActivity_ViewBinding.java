/*
 * Connects ConsumerHistoryActivity to its XRecyclerView and header: the constructor finds both
 * views in source by id and assigns the activity's fields, and unbind sets them back to null. A
 * view that is missing or of another type throws while binding, with the field name in the
 * message.
 */
package com.solvoza.assignation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

public class ConsumerHistoryActivity_ViewBinding<T extends ConsumerHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConsumerHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.cvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.cvHeaderTitle, "field 'cvHeaderTitle'", HeaderTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.cvHeaderTitle = null;

    this.target = null;
  }
}
