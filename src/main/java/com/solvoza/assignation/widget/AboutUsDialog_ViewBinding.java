/*
 * Connects AboutUsDialog to its inflated layout. The constructor looks up both text views and the
 * OK button by id, stores the text views in the dialog's fields and routes button clicks to the
 * dialog's onClick. unbind undoes each step and may run only once.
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

public class AboutUsDialog_ViewBinding<T extends AboutUsDialog> implements Unbinder {
  protected T target;

  private View btnOkView;

  @UiThread
  public AboutUsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, if the id is missing or the view has another type. The
    // dialog's fields must stay non-private for these writes to compile.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    target.mTxtAboutUs = Utils.findRequiredViewAsType(source, R.id.txtAboutUs, "field 'mTxtAboutUs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    btnOkView = view;
    // The debouncing listener drops a repeat click that arrives before its posted reset runs, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtTitle = null;
    target.mTxtAboutUs = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
