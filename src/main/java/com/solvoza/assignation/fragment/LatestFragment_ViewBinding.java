/*
 * Binds LatestFragment's only view field, the recycler view, by id and clears it on unbind.
 * Calling unbind a second time throws because the first call nulls target.
 */
package com.solvoza.assignation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.tym.tcyl.R;

public class LatestFragment_ViewBinding<T extends LatestFragment> implements Unbinder
{
    protected T target;

    @UiThread
    public LatestFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}
