/*
 * Connects HomePlacePickerDialog to its layout. The constructor looks up the two pickers and the
 * five buttons in the given root view, stores the pickers in the dialog's fields and sends every
 * button click to the dialog's onClick. unbind undoes all of this and may run only once.
 */
package com.solvoza.assignation.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.tym.tcyl.R;

public class HomePlacePickerDialog_ViewBinding<T extends HomePlacePickerDialog> implements Unbinder {
    protected T target;
    /**
     * The button views are kept only so that unbind can remove their listeners.
     */
    private View view2131558464;
    private View view2131558436;
    private View view2131558463;
    private View view2131558435;
    private View view2131558407;

    @UiThread
    public HomePlacePickerDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType and findRequiredView throw when the id is missing from the layout
        // or the view has the wrong type, and the description names the field or method that
        // needed it.
        target.mNumberPickerProvince = Utils.findRequiredViewAsType(source, R.id.number_picker_province, "field 'mNumberPickerProvince'", NumberPicker.class);
        target.mNumberPickerCity     = Utils.findRequiredViewAsType(source, R.id.number_picker_city, "field 'mNumberPickerCity'", NumberPicker.class);
        view                         = Utils.findRequiredView(source, R.id.imgProvinceUp, "method 'onClick'");
        view2131558464               = view;
        // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
        // handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view           = Utils.findRequiredView(source, R.id.imgCityUp, "method 'onClick'");
        view2131558436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view           = Utils.findRequiredView(source, R.id.imgProvinceDown, "method 'onClick'");
        view2131558463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view           = Utils.findRequiredView(source, R.id.imgCityDown, "method 'onClick'");
        view2131558435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view           = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
        view2131558407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    public void unbind() {
        T target = this.target;

        // A cleared target means unbind has already run, so a second call fails.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulls the pickers and detaches every click listener, so neither the dialog nor its views
        // stay referenced after unbinding.
        target.mNumberPickerProvince = null;
        target.mNumberPickerCity     = null;
        view2131558464.setOnClickListener(null);
        view2131558464 = null;
        view2131558436.setOnClickListener(null);
        view2131558436 = null;
        view2131558463.setOnClickListener(null);
        view2131558463 = null;
        view2131558435.setOnClickListener(null);
        view2131558435 = null;
        view2131558407.setOnClickListener(null);
        view2131558407 = null;
        this.target    = null;
    }
}
