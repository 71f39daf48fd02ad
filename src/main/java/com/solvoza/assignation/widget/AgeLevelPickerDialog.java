/*
 * Lets the user pick a lower and an upper bound, for either age or height, on two linked wheels,
 * and reports the chosen positions to an OnCompleteListener. onCreate reads the type and starting
 * indexes from the arguments and sets the numeric offset. onCreateView builds the minimum list,
 * fills the minimum wheel and derives the maximum wheel from it. Each change on the minimum wheel
 * rebuilds the maximum list so that it starts at the chosen minimum. OK dismisses the dialog and
 * then hands the type and both indexes to the listener.
 */
package com.solvoza.assignation.widget;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import net.tym.tcyl.R;

public class AgeLevelPickerDialog extends DialogFragment {

    /**
     * These four fields are assigned by AgeLevelPickerDialog_ViewBinding during ButterKnife.bind
     * in onCreateView and are null before that.
     */
    @BindView(R.id.txtHintProvince)
    TextView mTxtHintProvince;
    @BindView(R.id.txtHintAge)
    TextView mTxtHintAge;
    @BindView(R.id.number_picker_min_age)
    NumberPicker mNumberPickerMinAge;
    @BindView(R.id.number_picker_max_age)
    NumberPicker mNumberPickerMaxAge;

    /**
     * Added to each list position to give the value it shows, so position i shows OFFSET + i. It
     * is set in onCreate from the type: 17 for AGE and 149 for HEIGHT.
     */
    private int OFFSET;
    public static final String HEADER = "不限";
    /**
     * Position on the minimum wheel and an index into arrayMin. It starts from the arguments and
     * is updated by the wheel's listener.
     */
    private int mDefaultMinIndex;
    /**
     * Position on the maximum wheel, indexing the list from getMaxArray rather than arrayMin, so
     * the value it shows is arrayMin[mDefaultMinIndex + mDefaultMaxIndex]. For example, AGE with
     * min 5 ("22") and max 3 shows arrayMin[8], which is "25".
     */
    private int mDefaultMaxIndex;
    /**
     * Starting maximum position from the arguments. It is never changed and is applied again on
     * every rebuild of the maximum wheel.
     */
    private int mDefaultMaxIndexTmp;
    private OnCompleteListener mOnCompleteListener;
    private Type mType;

    /**
     * Minimum list for the current type, set in onCreateView. getMaxArray slices it, so it must
     * exist before either wheel is initialised.
     */
    private String[] arrayMin;

    /**
     * Values for the minimum age picker; the first entry means "no limit".
     */
    public String[] getMinArray() {
        // Holds 49 entries. With OFFSET 17, positions 1 to 48 give 18 to 65.
        String[] arr = new String[49];
        for (int i = 0; i < arr.length; i++) {
            if (i == 0) {
                arr[i] = HEADER;
            } else {
                arr[i] = String.valueOf(OFFSET + i);
            }
        }
        return arr;
    }

    /**
     * Uses the same layout with 51 entries. With OFFSET 149, positions 1 to 50 give 150 to 199.
     */
    public String[] getMinHeightArray() {
        String[] arr = new String[51];
        for (int i = 0; i < arr.length; i++) {
            if (i == 0) {
                arr[i] = HEADER;
            } else {
                arr[i] = String.valueOf(OFFSET + i);
            }
        }
        return arr;
    }

    /**
     * Values from the selected minimum onward; also resets the selected max index.
     */
    public String[] getMaxArray() {
        // For example, AGE with mDefaultMinIndex 5 yields 49 - 5 = 44 entries, from "22" to "65".
        // With index 0 the copy starts at HEADER, so "no limit" can also be picked as the maximum.
        String[] newArray = new String[arrayMin.length - mDefaultMinIndex];
        System.arraycopy(arrayMin, mDefaultMinIndex, newArray, 0, arrayMin.length - mDefaultMinIndex);
        mDefaultMaxIndex = 0;
        return newArray;
    }

    /**
     * The type is stored as a Serializable, which enum constants are. The key names here must
     * match the ones read back in onCreate.
     */
    public static AgeLevelPickerDialog newInstance(Type type, int defaultMixIndex, int defaultMaxIndex) {
        Bundle args = new Bundle();
        AgeLevelPickerDialog fragment = new AgeLevelPickerDialog();
        args.putSerializable("type", type);
        args.putInt("defaultMixIndex", defaultMixIndex);
        args.putInt("defaultMaxIndex", defaultMaxIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A touch on the root view inside its first child, the empty area above the pickers, dismisses
     * the dialog. The listener returns false so the touch still reaches the pickers and buttons.
     */
    private void registerListener(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v instanceof ViewGroup) {
                    View firstChild = ((ViewGroup) v).getChildAt(0);
                    if (firstChild != null) {
                        float y = event.getY();
                        float x = event.getX();
                        Rect rect = new Rect(firstChild.getLeft(), firstChild.getTop(), firstChild.getRight(), firstChild.getBottom());
                        // The child's bounds are relative to the root view, which is the same
                        // coordinate space as the event's x and y, so no offset is needed.
                        if (rect.contains((int) x, (int) y)) {
                            dismiss();
                        }
                        rect.setEmpty();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void dismiss() {
        try {
            // Tolerates a host that has already saved its state. The plain dismiss is tried only
            // if this throws.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            super.dismiss();
        }
    }

    @OnClick({R.id.imgMinAgeUp, R.id.imgMaxAgeUp, R.id.imgMinAgeDown, R.id.imgMaxAgeDown, R.id.btnOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgMinAgeUp:
                // The Up images pass false and the Down images pass true; what each flag does is
                // decided by NumberPicker.changeValueByOne.
                mNumberPickerMinAge.changeValueByOne(false);
                break;
            case R.id.imgMaxAgeUp:
                mNumberPickerMaxAge.changeValueByOne(false);
                break;
            case R.id.imgMinAgeDown:
                mNumberPickerMinAge.changeValueByOne(true);
                break;
            case R.id.imgMaxAgeDown:
                mNumberPickerMaxAge.changeValueByOne(true);
                break;
            case R.id.btnOk:
                // Dismisses first and reports afterwards. The index fields are still readable
                // after dismissal, so the listener gets the last positions, with max relative to
                // the maximum list.
                dismiss();
                if (mOnCompleteListener != null) {
                    mOnCompleteListener.onComplete(mType, mDefaultMinIndex, mDefaultMaxIndex);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on the arguments set by newInstance. Without them getArguments() returns null
        // and this line throws.
        mType = (Type) getArguments().get("type");
        mDefaultMinIndex = getArguments().getInt("defaultMixIndex");
        mDefaultMaxIndexTmp = getArguments().getInt("defaultMaxIndex");
        switch (mType) {
            case AGE:
                OFFSET = 17;
                break;
            case HEIGHT:
                OFFSET = 149;
                break;
        }
        setStyle(STYLE_NO_FRAME, R.style.AgePickerTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_widget_age_level_picker, container, false);
        ButterKnife.bind(this, view);
        registerListener(view);
        // arrayMin is chosen here, before initMinAgePicker and initMaxPickerView, because both
        // read it. The minimum wheel is set up first so that mDefaultMinIndex is settled when the
        // maximum list is sliced.
        switch (mType) {
            case AGE:
                mTxtHintProvince.setText(R.string.msg_unit_age);
                mTxtHintAge.setText(R.string.msg_unit_age);
                arrayMin = getMinArray();
                break;
            case HEIGHT:
                mTxtHintProvince.setText(R.string.msg_unit_height);
                mTxtHintAge.setText(R.string.msg_unit_height);
                arrayMin = getMinHeightArray();
                break;
        }
        initMinAgePicker();
        initMaxPickerView();
        return view;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.mOnCompleteListener = onCompleteListener;
    }


    private void initMinAgePicker() {
        // A range of 0 to length-1 matches arrayMin, so the wheel position equals the array index.
        mNumberPickerMinAge.setMaxValue(arrayMin.length - 1);
        mNumberPickerMinAge.setMinValue(0);
        mNumberPickerMinAge.setDisplayedValues(arrayMin);
        mNumberPickerMinAge.setFocusable(true);
        mNumberPickerMinAge.setFocusableInTouchMode(true);
        mNumberPickerMinAge.setEditTextInput(false);
        mNumberPickerMinAge.setValue(mDefaultMinIndex);
        mNumberPickerMinAge.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Records the new minimum and then rebuilds the maximum wheel from it.
                mDefaultMinIndex = newVal;
                initMaxPickerView();
                Logger.d("mDefaultMinIndex = " + mDefaultMinIndex);
            }
        });
    }

    private void initMaxPickerView() {
        String[] array = getMaxArray();
        Logger.d(array);
        // getMaxArray has just set mDefaultMaxIndex to 0, so this check holds whenever the list is
        // non-empty.
        if (array.length > mDefaultMaxIndex) {
            mNumberPickerMaxAge.setMaxValue(array.length - 1);
            mNumberPickerMaxAge.setDisplayedValues(array);
            mNumberPickerMaxAge.setMinValue(0);
            mNumberPickerMaxAge.setFocusable(true);
            mNumberPickerMaxAge.setFocusableInTouchMode(true);
            mNumberPickerMaxAge.setEditTextInput(false);
            // Each rebuild restores the max index passed in the arguments (cut to the end of a shorter
            // list), not the user's last max choice. mDefaultMaxIndex is kept in step with it.
            mDefaultMaxIndex = Math.min(mDefaultMaxIndexTmp, array.length - 1);
            // For example, a starting max of 50 with a 44-entry list gives min(50, 43) = 43, which
            // is the last entry.
            mNumberPickerMaxAge.setValue(mDefaultMaxIndex);
            // A new listener replaces the old one on each rebuild. It only records the position,
            // without touching the minimum.
            mNumberPickerMaxAge.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    mDefaultMaxIndex = newVal;
                    Logger.d("mDefaultMaxIndex = " + mDefaultMaxIndex);
                }
            });
        }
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

    /**
     * min indexes the minimum list, where position 0 is HEADER. max indexes the maximum list,
     * which begins at min.
     */
    public interface OnCompleteListener {
        void onComplete(Type type, int min, int max);
    }

    /**
     * Selects the offset, the list length and the unit text shown next to both wheels.
     */
    public enum Type {
        AGE,
        HEIGHT
    }
}
