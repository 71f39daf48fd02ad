/*
 * Connects a BirthdayPickerDialog to its inflated layout. The constructor looks up the three
 * number pickers by id and stores them in the dialog's fields. It then finds the OK button and the
 * six arrow images and gives each one a debouncing click listener that forwards to the dialog's
 * onClick. Each clickable view is kept in its own field so that unbind can detach its listener.
 * unbind clears the picker fields, the listeners and the target, and may be called only once.
 */
package com.solvoza.assignation.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.tym.tcyl.R;

public class BirthdayPickerDialog_ViewBinding<T extends BirthdayPickerDialog> implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clickable views held only so that unbind can remove their listeners; view2131558407 is the OK
   * button and the rest are the arrow images.
   */
  private View view2131558407;

  private View view2131558472;

  private View view2131558471;

  private View view2131558460;

  private View view2131558459;

  private View view2131558440;

  private View view2131558439;

  @UiThread
  public BirthdayPickerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // NumberPicker, so a mismatched layout fails when the dialog binds.
    target.mNumberPickerYear = Utils.findRequiredViewAsType(source, R.id.number_picker_year, "field 'mNumberPickerYear'", NumberPicker.class);
    target.mNumberPickerMonth = Utils.findRequiredViewAsType(source, R.id.number_picker_month, "field 'mNumberPickerMonth'", NumberPicker.class);
    target.mNumberPickerDay = Utils.findRequiredViewAsType(source, R.id.number_picker_day, "field 'mNumberPickerDay'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    view2131558407 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it is re-enabled on the main
    // thread after the previous one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgYearUp, "method 'onClick'");
    view2131558472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMonthUp, "method 'onClick'");
    view2131558460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDayUp, "method 'onClick'");
    view2131558440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgYearDown, "method 'onClick'");
    view2131558471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMonthDown, "method 'onClick'");
    view2131558459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDayDown, "method 'onClick'");
    view2131558439 = view;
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
    // A second unbind fails at once instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNumberPickerYear = null;
    target.mNumberPickerMonth = null;
    target.mNumberPickerDay = null;

    // Removing each listener drops the view's reference to the target, so the views no longer keep
    // the dialog reachable.
    view2131558407.setOnClickListener(null);
    view2131558407 = null;
    view2131558472.setOnClickListener(null);
    view2131558472 = null;
    view2131558460.setOnClickListener(null);
    view2131558460 = null;
    view2131558440.setOnClickListener(null);
    view2131558440 = null;
    view2131558471.setOnClickListener(null);
    view2131558471 = null;
    view2131558459.setOnClickListener(null);
    view2131558459 = null;
    view2131558439.setOnClickListener(null);
    view2131558439 = null;

    this.target = null;
  }
}
