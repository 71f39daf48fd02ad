/*
 * Binds the login layout's header, account, password and show-password views onto LoginActivity's
 * fields and sends login button clicks to onViewClicked, with a debouncing wrapper that drops
 * rapid repeats; unbind clears them all and may run only once.
 */
package com.solvoza.assignation.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * The button has no field in the activity, so this reference is the only way unbind can reach it
   * to remove the listener.
   */
  private View viewBtnLogin;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.cvHeaderTitle, "field 'mCvHeaderTitle'", HeaderTitle.class);
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edtAccount, "field 'mEdtAccount'", EditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'mEdtPassword'", EditText.class);
    target.mShowPassword = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'mShowPassword'", CheckBox.class);
    // Bound only for its click; the description names the method to report if the view is missing
    // from the layout.
    View view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call instead of touching views that were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCvHeaderTitle = null;
    target.mEdtAccount = null;
    target.mEdtPassword = null;
    target.mShowPassword = null;

    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
