/*
 * Shows a two-column province and city picker as a dialog and writes the chosen pair back into the
 * node passed to newInstance. onCreate loads provinces and cities from AddressRepository and finds
 * the start positions from the given city code. onCreateView binds the pickers and fills them from
 * those lists. The two index fields hold the current picks: a province change reloads the city
 * list and resets the city pick to 0, and the OK button reads both indexes to fill the node and
 * post a bus event. show and dismiss fall back to state-loss transactions instead of failing.
 */
package com.solvoza.assignation.widget;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.future.android.orm.AddressCity;
import com.future.android.orm.AddressProvince;
import com.solvoza.assignation.data.AddressRepository;
import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.sdk.bean.common.ProfileInfoRightNode;

import java.io.Serializable;
import java.util.List;

import net.tym.tcyl.R;

public class HomePlacePickerDialog extends DialogFragment {

    /**
     * Assigned when ButterKnife.bind runs in onCreateView, and null before that.
     */
    @BindView(R.id.number_picker_province) NumberPicker mNumberPickerProvince;

    @BindView(R.id.number_picker_city)  NumberPicker mNumberPickerCity;

    /**
     * Both lists are replaced, not edited, when the province changes, and the city list holds the
     * cities of one province.
     */
    private List<AddressProvince> mProvinceDataSource;
    private List<AddressCity>     mCityDataSource;
    /**
     * Positions in the two lists. They start at 0 and follow the pickers through the change
     * listeners, which is what OK reads.
     */
    private int                        mDefaultProvinceIndex;
    private int                        mDefaultCityIndex;
    /**
     * Kept as a Serializable; OK writes to it only when it is a ProfileInfoRightNode.
     */
    private Serializable mNode;

    /**
     * Arguments go in a Bundle so a recreated fragment gets the same city code and node back.
     */
    public static HomePlacePickerDialog newInstance(Serializable node, String code) {
        Bundle bundle = new Bundle();
        HomePlacePickerDialog dialog = new HomePlacePickerDialog();
        bundle.putString("cityCode", code);
        bundle.putSerializable("node", node);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Builds the picker labels in list order, so label i names mCityDataSource.get(i).
     */
    private String[] getDisplayCity() {
        String[] arr = new String[mCityDataSource.size()];
        int index = 0;

        for (AddressCity item: mCityDataSource) {
            arr[index++] = item.getName();
        }

        return arr;
    }

    private String[] getDisplayProvince() {
        String[] arr = new String[mProvinceDataSource.size()];
        int index = 0;

        for (AddressProvince item: mProvinceDataSource) {
            arr[index++] = item.getName();
        }

        return arr;
    }

    /**
     * Provinces must be loaded first because listCity may fall back to the first province. Each
     * search leaves its index at 0 when no code matches, so an unknown city code opens on the
     * first entries.
     */
    private void init(String code) {
        listProvince();
        listCity(code);

        //locate city
        int index = 0;

        for (AddressCity item: mCityDataSource) {
            if (item.getCode().equals(code)) {
                mDefaultCityIndex = index;

                break;
            }

            index++;
        }

        //locate province
        String sProvinceCode = AddressRepository.AreaQuery.getProvinceCode(code);
        int    i             = 0;

        for (AddressProvince item: mProvinceDataSource) {
            if (item.getCode().equals(sProvinceCode)) {
                mDefaultProvinceIndex = i;

                break;
            }

            i++;
        }
    }

    private void initCityPicker() {
        // For a list of n cities the range runs from 0 to n-1, for example 0 to 11 for twelve
        // cities. An empty list gives a maximum of -1.
        mNumberPickerCity.setMaxValue(mCityDataSource.size() - 1);
        mNumberPickerCity.setMinValue(0);
        mNumberPickerCity.setDisplayedValues(getDisplayCity());
        mNumberPickerCity.setFocusable(true);
        mNumberPickerCity.setFocusableInTouchMode(true);
        mNumberPickerCity.setEditTextInput(false);
        // Restores the current pick, which is 0 right after a province change.
        mNumberPickerCity.setValue(mDefaultCityIndex);
        mNumberPickerCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                // Only records the pick; the city list itself is read when OK is pressed.
                mDefaultCityIndex = newValue;
            }
        });
    }

    private void initHome() {
        initProvincePicker();
        initCityPicker();
    }

    private void initProvincePicker() {
        mNumberPickerProvince.setMaxValue(mProvinceDataSource.size() - 1);
        mNumberPickerProvince.setMinValue(0);
        mNumberPickerProvince.setDisplayedValues(getDisplayProvince());
        mNumberPickerProvince.setFocusable(true);
        mNumberPickerProvince.setFocusableInTouchMode(true);
        mNumberPickerProvince.setEditTextInput(false);
        mNumberPickerProvince.setValue(mDefaultProvinceIndex);
        mNumberPickerProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                // A new province reloads its city list and rebuilds the city picker, so the city
                // range and labels always match the selected province.
                mDefaultProvinceIndex = newValue;
                listDefaultCity();
                initCityPicker();
            }
        });
    }

    private void listCity(String cityCode) {
        AddressCity cityEntity = AddressRepository.AreaQuery.getCity(cityCode);

        // The parent code leads to the sibling cities in the same province. A code that matches no
        // city falls back to the first province's cities.
        mCityDataSource = AddressRepository.AreaQuery.getCities(cityEntity == null ? mProvinceDataSource.get(0).getCode() : cityEntity.getParentCode());
    }

    /**
     * Resets the city pick to 0 and loads the cities of the province at mDefaultProvinceIndex; the
     * province list must already be loaded.
     */
    private void listDefaultCity() {
        mDefaultCityIndex = 0;
        mCityDataSource = AddressRepository.AreaQuery.getCities(mProvinceDataSource.get(mDefaultProvinceIndex).getCode());
    }

    private void listProvince() {
        mProvinceDataSource = AddressRepository.AreaQuery.getProvinces();
    }

    private void registerListener(View root) {
        // Returning false leaves the touch to other handlers; this listener only checks where the
        // touch landed.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v instanceof ViewGroup) {
                    View firstChild = ((ViewGroup) v).getChildAt(0);

                    if (firstChild != null) {
                        float y = event.getY();
                        float x = event.getX();
                        // The child's bounds are in the root's coordinates, the same space as the
                        // event's x and y, so a plain contains test works.
                        Rect rect = new Rect(firstChild.getLeft(), firstChild.getTop(), firstChild.getRight(), firstChild.getBottom());

                        // A touch in the first child, the empty area above the pickers, dismisses.
                        if (rect.contains((int)x,(int)y)) {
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
        // Commits without a state check, so dismissing after the host has saved its state does not
        // throw. If that still fails, the ordinary dismiss is tried.
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            super.dismiss();
        }
    }

    @OnClick({ R.id.btnOk, R.id.imgCityDown, R.id.imgCityUp, R.id.imgProvinceDown, R.id.imgProvinceUp })
    public void onClick(final View view) {
        switch (view.getId()) {
        case R.id.btnOk:                // 修改故乡
            try {
                // Writes the province and city names, the joined "province city" text and the city
                // code into the node, then posts event 9 with an empty payload. Any exception here
                // is logged, and the dialog still closes.
                if (mNode instanceof ProfileInfoRightNode) {
                    ((ProfileInfoRightNode) mNode).province    =  mProvinceDataSource.get(mDefaultProvinceIndex).getName();
                    ((ProfileInfoRightNode) mNode).city        =  mCityDataSource.get(mDefaultCityIndex).getName();
                    ((ProfileInfoRightNode) mNode).nativePlace =  ((ProfileInfoRightNode) mNode).province + " " + ((ProfileInfoRightNode) mNode).city;
                    ((ProfileInfoRightNode) mNode).cityCode    =  mCityDataSource.get(mDefaultCityIndex).getCode();

                    RxBus.getInstance().post(9, "");
                }
            } catch (Exception exception) {
                Logger.e(exception.getMessage());
            }
            this.dismiss();

            break;
        // The arrow buttons step the pickers by one: changeValueByOne(true) for the down arrows
        // and false for the up arrows.
        case R.id.imgProvinceDown:
            mNumberPickerProvince.changeValueByOne(true);

            break;
        case R.id.imgProvinceUp:
            mNumberPickerProvince.changeValueByOne(false);

            break;
        case R.id.imgCityDown:
            mNumberPickerCity.changeValueByOne(true);

            break;
        case R.id.imgCityUp:
            mNumberPickerCity.changeValueByOne(false);

            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // The keys match the ones written by newInstance.
        String cityCode = bundle.getString("cityCode");

        mNode = bundle.getSerializable("node");
        // With no city code, the dialog opens on the first province and its first city.
        if (TextUtils.isEmpty(cityCode)) {
            listProvince();
            listDefaultCity();
        } else {
            init(cityCode);
        }

        // setStyle has to be called before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AgePickerTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_home_picker, container, false);

        // Binding must come before initHome because the picker fields stay null until then.
        ButterKnife.bind(this, root);
        initHome();
        registerListener(root);

        return root;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Skips a second add when the fragment is already shown.
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (IllegalStateException e) {
            // super.show throws IllegalStateException once the host state is saved, so the same
            // add is then committed allowing state loss.
            if (!isAdded()) {
                FragmentTransaction transaction = manager.beginTransaction();

                transaction.add(this, tag);
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
