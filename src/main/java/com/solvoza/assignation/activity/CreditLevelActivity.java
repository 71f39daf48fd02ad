/*
 * Shows the user's credit page with four items: identity, phone, profile info and photos. initView
 * writes the profile completeness and album count as colored Html text. onResume recomputes the
 * phone status and the action labels, so they reflect changes made on screens opened from here.
 * onClick routes each row to its screen. Login data is read through both
 * mApplication.getLoginResponse() and SessionCache.getLoginResponse().
 */
package com.solvoza.assignation.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.cache.SessionCache;
import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

public class CreditLevelActivity extends BaseActivity implements HeaderTitle.OnCustomListener {
    @BindView(R.id.cvHeaderTitle)
    HeaderTitle cvHeaderTitle;
    @BindView(R.id.ll_container_start_total)
    LinearLayout mLlContainerStartTotal;
    @BindView(R.id.ll_container_start_identify_auth)
    LinearLayout mLlContainerStartIdentifyAuth;
    @BindView(R.id.ll_container_start_phone_auth)
    LinearLayout mLlContainerStartPhoneAuth;
    @BindView(R.id.ll_container_start_profile_info_auth)
    LinearLayout mLlContainerStartProfileInfoAuth;
    @BindView(R.id.ll_container_start_photo_up_auth)
    LinearLayout mLlContainerStartPhotoUpAuth;
    @BindView(R.id.txtPhoneAuth)
    TextView mTxtPhoneAuth;
    @BindView(R.id.txtCurrentProfileInfoHint)
    TextView mTxtCurrentProfileInfoHint;
    @BindView(R.id.txtActionProfileInfo)
    TextView mTxtActionProfileInfo;
    @BindView(R.id.txtActionToUpload)
    TextView mTxtActionToUpload;
    @BindView(R.id.txtCurrentUploadAccountHint)
    TextView mTxtCurrentUploadAccountHint;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreditLevelActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        int color = getResources().getColor(R.color.color_f25e3d);
        int score = mApplication.getLoginResponse().getCompleteness();
        int count = mApplication.getLoginResponse().getAlbumCount();
        // With a completeness of 75, this shows 目前75% with the number part in color_f25e3d. These
        // two hints are set only here, so unlike the labels in onResume they keep their values
        // when the user comes back from a sub-screen.
        mTxtCurrentProfileInfoHint.setText(Html.fromHtml("目前<font color=" + color + ">" + score + "%</font>"));
        mTxtCurrentUploadAccountHint.setText(Html.fromHtml("目前有<font color=" + color + ">" + count + "张照片</font>"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        cvHeaderTitle.setOnCustomListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_level;
    }

    @Override
    protected boolean isRegisterEvent() {
        return false;
    }

    @Override
    public void onCustomLeftClick() {
        finish();
    }

    @Override
    public void onCustomRightClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The phone counts as verified when the stored mobile is non-empty; the label then reads
        // 已认证 and is disabled.
        String mobile = SessionCache.getLoginResponse().getMobile();
        mTxtPhoneAuth.setText(TextUtils.isEmpty(mobile) ? "去认证" : "已认证");
        mTxtPhoneAuth.setEnabled(TextUtils.isEmpty(mobile));
        int score = mApplication.getLoginResponse().getCompleteness();
        int count = mApplication.getLoginResponse().getAlbumCount();
        // Thresholds: a score of 89 gives 去完善 and 90 gives 继续完善; 3 photos give 去上传 and 4 give
        // 继续上传.
        mTxtActionProfileInfo.setText(score < 90 ? "去完善" : "继续完善");
        mTxtActionToUpload.setText(count > 3 ? "继续上传" : "去上传");
    }

    @OnClick({R.id.rl_container_identity_identify, R.id.rl_container_identity_phone, R.id.rl_container_photo_upload, R.id.rl_container_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_container_identity_phone:
                // The row stays clickable whatever its label says, so the empty-mobile check is
                // repeated here. The captcha screen opens only when no mobile is stored.
                if (TextUtils.isEmpty(SessionCache.getLoginResponse().getMobile())) {
                    VerifyCaptchaActivity.start(mContext);
                }
                break;
            case R.id.rl_container_identity_identify:
                IdentifyAuthActivity.start(mContext);
                break;
            case R.id.rl_container_photo_upload:
                ProfileAlbumActivity.start(mContext);
                break;
            case R.id.rl_container_info:
                ProfileInfoActivity.start(mContext);
                break;
        }
    }
}
