/*
 * Connects EmojiView's mGridView to the gridview child of the given source view and clears it
 * again on unbind; the field is assigned directly, so it cannot be private in EmojiView.
 */
package com.solvoza.assignation.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.tym.tcyl.R;

/**
 * Binds EmojiView's grid from the inflated layout_emoji view.
 */
public class EmojiView_ViewBinding<T extends EmojiView> implements Unbinder {
  protected T target;

  @UiThread
  public EmojiView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the layout has no R.id.gridview or that view is not a GridView, so the field is
    // never left null after binding.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;

    this.target = null;
  }
}
