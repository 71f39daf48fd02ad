/*
 * Extends the platform NumberPicker with a listener type that receives this subclass, with
 * arrow-button stepping that also notifies that listener, and with a switch that keeps the text
 * field from taking focus. The setMaxValue override protects against displayed values that are
 * shorter than the new range.
 */
package com.solvoza.assignation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 滚轮选择器：系统 NumberPicker 加上对话框要用的上下按钮（changeValueByOne）和禁止键盘输入。
 */
public class NumberPicker extends android.widget.NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private OnValueChangeListener mListener;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mListener = listener;
        // The platform listener is wrapped, so wheel scrolls reach the same mListener that
        // changeValueByOne calls; passing null removes both.
        super.setOnValueChangedListener(listener == null ? null : new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                mListener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    /**
     * A new data source may be longer than the displayed values still set, which the system picker
     * would index past; they are cleared first and set again by the caller.
     */
    @Override
    public void setMaxValue(int maxValue) {
        String[] displayed = getDisplayedValues();
        if (displayed != null && displayed.length < maxValue - getMinValue() + 1) {
            // Example: three names with min 0 and a new max of 5 need six entries, so the old
            // names are dropped.
            super.setDisplayedValues(null);
        }
        super.setMaxValue(maxValue);
    }

    public void setEditTextInput(boolean enabled) {
        // Blocking descendant focus keeps the inner EditText from getting focus, so no keyboard
        // appears.
        setDescendantFocusability(enabled ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Steps one value up or down, wrapping like the wheel, and tells the listener.
     */
    public void changeValueByOne(boolean increment) {
        int oldVal = getValue();
        int newVal = oldVal + (increment ? 1 : -1);
        if (newVal > getMaxValue()) {
            newVal = getWrapSelectorWheel() ? getMinValue() : getMaxValue();
        } else if (newVal < getMinValue()) {
            newVal = getWrapSelectorWheel() ? getMaxValue() : getMinValue();
        }
        if (newVal == oldVal) {
            return;
        }
        // setValue does not fire the platform listener, so the change is reported here. With min
        // 0, max 4 and value 4, an increment gives 0 when the wheel wraps and does nothing when it
        // does not.
        setValue(newVal);
        if (mListener != null) {
            mListener.onValueChange(this, oldVal, newVal);
        }
    }
}
