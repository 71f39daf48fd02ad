/*
 * Connects EmailPayRecommendDialog to its layout. The constructor stores the title text view in
 * the dialog's field and routes clicks on Cancel and Submit to the dialog's onClick. unbind clears
 * the field, detaches both listeners and drops the target, and a second call throws.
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

public class EmailPayRecommendDialog_ViewBinding<T extends EmailPayRecommendDialog> implements Unbinder {
    protected T target;

    private View view2131558404;
    private View view2131558410;

    @UiThread
    public EmailPayRecommendDialog_ViewBinding(T target, View source) {
        this.target = target;

        // This throws with a message naming the field if txtTitle is missing or is not a TextView.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
        view2131558404 = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // double tap on Submit does not open the page twice.
        view2131558404.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131558410 = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
        view2131558410.setOnClickListener(new DebouncingOnClickListener() {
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

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners hold the dialog.
        view2131558404.setOnClickListener(null);
        view2131558404 = null;
        view2131558410.setOnClickListener(null);
        view2131558410 = null;

        this.target = null;
    }
}
