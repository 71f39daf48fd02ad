/*
 * Binds SplashActivity's loading image and container from the layout into its fields on
 * construction, and clears both on unbind, which may run only once.
 */
package com.solvoza.assignation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.tym.tcyl.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SplashActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the given type, so a layout change
        // fails here at start-up.
        target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'mImgLoading'", ImageView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgLoading = null;
        target.mLlContainer = null;

        this.target = null;
    }
}
