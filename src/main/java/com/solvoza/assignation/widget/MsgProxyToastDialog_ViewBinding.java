/*
 * Binds MsgProxyToastDialog's txtTitle into mTxtTitle and routes debounced clicks on btnOk to
 * onClick(). unbind clears the field, the listener and the held view, and it throws if called a
 * second time.
 */
package com.solvoza.assignation.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.tym.tcyl.R;

public class MsgProxyToastDialog_ViewBinding<T extends MsgProxyToastDialog> implements Unbinder {
  protected T target;

  private View view2131558407;

  @UiThread
  public MsgProxyToastDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if txtTitle is missing or is not a TextView.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    view2131558407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the field lets the dialog drop its reference to the old view.
    target.mTxtTitle = null;

    view2131558407.setOnClickListener(null);
    view2131558407 = null;

    this.target = null;
  }
}
