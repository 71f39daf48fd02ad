/*
 * Shows and edits the user's own profile fields. initView fills the cells from the cached login
 * profile, and loadData then fetches the server's copy. That fetch and every save answer through
 * ProfileCallback, which caches the result and redraws. The birthday and home pickers write into
 * the two shared node objects, and the tag handlers read the nodes. The age, academic and income
 * pickers save directly from their listeners.
 */
package com.solvoza.assignation.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.future.android.util.ToastUtils;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.data.ConstellationHelper;
import com.solvoza.assignation.rxbus.annotation.Subscribe;
import com.solvoza.assignation.sdk.bean.common.ProfileInfoLeftNode;
import com.solvoza.assignation.sdk.bean.common.ProfileInfoRightNode;
import com.solvoza.assignation.sdk.bean.response.BaseInfoResponse;
import com.solvoza.assignation.sdk.bean.response.LoginResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.exception.ApiException;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.widget.AgePickerDialog;
import com.solvoza.assignation.widget.BirthdayPickerDialog;
import com.solvoza.assignation.widget.HeaderTitle;
import com.solvoza.assignation.widget.HomePlacePickerDialog;
import com.solvoza.assignation.widget.ProfileInfoCell;
import com.solvoza.assignation.widget.SinglePickerDialog;

import net.tym.tcyl.R;

/**
 * 我的资料: each cell opens its picker; a picked value is saved to the server and the answer (the
 * updated profile, completeness included) is cached and shown.
 */
public class ProfileInfoActivity extends BaseActivity implements HeaderTitle.OnCustomListener, View.OnClickListener {
    private HeaderTitle mCvHeaderTitle;
    private TextView mTxtCompleteness;
    /**
     * mCellConstellation has no click listener; it changes only through the birthday save.
     */
    private ProfileInfoCell mCellBirth, mCellConstellation, mCellAge, mCellHome, mCellAcademic, mCellIncome;

    // The birthday and home dialogs write into these, then post tag 8 / 9.
    private ProfileInfoLeftNode mLeftNode = new ProfileInfoLeftNode();
    private ProfileInfoRightNode mRightNode = new ProfileInfoRightNode();

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProfileInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_info;
    }

    @Override
    protected void initView() {
        super.initView();
        mCvHeaderTitle = findViewById(R.id.cvHeaderTitle);
        mTxtCompleteness = findViewById(R.id.txtCompleteness);
        mCellBirth = findViewById(R.id.cell_birth);
        mCellConstellation = findViewById(R.id.cell_constellation);
        mCellAge = findViewById(R.id.cell_age);
        mCellHome = findViewById(R.id.cell_home);
        mCellAcademic = findViewById(R.id.cell_academic);
        mCellIncome = findViewById(R.id.cell_income);
        showProfile(SessionCache.getLoginResponse());
    }

    @Override
    protected void initListener() {
        super.initListener();
        mCvHeaderTitle.setOnCustomListener(this);
        mCellBirth.setOnClickListener(this);
        mCellAge.setOnClickListener(this);
        mCellHome.setOnClickListener(this);
        mCellAcademic.setOnClickListener(this);
        mCellIncome.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        mDisposables.add(ApiClient.getInstance().getProfile(new ApiSubscriber<>(new ProfileCallback())));
    }

    private void showProfile(LoginResponse user) {
        // A null profile leaves every cell as it is.
        if (user == null) return;
        BaseInfoResponse info = baseInfo(user);
        mCellBirth.setText(info.getBirth());
        mCellConstellation.setText(info.getConstellation());
        // An age of 0 leaves the cell empty instead of showing 0岁; e.g. 28 shows 28岁.
        mCellAge.setText(user.getAge() == 0 ? null : user.getAge() + "岁");
        mCellHome.setText(info.getNativePlace());
        mCellAcademic.setText(info.getAcademic());
        mCellIncome.setText(info.getIncome());
        mTxtCompleteness.setText("资料完整度 " + user.getCompleteness() + "%");
    }

    private static BaseInfoResponse baseInfo(LoginResponse user) {
        // Returns a new empty BaseInfoResponse when the user or its base info is null, so callers
        // read fields without null checks.
        return user == null || user.getBaseInfo() == null ? new BaseInfoResponse() : user.getBaseInfo();
    }

    /**
     * Fields go as alternating name and value pairs, e.g. save("age", 28). The answer goes through
     * ProfileCallback like the initial load.
     */
    private void save(Object... fields) {
        mDisposables.add(ApiClient.getInstance().updateProfile(new ApiSubscriber<>(new ProfileCallback()), fields));
    }

    @Subscribe(tag = 8)
    private void onBirthdayPicked(String empty) {
        // Reads the node after the dialog has filled it; the String argument is not used. Birth,
        // constellation and age go together in one request.
        save("birth", mLeftNode.birth, "constellation", mLeftNode.constellation, "age", mLeftNode.age);
    }

    @Subscribe(tag = 9)
    private void onHomePicked(String empty) {
        // All four home fields go in one request, from the node the home dialog filled.
        save("province", mRightNode.province, "city", mRightNode.city, "nativePlace", mRightNode.nativePlace,
                "cityCode", mRightNode.cityCode);
    }

    @Override
    public void onClick(View view) {
        // The cached profile supplies each picker's starting value. It may be null, which baseInfo
        // and the cityCode check handle.
        LoginResponse user = SessionCache.getLoginResponse();
        switch (view.getId()) {
            case R.id.cell_birth:
                // The dialog gets mLeftNode itself, so what it writes there is what
                // onBirthdayPicked later saves.
                BirthdayPickerDialog.newInstance(mLeftNode, baseInfo(user).getBirth()).show(getSupportFragmentManager(), "birth");
                break;
            case R.id.cell_home:
                // The same node handoff as the birthday cell, with the cached city code as the
                // start value; with no cached user it passes null.
                HomePlacePickerDialog.newInstance(mRightNode, user == null ? null : user.getCityCode())
                        .show(getSupportFragmentManager(), "home");
                break;
            case R.id.cell_academic:
                showSinglePicker(SinglePickerDialog.Type.ACADEMIC, baseInfo(user).getAcademic());
                break;
            case R.id.cell_income:
                showSinglePicker(SinglePickerDialog.Type.INCOME, baseInfo(user).getIncome());
                break;
            case R.id.cell_age:
                AgePickerDialog ageDialog = AgePickerDialog.newInstance();
                ageDialog.setListener(new AgePickerDialog.IAgePickerDialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onValue(int age) {
                        // The picked age is saved on its own, leaving birth and constellation
                        // unchanged.
                        save("age", age);
                    }
                });
                ageDialog.show(getSupportFragmentManager(), "age");
                break;
        }
    }

    private void showSinglePicker(SinglePickerDialog.Type type, String current) {
        SinglePickerDialog dialog = SinglePickerDialog.newInstance(type, current);
        dialog.setListener(new SinglePickerDialog.IPickerDialogListener() {
            @Override
            public void onValue(SinglePickerDialog.Type type, int value, int currentValue) {
                // value indexes the helper's label array, and the label text, not the index, is
                // saved; e.g. value 2 saves getAcademics()[2].
                if (type == SinglePickerDialog.Type.ACADEMIC) {
                    save("academic", ConstellationHelper.getAcademics()[value]);
                } else {
                    save("income", ConstellationHelper.getIncomes()[value]);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "single");
    }

    @Override
    public void onCustomLeftClick() {
        finish();
    }

    @Override
    public void onCustomRightClick() {

    }

    /**
     * The server's profile replaces the cached one.
     */
    private class ProfileCallback extends ApiCallback<LoginResponse> {
        /**
         * Shared by getProfile and every save, so the cache and the screen both take each answered
         * profile, completeness included.
         */
        @Override
        public void onNext(LoginResponse user) {
            SessionCache.saveLoginResponse(user);
            showProfile(user);
        }

        /**
         * An error only toasts. The cells keep the last accepted profile, so a failed save leaves
         * the screen unchanged.
         */
        @Override
        public void onError(ApiException ex) {
            ToastUtils.show(mContext, ex.getMessage());
        }
    }
}
