/*
 * Shows a single-column wheel of province names in a frameless dialog and reports the chosen index
 * when OK is tapped. The starting province, city and district indices come from the arguments that
 * newInstance stores, and onCreate reads them. The province list must be given with
 * setProvinceDataSource before the view is created, because onCreateView copies the names into the
 * picker only once. The city and district indices are never changed here and go back to the
 * listener exactly as they were passed in.
 */
package com.solvoza.assignation.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.future.android.orm.AddressProvince;

import java.util.ArrayList;
import java.util.List;

import net.tym.tcyl.R;

/**
 * 地区弹框：只选省份。OK 时把省份索引连同传入的市、区索引交给 OnCompleteListener。
 */
public class AreaPickerDialog extends DialogFragment implements View.OnClickListener {

    private NumberPicker mNumberPicker;
    /**
     * Starts as an empty list rather than null, so a dialog shown without a list can still create
     * its view, and an OK tap then only dismisses it.
     */
    private List<AddressProvince> mProvinceDataSource = new ArrayList<>();
    private OnCompleteListener mOnCompleteListener;
    private int mProvinceIndex;
    private int mCityIndex;
    private int mDistrictIndex;

    /**
     * The arguments Bundle keeps the indices when the fragment is recreated; the province list is
     * not stored in it, so a recreated instance starts with an empty list.
     */
    public static AreaPickerDialog newInstance(Type type, int province, int city, int district) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putInt("province", province);
        args.putInt("city", city);
        args.putInt("district", district);
        AreaPickerDialog fragment = new AreaPickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setProvinceDataSource(List<AddressProvince> provinces) {
        mProvinceDataSource = provinces;
    }

    public List<AddressProvince> getProvinceDataSource() {
        return mProvinceDataSource;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProvinceIndex = getArguments().getInt("province");
        mCityIndex = getArguments().getInt("city");
        mDistrictIndex = getArguments().getInt("district");
        setStyle(STYLE_NO_FRAME, R.style.AgePickerTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_widget_page_picker, container, false);
        ((TextView) view.findViewById(R.id.txtTitle)).setText("地区");
        view.findViewById(R.id.imgUp).setOnClickListener(this);
        view.findViewById(R.id.imgDown).setOnClickListener(this);
        view.findViewById(R.id.btnOk).setOnClickListener(this);
        mNumberPicker = view.findViewById(R.id.cv_picker_single);
        // Names follow the list order, so picker value i is the index into mProvinceDataSource.
        String[] names = new String[mProvinceDataSource.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mProvinceDataSource.get(i).getName();
        }
        if (names.length > 0) {
            // The max is set before the names: the overridden setMaxValue drops older, shorter
            // displayed values, and setDisplayedValues then fills the whole range 0..size-1.
            mNumberPicker.setMaxValue(names.length - 1);
            mNumberPicker.setMinValue(0);
            mNumberPicker.setDisplayedValues(names);
            mNumberPicker.setEditTextInput(false);
            mNumberPicker.setValue(mProvinceIndex);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgUp:
                // The up arrow steps to the previous value and the down arrow to the next,
                // wrapping when the wheel wraps.
                mNumberPicker.changeValueByOne(false);
                break;
            case R.id.imgDown:
                mNumberPicker.changeValueByOne(true);
                break;
            case R.id.btnOk:
                // The dialog is dismissed before the listener runs; the value is read from the
                // picker, so it includes wheel scrolls as well as arrow taps.
                dismissAllowingStateLoss();
                if (mOnCompleteListener != null && !mProvinceDataSource.isEmpty()) {
                    mOnCompleteListener.onComplete(mNumberPicker.getValue(), mCityIndex, mDistrictIndex);
                }
                break;
            default:
                break;
        }
    }

    public interface OnCompleteListener {
        void onComplete(int provincePos, int cityPos, int areaPos);
    }

    public enum Type {
        PROVINCE
    }
}
