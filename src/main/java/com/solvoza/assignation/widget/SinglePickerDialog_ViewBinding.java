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

/**
 * Binds the picker views and sends clicks on imgUp, imgDown and btnOk to target.onClick, which
 * dispatches by view id.
 */
public class SinglePickerDialog_ViewBinding<T extends SinglePickerDialog> implements Unbinder {
  protected T target;

  private View imgUpView;

  private View imgDownView;

  private View btnOkView;

  @UiThread
  public SinglePickerDialog_ViewBinding(final T target, View view) {
    this.target = target;

    View view1 = Utils.findRequiredView(view, R.id.imgUp, "field 'imgUp' and method 'onClick'");
    target.imgUp = Utils.castView(view1, R.id.imgUp, "field 'imgUp'", ImageView.class);
    imgUpView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.imgDown, "field 'imgDown' and method 'onClick'");
    target.imgDown = Utils.castView(view2, R.id.imgDown, "field 'imgDown'", ImageView.class);
    imgDownView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    target.numberPicker = Utils.findRequiredViewAsType(view, R.id.cv_picker_single, "field 'numberPicker'", NumberPicker.class);
    // btnOk has no field. Its reference is kept only to clear the listener in unbind().
    View view3 = Utils.findRequiredView(view, R.id.btnOk, "method 'onClick'");
    btnOkView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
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

    imgUpView.setOnClickListener(null);
    imgUpView = null;
    imgDownView.setOnClickListener(null);
    imgDownView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
