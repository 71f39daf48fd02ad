/*
 * Shows a single wheel of ages with up and down arrows and an OK button, and reports the chosen
 * age as a number to an IAgePickerDialogListener. currentAge follows the wheel through its change
 * listener. It is saved as text with a unit suffix and parsed back from its first two characters
 * when the dialog is recreated. OK reports at most once per instance, and a cancel is passed on to
 * the listener's onCancel.
 */
package com.solvoza.assignation.widget;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.tym.tcyl.R;

public class AgePickerDialog extends DialogFragment {

    @BindView(R.id.imgDown)
    ImageView imgDown;
    @BindView(R.id.imgUp)
    ImageView imgUp;
    @BindView(R.id.cv_picker_single)
    NumberPicker numberPicker;

    /**
     * Starting age as display text. initValue parses its first two characters, so "24岁" starts the
     * wheel at 24.
     */
    private String defaultAge = "24岁";
    /**
     * Age last picked, equal to the wheel position plus 18. It is overwritten from defaultAge when
     * the wheel is initialised.
     */
    private int currentAge = 18;
    /**
     * Cleared by the first OK click, so the listener cannot get a second value from the same
     * instance.
     */
    private boolean isClickable = true;
    /**
     * Not written to the saved state, so a recreated dialog has no listener until setListener is
     * called again.
     */
    private IAgePickerDialogListener listener;


    private String[] getAgeData() {
        // Builds 48 labels, each with the unit suffix: position 0 is 18 and position 47 is 65, so
        // position p means age p + 18.
        String[] arr = new String[48];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = (18 + i) + "岁";
        }
        return arr;
    }

    private void initNumberView() {
        numberPicker.setMaxValue(getAgeData().length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(getAgeData());
        numberPicker.setFocusable(true);
        numberPicker.setFocusableInTouchMode(true);
        numberPicker.setEditTextInput(false);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Stores the age rather than the position: for example, position 6 gives 24.
                currentAge = newVal + 18;
            }
        });
        initValue();
    }

    private void initValue() {
        if (!TextUtils.isEmpty(defaultAge)) {
            try {
                // For example, "24岁" becomes "24", so currentAge is 24 and the wheel position is
                // 6. Only two characters are parsed, and every age in the list has two digits.
                currentAge = Integer.valueOf(defaultAge.substring(0, 2));
                numberPicker.setValue(currentAge - 18);
            } catch (NumberFormatException e) {
                // A non-numeric prefix is only logged, leaving both currentAge and the wheel
                // unchanged.
                e.printStackTrace();
            }
        }
    }


    public static AgePickerDialog newInstance() {
        Bundle args = new Bundle();
        AgePickerDialog fragment = new AgePickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dismiss() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            super.dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Called when the dialog is cancelled, for example by the back key. It is not called when
        // OK closes the dialog through dismiss.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }

    @OnClick({R.id.btnOk, R.id.imgUp, R.id.imgDown})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                if (isClickable) {
                    isClickable = false;
                    if (listener != null) {
                        // The listener is told before the dialog is dismissed.
                        listener.onValue(currentAge);
                    }
                    dismiss();
                }
                break;
            case R.id.imgUp:
                numberPicker.changeValueByOne(false);
                break;
            case R.id.imgDown:
                numberPicker.changeValueByOne(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved "age" is the age picked in currentAge, so a recreated picker starts there.
        if (savedInstanceState != null) {
            defaultAge = savedInstanceState.getString("age");
        }
        setStyle(STYLE_NO_FRAME, R.style.AgePickerTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here as well as in onCreate, so defaultAge holds the saved text before
        // initNumberView parses it.
        if (savedInstanceState != null) {
            defaultAge = savedInstanceState.getString("age");
        }
        View view = inflater.inflate(R.layout.layout_widget_page_picker, container, false);
        ButterKnife.bind(this, view);
        initNumberView();
        // A touch in the first child, the empty area above the picker, dismisses. Returns false so
        // touches on the root still reach the picker and buttons.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v instanceof ViewGroup) {
                    View firstChild = ((ViewGroup) v).getChildAt(0);
                    if (firstChild != null) {
                        float y = event.getY();
                        float x = event.getX();
                        Rect rect = new Rect(firstChild.getLeft(), firstChild.getTop(), firstChild.getRight(), firstChild.getBottom());
                        // The child's bounds are relative to the root view, and so are the event
                        // coordinates.
                        if (rect.contains((int) x, (int) y)) {
                            dismiss();
                        }
                        rect.setEmpty();
                    }
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saved in the same "number plus suffix" form as defaultAge, so initValue can parse it
            // back.
            outState.putString("age", currentAge + "岁");
        }
    }

    public void setListener(IAgePickerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (IllegalStateException ex) {
            // Fall back to adding the dialog through a transaction of its own
            if (!isAdded()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            }
        }
    }

    public interface IAgePickerDialogListener {

        void onCancel();

        void onValue(int age);
    }
}
