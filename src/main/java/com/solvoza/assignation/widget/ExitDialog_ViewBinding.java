/*
 * Routes clicks on the Cancel and Submit buttons of ExitDialog's layout to the dialog's onClick,
 * and keeps each button so that unbind can detach its listener. No views are stored in the
 * dialog's fields. unbind throws if it has already run once.
 */
package com.solvoza.assignation.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.tym.tcyl.R;

public class ExitDialog_ViewBinding<T extends ExitDialog> implements Unbinder {
  protected T target;

  private View view2131558404;

  private View view2131558410;

  @UiThread
  public ExitDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming onClick if the button id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    view2131558404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    view2131558410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the dialog.
    view2131558404.setOnClickListener(null);
    view2131558404 = null;
    view2131558410.setOnClickListener(null);
    view2131558410 = null;

    this.target = null;
  }
}
