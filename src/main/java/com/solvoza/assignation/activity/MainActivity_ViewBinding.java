/*
 * Fills MainActivity's suggestion widget and bottom bar fields from the inflated layout, throwing
 * if either is missing or of another type, and nulls them again on unbind. No click listeners are
 * set here, so nothing else needs detaching.
 */
package com.solvoza.assignation.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvoza.assignation.widget.SuggestPopWidget;
import com.solvoza.assignation.widget.bottom.BottomNavigationBar;

import net.tym.tcyl.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSuggestPopWidget = Utils.findRequiredViewAsType(source, R.id.cvSuggestPopWidget, "field 'mSuggestPopWidget'", SuggestPopWidget.class);
    target.mBottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'mBottomNavigationBar'", BottomNavigationBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind call fails here instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSuggestPopWidget = null;
    target.mBottomNavigationBar = null;
  }
}
