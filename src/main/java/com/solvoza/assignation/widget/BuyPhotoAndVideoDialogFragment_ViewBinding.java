/*
 * Binds the cancel and OK buttons of a BuyPhotoAndVideoDialogFragment layout to its onClick
 * through debouncing click listeners. Both views are kept in fields so that unbind can detach
 * them; unbind may be called only once and throws on a second call.
 */
package com.solvoza.assignation.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.tym.tcyl.R;

public class BuyPhotoAndVideoDialogFragment_ViewBinding<T extends BuyPhotoAndVideoDialogFragment> implements Unbinder {
  protected T target;

  /**
   * view2131558404 holds the cancel button and view2131558407 the OK button, kept only for unbind.
   */
  private View view2131558404;

  private View view2131558407;

  @UiThread
  public BuyPhotoAndVideoDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without both
    // buttons fails when the dialog binds.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    view2131558404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    view2131558407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // The target has no bound view fields, so unbind only has the two listeners and the target to
    // clear.
    view2131558404.setOnClickListener(null);
    view2131558404 = null;
    view2131558407.setOnClickListener(null);
    view2131558407 = null;

    this.target = null;
  }
}
