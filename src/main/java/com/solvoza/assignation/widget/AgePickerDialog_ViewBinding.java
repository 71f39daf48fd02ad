/*
 * Binds AgePickerDialog to its layout. The up and down images are stored in the dialog's fields
 * and also wired to its onClick; the wheel is only stored, and the OK button is only wired. unbind
 * detaches the three listeners, clears the fields and throws if it is called again.
 */
package com.solvoza.assignation.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.tym.tcyl.R;

public class AgePickerDialog_ViewBinding<T extends AgePickerDialog> implements Unbinder {
  protected T target;

  private View imgUpView;

  private View imgDownView;

  private View btnOkView;

  @UiThread
  public AgePickerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener. castView then checks the type
    // and throws, naming the field, if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imgUp, "field 'imgUp' and method 'onClick'");
    target.imgUp = Utils.castView(view, R.id.imgUp, "field 'imgUp'", ImageView.class);
    imgUpView = view;
    // A debounced click that passes the view on, so onClick can tell the images apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDown, "field 'imgDown' and method 'onClick'");
    target.imgDown = Utils.castView(view, R.id.imgDown, "field 'imgDown'", ImageView.class);
    imgDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the field is set here, because the wheel has no click binding.
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.cv_picker_single, "field 'numberPicker'", NumberPicker.class);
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
    // target is set to null at the end of this method, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgUp = null;
    target.imgDown = null;
    target.numberPicker = null;

    // Each listener holds a reference to the dialog, and clearing them releases it before the view
    // fields are dropped.
    imgUpView.setOnClickListener(null);
    imgUpView = null;
    imgDownView.setOnClickListener(null);
    imgDownView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
