/*
 * Binds FateFragment's annotated view fields to views found by id in the inflated layout, and
 * wires the banner's click to the fragment's onClick. The constructor fills every field and keeps
 * the banner view. Later, unbind nulls the fields, detaches the listener and drops the target, and
 * a second unbind throws because target is then null.
 */
package com.solvoza.assignation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvoza.assignation.widget.HeaderTitle;
import com.solvoza.assignation.widget.MessageUnReadContainer;

import net.tym.tcyl.R;

public class FateFragment_ViewBinding<T extends FateFragment> implements Unbinder
{
    protected T target;

    /**
     * Held only so unbind can remove the click listener set on it.
     */
    private View bannerView;

    @UiThread
    public FateFragment_ViewBinding(final T target, View source)
    {
        this.target = target;

        target.cvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.cvHeaderTitle, "field 'cvHeaderTitle'", HeaderTitle.class);
        target.cvMessageUnReadContainer = Utils.findRequiredViewAsType(source, R.id.cvMessageUnReadContainer, "field 'cvMessageUnReadContainer'", MessageUnReadContainer.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);

        // One lookup serves both the field and the click binding, hence the combined description
        // used if the view is missing.
        View view = Utils.findRequiredView(source, R.id.imgFateBanner, "field 'mImgFateBanner' and method 'onClick'");
        target.mImgFateBanner = Utils.castView(view, R.id.imgFateBanner, "field 'mImgFateBanner'", ImageView.class);
        bannerView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cvHeaderTitle = null;
        target.cvMessageUnReadContainer = null;
        target.mRecyclerView = null;
        target.mImgFateBanner = null;

        bannerView.setOnClickListener(null);
        bannerView = null;

        this.target = null;
    }
}
