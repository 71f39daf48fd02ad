/*
 * Connects SearchConditionFilterActivity to its layout: the constructor looks up three TextViews
 * and the header by id, stores them into the activity's fields, and routes clicks on four views to
 * the activity's onClick. Each click goes through a DebouncingOnClickListener, which filters out
 * rapid repeated clicks before calling doClick. unbind reverses every step and clears target, so
 * it can run only once.
 */
package com.solvoza.assignation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

public class SearchConditionFilterActivity_ViewBinding<T extends SearchConditionFilterActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null to detect a repeated call.
     */
    protected T target;

    /**
     * Kept so unbind can detach the listeners set on them.
     */
    private View area;
    private View age;
    private View height;
    private View save;

    @UiThread
    public SearchConditionFilterActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the string names the field in that error.
        target.mTxtArea = Utils.findRequiredViewAsType(source, R.id.txtArea, "field 'mTxtArea'", TextView.class);
        target.mTxtAge = Utils.findRequiredViewAsType(source, R.id.txtAge, "field 'mTxtAge'", TextView.class);
        target.mTxtHeight = Utils.findRequiredViewAsType(source, R.id.txtHeight, "field 'mTxtHeight'", TextView.class);
        target.cvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.cvHeaderTitle, "field 'cvHeaderTitle'", HeaderTitle.class);
        // All four views share one handler, and the activity tells them apart by view id.
        area = Utils.findRequiredView(source, R.id.rl_container_area, "method 'onClick'");
        area.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        age = Utils.findRequiredView(source, R.id.rl_container_age, "method 'onClick'");
        age.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        height = Utils.findRequiredView(source, R.id.rl_container_height, "method 'onClick'");
        height.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        save = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
        save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTxtArea = null;
        target.mTxtAge = null;
        target.mTxtHeight = null;
        target.cvHeaderTitle = null;

        // Removing each listener drops its reference to target, so the views no longer hold the
        // activity.
        area.setOnClickListener(null);
        area = null;
        age.setOnClickListener(null);
        age = null;
        height.setOnClickListener(null);
        height = null;
        save.setOnClickListener(null);
        save = null;

        this.target = null;
    }
}
