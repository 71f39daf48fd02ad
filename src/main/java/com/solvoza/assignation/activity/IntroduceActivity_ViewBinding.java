/*
 * Binds the views of the introduce screen's layout onto fields of its activity and routes clicks
 * on the record-again and replay buttons to the activity's onClick, passing the clicked view so
 * one handler can tell the two apart. The constructor does every lookup at once and fails if a
 * required view is absent or of the wrong type, while unbind undoes every field and listener and
 * may run only once.
 */
package com.solvoza.assignation.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

public class IntroduceActivity_ViewBinding<T extends IntroduceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the listener after the activity's own field has been nulled.
   */
  private View viewBtnRecordAgain;

  private View viewImgReplay;

  @UiThread
  public IntroduceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTxtHint = Utils.findRequiredViewAsType(source, R.id.txtHint, "field 'mTxtHint'", TextView.class);
    target.mTxtContentHint = Utils.findRequiredViewAsType(source, R.id.txtContentHint, "field 'mTxtContentHint'", TextView.class);
    // The description string only feeds the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnRecordAgain, "field 'mBtnRecordAgain' and method 'onClick'");
    target.mBtnRecordAgain = Utils.castView(view, R.id.btnRecordAgain, "field 'mBtnRecordAgain'", Button.class);
    viewBtnRecordAgain = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgReplay, "field 'mImgReplay' and method 'onClick'");
    target.mImgReplay = Utils.castView(view, R.id.imgReplay, "field 'mImgReplay'", ImageButton.class);
    viewImgReplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.cvHeaderTitle, "field 'mCvHeaderTitle'", HeaderTitle.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently succeeding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTxtHint = null;
    target.mTxtContentHint = null;
    target.mBtnRecordAgain = null;
    target.mImgReplay = null;
    target.mCvHeaderTitle = null;

    viewBtnRecordAgain.setOnClickListener(null);
    viewBtnRecordAgain = null;
    viewImgReplay.setOnClickListener(null);
    viewImgReplay = null;
  }
}
