/*
 * Wires EmailPayChooseDialog to its layout. The three radio buttons are stored in the dialog's
 * fields and also routed to its onClick, while Cancel and Submit are only routed. Each bound view
 * is also kept in a private field so that unbind can detach its listener. unbind then clears the
 * dialog's fields, the listeners and the target, and it throws if called twice.
 */
package com.solvoza.assignation.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.tym.tcyl.R;

public class EmailPayChooseDialog_ViewBinding<T extends EmailPayChooseDialog> implements Unbinder {
    protected T target;

    private View view2131558937;
    private View view2131558938;
    private View view2131558939;
    private View view2131558404;
    private View view2131558410;

    @UiThread
    public EmailPayChooseDialog_ViewBinding(T target, View source) {
        this.target = target;

        // One local is reused for each radio button, because each button serves both a field
        // binding and a click binding.
        View view;
        // findRequiredView throws naming both the field and the method if the id is missing.
        // castView then checks that the view is a RadioButton.
        view = Utils.findRequiredView(source, R.id.rbLevelOne, "field 'mRbLevelOne' and method 'onClick'");
        target.mRbLevelOne = Utils.castView(view, R.id.rbLevelOne, "field 'mRbLevelOne'", RadioButton.class);
        view2131558937 = view;
        // A click on a radio button reaches onClick, which is where the dialog records the chosen
        // entry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbLevelTwo, "field 'mRbLevelTwo' and method 'onClick'");
        target.mRbLevelTwo = Utils.castView(view, R.id.rbLevelTwo, "field 'mRbLevelTwo'", RadioButton.class);
        view2131558938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbLevelThree, "field 'mRbLevelThree' and method 'onClick'");
        target.mRbLevelThree = Utils.castView(view, R.id.rbLevelThree, "field 'mRbLevelThree'", RadioButton.class);
        view2131558939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The buttons have no field in the dialog, so only their listeners are bound.
        view2131558404 = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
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
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}

        // Clearing these fields drops the dialog's references to the layout's views, so it does
        // not hold them after its view is gone.
        target.mRbLevelOne = null;
        target.mRbLevelTwo = null;
        target.mRbLevelThree = null;

        // Each listener is detached before its reference is dropped, because the anonymous
        // listeners hold the dialog.
        view2131558937.setOnClickListener(null);
        view2131558937 = null;
        view2131558938.setOnClickListener(null);
        view2131558938 = null;
        view2131558939.setOnClickListener(null);
        view2131558939 = null;
        view2131558404.setOnClickListener(null);
        view2131558404 = null;
        view2131558410.setOnClickListener(null);
        view2131558410 = null;

        this.target = null;
    }
}
