/*
 * Binds a ChooseLikeDialog to its layout. The avatar image and the nickname and age text views are
 * looked up by id with their types checked. The dislike and like images get debouncing click
 * listeners that forward to the dialog's onClick. Both clickable views are kept so that unbind can
 * remove their listeners; unbind also nulls the three view fields and the target, and throws if
 * called again.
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

public class ChooseLikeDialog_ViewBinding<T extends ChooseLikeDialog> implements Unbinder {
  protected T target;

  /**
   * view2131558473 holds the dislike image and view2131558474 the like image, kept only for
   * unbind.
   */
  private View view2131558473;

  private View view2131558474;

  @UiThread
  public ChooseLikeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a mismatched layout
    // fails when the dialog binds.
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'mImgAvatar'", ImageView.class);
    target.mTxtNickName = Utils.findRequiredViewAsType(source, R.id.txtNickName, "field 'mTxtNickName'", TextView.class);
    target.mTxtAge = Utils.findRequiredViewAsType(source, R.id.txtAge, "field 'mTxtAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_dislike, "method 'onClick'");
    view2131558473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_like, "method 'onClick'");
    view2131558474 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgAvatar = null;
    target.mTxtNickName = null;
    target.mTxtAge = null;

    // Once the listeners are cleared, no view holds a callback to the target, and nulling the
    // target marks the binding as used.
    view2131558473.setOnClickListener(null);
    view2131558473 = null;
    view2131558474.setOnClickListener(null);
    view2131558474 = null;

    this.target = null;
  }
}
