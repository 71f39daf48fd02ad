/*
 * Connects a SinglePickerDialog to its layout. The up and down arrows, the title and the picker
 * are stored on the dialog. The arrows and the OK button forward debounced clicks to the dialog's
 * onClick(View), which switches on the view id. The three clickable views are also kept here so
 * unbind() can remove their listeners, and unbind() then nulls every field and throws if run a
 * second time.
 */
package com.solvoza.assignation.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.tym.tcyl.R;

public class SinglePickerDialog_ViewBinding<T extends SinglePickerDialog> implements Unbinder {
  protected T target;

  private View imgUpView;

  private View imgDownView;

  private View btnOkView;

  @UiThread
  public SinglePickerDialog_ViewBinding(final T target, View view) {
    this.target = target;

    View imgUp = Utils.findRequiredView(view, R.id.imgUp, "field 'imgUp' and method 'onClick'");
    target.imgUp = Utils.castView(imgUp, R.id.imgUp, "field 'imgUp'", ImageView.class);
    imgUpView = imgUp;
    imgUp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View imgDown = Utils.findRequiredView(view, R.id.imgDown, "field 'imgDown' and method 'onClick'");
    target.imgDown = Utils.castView(imgDown, R.id.imgDown, "field 'imgDown'", ImageView.class);
    imgDownView = imgDown;
    imgDown.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    // NumberPicker resolves to the class in the dialog's own package, so the type check is made
    // against that class.
    target.numberPicker = Utils.findRequiredViewAsType(view, R.id.cv_picker_single, "field 'numberPicker'", NumberPicker.class);
    // The OK button has no field on the dialog; only this binding holds it, so that its listener
    // can be removed.
    View btnOk = Utils.findRequiredView(view, R.id.btnOk, "method 'onClick'");
    btnOkView = btnOk;
    btnOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgUp = null;
    target.imgDown = null;
    target.mTxtTitle = null;
    target.numberPicker = null;

    // Each listener captures the target, so it is removed from its view before the reference here
    // is dropped.
    imgUpView.setOnClickListener(null);
    imgUpView = null;
    imgDownView.setOnClickListener(null);
    imgDownView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
