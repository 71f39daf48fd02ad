/*
 * Connects OncePayDialog's btnCancel and btnSubmit views to its onClick(View), passing the tapped
 * view so the dialog can switch on its id. Both listeners are DebouncingOnClickListener instances,
 * which absorb rapid repeat taps.
 */
package com.solvoza.assignation.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.tym.tcyl.R;

public class OncePayDialog_ViewBinding<T extends OncePayDialog> implements Unbinder {
  protected T target;

  private View view2131558404;

  private View view2131558410;

  @UiThread
  public OncePayDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if either id is absent from the inflated layout.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    view2131558404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    view2131558410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listeners stops the anonymous classes, which capture target, from keeping the
    // dialog reachable through the views.
    view2131558404.setOnClickListener(null);
    view2131558404 = null;
    view2131558410.setOnClickListener(null);
    view2131558410 = null;

    this.target = null;
  }
}
