/*
 * Fills LocationFragment's cvHeaderTitle from the given root view in the constructor and clears it
 * again in unbind; the view must exist, or the lookup fails.
 */
package com.solvoza.assignation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

/**
 * Binds LocationFragment's header. fl_container is only used as the child-fragment container.
 */
public class LocationFragment_ViewBinding<T extends LocationFragment> implements Unbinder
{
    protected T target;

    @UiThread
    public LocationFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        target.cvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.cvHeaderTitle, "field 'cvHeaderTitle'", HeaderTitle.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cvHeaderTitle = null;

        this.target = null;
    }
}
