/*
 * Wires MsgProxySendProtocolDialog's txt_use and txt_close views to its onClick(View), and unbind
 * undoes that wiring. Each click passes through a DebouncingOnClickListener, which absorbs rapid
 * repeat taps before they reach the dialog.
 */
package com.solvoza.assignation.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.tym.tcyl.R;

public class MsgProxySendProtocolDialog_ViewBinding<T extends MsgProxySendProtocolDialog> implements Unbinder {
  protected T target;

  private View view2131558877;

  private View view2131558878;

  @UiThread
  public MsgProxySendProtocolDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so the layout must contain both txt_use
    // and txt_close.
    view = Utils.findRequiredView(source, R.id.txt_use, "method 'onClick'");
    view2131558877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_close, "method 'onClick'");
    view2131558878 = view;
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
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the dialog reachable.
    view2131558877.setOnClickListener(null);
    view2131558877 = null;
    view2131558878.setOnClickListener(null);
    view2131558878 = null;

    this.target = null;
  }
}
