/*
 * Binds AgeLevelPickerDialog to its layout. The constructor stores two picker wheels and two unit
 * labels in the dialog's fields. It routes clicks on the four arrow images and the OK button to
 * the dialog's single onClick, passing the clicked view so its id can select the action. Each
 * clicked view is kept so that unbind can detach its listener, clear the dialog's fields and
 * refuse any later call.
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

public class AgeLevelPickerDialog_ViewBinding<T extends AgeLevelPickerDialog> implements Unbinder {
  protected T target;

  /**
   * Each of these view fields is kept only so that unbind can remove the listener set on it.
   */
  private View imgMinAgeUpView;

  private View imgMaxAgeUpView;

  private View imgMinAgeDownView;

  private View imgMaxAgeDownView;

  private View btnOkView;

  @UiThread
  public AgeLevelPickerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view is of another
    // type. The dialog's fields must be non-private for these writes.
    target.mNumberPickerMinAge = Utils.findRequiredViewAsType(source, R.id.number_picker_min_age, "field 'mNumberPickerMinAge'", NumberPicker.class);
    target.mTxtHintProvince = Utils.findRequiredViewAsType(source, R.id.txtHintProvince, "field 'mTxtHintProvince'", TextView.class);
    target.mTxtHintAge = Utils.findRequiredViewAsType(source, R.id.txtHintAge, "field 'mTxtHintAge'", TextView.class);
    target.mNumberPickerMaxAge = Utils.findRequiredViewAsType(source, R.id.number_picker_max_age, "field 'mNumberPickerMaxAge'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.imgMinAgeUp, "method 'onClick'");
    imgMinAgeUpView = view;
    // A repeat click arriving before the debouncer's posted reset runs is dropped. p0 is the
    // clicked view, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMaxAgeUp, "method 'onClick'");
    imgMaxAgeUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMinAgeDown, "method 'onClick'");
    imgMinAgeDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMaxAgeDown, "method 'onClick'");
    imgMaxAgeDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNumberPickerMinAge = null;
    target.mTxtHintProvince = null;
    target.mTxtHintAge = null;
    target.mNumberPickerMaxAge = null;

    // Removing the listeners drops the references that the anonymous listeners hold back to the
    // dialog.
    imgMinAgeUpView.setOnClickListener(null);
    imgMinAgeUpView = null;
    imgMaxAgeUpView.setOnClickListener(null);
    imgMaxAgeUpView = null;
    imgMinAgeDownView.setOnClickListener(null);
    imgMinAgeDownView = null;
    imgMaxAgeDownView.setOnClickListener(null);
    imgMaxAgeDownView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
