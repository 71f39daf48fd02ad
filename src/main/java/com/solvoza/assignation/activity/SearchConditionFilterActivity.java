/*
 * Lets the user pick area, age range and height range as search filters through picker dialogs,
 * and posts the collected SearchCondition on RxBus tag 2 when saved. initView loads the province
 * list and builds the three dialogs with this activity as their listener, and each click reopens a
 * dialog at the last chosen indices. The two onComplete callbacks store those indices, show the
 * choice as text through setRangeText and copy the values into searchCondition, where 0 stands for
 * an unbounded limit. The condition object is created in initData and only leaves the screen on
 * save.
 */
package com.solvoza.assignation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.future.android.orm.AddressProvince;
import com.solvoza.assignation.data.AddressRepository;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.rxbus.RxBus;
import com.solvoza.assignation.sdk.bean.common.SearchCondition;
import com.solvoza.assignation.widget.AgeLevelPickerDialog;
import com.solvoza.assignation.widget.AreaPickerDialog;
import com.solvoza.assignation.widget.HeaderTitle;

import java.util.List;

import net.tym.tcyl.R;

public class SearchConditionFilterActivity extends BaseActivity implements AgeLevelPickerDialog.OnCompleteListener, AreaPickerDialog.OnCompleteListener, HeaderTitle.OnCustomListener {

    @BindView(R.id.cvHeaderTitle)
    HeaderTitle cvHeaderTitle;
    @BindView(R.id.txtArea)
    TextView mTxtArea;
    @BindView(R.id.txtAge)
    TextView mTxtAge;
    @BindView(R.id.txtHeight)
    TextView mTxtHeight;

    public static void start(Context context) {
        Intent starter = new Intent(context, SearchConditionFilterActivity.class);
        context.startActivity(starter);
    }

    /**
     * Built fresh in initData, so every visit starts from an empty filter; only the onComplete
     * callbacks fill it.
     */
    private SearchCondition searchCondition;

    /****** 各种弹框变量 ******/
    private AreaPickerDialog areaPickerDialog;  // 地区弹框
    private AgeLevelPickerDialog agePickerDialog; // 年龄弹框
    private AgeLevelPickerDialog heightPickerDialog; // 身高弹框
    /**
     * Indices kept between picker openings so a dialog reopens at the last choice; as int fields
     * they all start at 0, the first entry of each list.
     */
    private int provinceIndex;//省
    private int cityIndex;//市
    private int districtIndex;//区
    private int ageMinIndex;//年龄最小值
    private int ageMaxIndex;//年龄最大值
    private int heightMinIndex;//身高最小值
    private int heightMaxIndex;//身高最大值
    /**
     * 省份集合
     */
    List<AddressProvince> provinces;

    /**
     * Joins a range for display, where "不限" means no bound. With "岁": 18 and 25 give "18~25岁", 20
     * and 20 give "20岁", 不限 and 30 give "30岁以下", 18 and 不限 give "18岁以上", and 不限 and 不限 give
     * "不限".
     */
    private void setRangeText(TextView textView, String append, String left, String right) {
        if (left.equals("不限") && right.equals("不限")) {
            textView.setText("不限");
        } else if (left.equals(right) && !left.equals("不限")) {
            textView.setText(left + append);
        } else if (left.equals("不限")) {
            if (!right.equals("不限"))
                textView.setText(right + append + "以下");
            else
                textView.setText("不限");
        } else if (right.equals("不限")) {
            textView.setText(left + append + "以上");
        } else {
            textView.setText(left + "~" + right + append);
        }
    }

    /**
     * initView always creates this dialog, so it is rebuilt here with the stored indices and the
     * picker reopens at the last choice.
     */
    private void showAreaPicker() {
        // Skips showing a dialog once the activity is closing, such as after a late click.
        if (isFinishing()) return;
        if (areaPickerDialog != null) {
            areaPickerDialog = AreaPickerDialog.newInstance(AreaPickerDialog.Type.PROVINCE, provinceIndex, cityIndex, districtIndex);
            areaPickerDialog.setOnCompleteListener(this);
        }
        // The province list comes from the address query in initView; when it is null, no list is
        // passed in.
        if (provinces != null) {
            areaPickerDialog.setProvinceDataSource(provinces);
        }
        // The tag names the dialog fragment in the fragment manager; the age and height pickers
        // use their own tags.
        areaPickerDialog.show(getSupportFragmentManager(), "province");
    }

    private void showAgePicker() {
        if (isFinishing()) return;
        if (agePickerDialog != null) {
            // Rebuilt with the stored min and max indices so the picker reopens at the last range.
            agePickerDialog = AgeLevelPickerDialog.newInstance(AgeLevelPickerDialog.Type.AGE, ageMinIndex, ageMaxIndex);
            agePickerDialog.setOnCompleteListener(this);
        }
        agePickerDialog.show(getSupportFragmentManager(), "age");
    }

    private void showHeightPicker() {
        if (isFinishing()) return;
        if (heightPickerDialog != null) {
            // Same as the age picker, using the stored height indices.
            heightPickerDialog = AgeLevelPickerDialog.newInstance(AgeLevelPickerDialog.Type.HEIGHT, heightMinIndex, heightMaxIndex);
            heightPickerDialog.setOnCompleteListener(this);
        }
        heightPickerDialog.show(getSupportFragmentManager(), "height");
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        provinces = AddressRepository.AreaQuery.getProvinces();
        // Built from the index fields as they are here, all 0 on a fresh screen; later openings
        // rebuild them from updated indices.
        areaPickerDialog = AreaPickerDialog.newInstance(AreaPickerDialog.Type.PROVINCE, provinceIndex, cityIndex, districtIndex);
        agePickerDialog = AgeLevelPickerDialog.newInstance(AgeLevelPickerDialog.Type.AGE, ageMinIndex, ageMaxIndex);
        heightPickerDialog = AgeLevelPickerDialog.newInstance(AgeLevelPickerDialog.Type.HEIGHT, heightMinIndex, heightMaxIndex);
        areaPickerDialog.setOnCompleteListener(this);
        agePickerDialog.setOnCompleteListener(this);
        heightPickerDialog.setOnCompleteListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        cvHeaderTitle.setOnCustomListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_condition_filter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        searchCondition = new SearchCondition();
    }

    @OnClick({R.id.rl_container_age, R.id.rl_container_area, R.id.rl_container_height, R.id.btnSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_container_area:
                showAreaPicker();
                break;
            case R.id.rl_container_age:
                showAgePicker();
                break;
            case R.id.rl_container_height:
                showHeightPicker();
                break;
            case R.id.btnSave:
                // Subscribers on tag 2 receive this same SearchCondition; filters never chosen
                // keep whatever values a new SearchCondition has.
                RxBus.getInstance().post(2, searchCondition);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 地区条件回调
     *
     * @param provincePos 省索引
     * @param cityPos     市索引
     * @param areaPos     区索引
     */
    @Override
    public void onComplete(int provincePos, int cityPos, int areaPos) {
        try {
            provinceIndex = provincePos;
            // Only the province is applied; cityPos and areaPos are not used. provinceIndex is
            // updated before the lookup, so if get throws, the catch logs it and the shown text
            // stays as it was.
            AddressProvince province = areaPickerDialog.getProvinceDataSource().get(provincePos);
            if (null != province) {
                mTxtArea.setText(province.getName());
                searchCondition.setProvince(province.getName());
            }
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }
    }

    /**
     * 年龄、身高条件回调
     *
     * @param type     弹窗类型
     * @param minIndex 最小值索引
     * @param maxIndex 最大值索引
     */
    @Override
    public void onComplete(AgeLevelPickerDialog.Type type, int minIndex, int maxIndex) {
        switch (type) {
            case AGE:
                ageMinIndex = minIndex;
                ageMaxIndex = maxIndex;
                // Index 0 of the min list counts as no lower bound and is stored as 0; the max
                // counts as unbounded when its label reads 不限, also stored as 0. For example, a
                // min label 18 at index 3 with a max label 不限 gives minAge 18, maxAge 0 and the
                // text 18岁以上.
                setRangeText(mTxtAge, "岁", agePickerDialog.getMinArray()[ageMinIndex], agePickerDialog.getMaxArray()[ageMaxIndex]);
                if (minIndex == 0) {
                    searchCondition.setMinAge(0);
                } else {
                    // Integer.valueOf throws NumberFormatException if a label past index 0 is not
                    // a plain number; nothing in this method catches it.
                    searchCondition.setMinAge(Integer.valueOf(agePickerDialog.getMinArray()[ageMinIndex]));
                }
                if (agePickerDialog.getMaxArray()[maxIndex].equals("不限")) {
                    searchCondition.setMaxAge(0);
                } else {
                    searchCondition.setMaxAge(Integer.valueOf(agePickerDialog.getMaxArray()[ageMaxIndex]));
                }
                break;
            case HEIGHT:
                heightMinIndex = minIndex;
                heightMaxIndex = maxIndex;
                // Same scheme as age with cm: min index 0 and a 不限 max label both become 0.
                setRangeText(mTxtHeight, "cm", heightPickerDialog.getMinHeightArray()[heightMinIndex],
                        heightPickerDialog.getMaxArray()[heightMaxIndex]);
                if (minIndex == 0) {
                    searchCondition.setMinHeight(0);
                } else {
                    searchCondition.setMinHeight(Integer.valueOf(heightPickerDialog.getMinHeightArray()[heightMinIndex]));
                }
                if (heightPickerDialog.getMaxArray()[maxIndex].equals("不限")) {
                    searchCondition.setMaxHeight(0);
                } else {
                    searchCondition.setMaxHeight(Integer.valueOf(heightPickerDialog.getMaxArray()[heightMaxIndex]));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCustomLeftClick() {
        // The header's left button closes without posting, so any choices made are dropped.
        finish();
    }

    @Override
    public void onCustomRightClick() {

    }
}
