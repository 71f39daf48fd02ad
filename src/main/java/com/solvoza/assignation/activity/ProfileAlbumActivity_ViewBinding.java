/*
 * Butter Knife binding for ProfileAlbumActivity. The constructor looks up the header and the
 * RecyclerView by id in source, casts them and assigns the activity's fields, failing if either is
 * absent or mistyped. unbind nulls both fields and clears target, so a second call throws.
 */
package com.solvoza.assignation.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

public class ProfileAlbumActivity_ViewBinding<T extends ProfileAlbumActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfileAlbumActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.cvHeaderTitle, "field 'mCvHeaderTitle'", HeaderTitle.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has completed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCvHeaderTitle = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
