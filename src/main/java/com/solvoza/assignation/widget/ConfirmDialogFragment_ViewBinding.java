/*
 * Connects ConfirmDialogFragment to its inflated layout. The constructor looks up the three text
 * views and the two buttons in source, stores the text views in the fragment's fields, and routes
 * both button clicks to the fragment's onClick. unbind reverses all of this and may run only once
 * per instance.
 */
package com.solvoza.assignation.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.tym.tcyl.R;

public class ConfirmDialogFragment_ViewBinding<T extends ConfirmDialogFragment> implements Unbinder {
    /**
     * Held so that unbind can clear the fragment's fields; it is null after unbind.
     */
    protected T target;

    /**
     * The buttons are kept only so that unbind can remove their listeners.
     */
    private View view2131558404;
    private View view2131558407;

    @UiThread
    public ConfirmDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with a message naming the field if the id is missing or
        // the view has another type.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
        target.mTxtFirstDesc = Utils.findRequiredViewAsType(source, R.id.txtFirstDesc, "field 'mTxtFirstDesc'", TextView.class);
        target.mTxtSecondDesc = Utils.findRequiredViewAsType(source, R.id.txtSecondDesc, "field 'mTxtSecondDesc'", TextView.class);
        view2131558404 = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap on OK posts only once.
        view2131558404.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131558407 = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
        view2131558407.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}

        target.mTxtTitle = null;
        target.mTxtFirstDesc = null;
        target.mTxtSecondDesc = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners hold the fragment.
        view2131558404.setOnClickListener(null);
        view2131558404 = null;
        view2131558407.setOnClickListener(null);
        view2131558407 = null;

        this.target = null;
    }
}
