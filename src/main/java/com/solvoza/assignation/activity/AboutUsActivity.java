/*
 * Shows the about screen: initView writes a fixed version label, loadData asks ApiClient for a
 * phone hint and writes the reply into mTxtPhoneHint, and initListener wires the header and a tap
 * on the version label. The three bound fields are filled from activity_about_us, and initView,
 * initListener and the phone reply all write to them, so the binding has to come first.
 */
package com.solvoza.assignation.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;
import com.solvoza.assignation.widget.AboutUsDialog;
import com.solvoza.assignation.widget.HeaderTitle;

import net.tym.tcyl.R;

public class AboutUsActivity extends BaseActivity implements HeaderTitle.OnCustomListener {
    @BindView(R.id.cvHeaderTitle)
    HeaderTitle mCvHeaderTitle;
    @BindView(R.id.txtPhoneHint)
    TextView mTxtPhoneHint;
    @BindView(R.id.txtVersion)
    TextView mTxtVersion;

    /**
     * Launches the screen from any context; it reads no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    private void loadPhoneNumber() {
        // Only onNext is overridden, and it is the only place that writes the hint, so a failed
        // request leaves the label with whatever text the layout gives it.
        ApiClient.getInstance().getPhoneHint(new ApiSubscriber<>(new ApiCallback<String>() {
            @Override
            public void onNext(String phone) {
                mTxtPhoneHint.setText(phone);
            }
        }));
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadPhoneNumber();
    }

    @Override
    protected void initView() {
        super.initView();
        // The version text is a literal here and is not read from the installed package.
        mTxtVersion.setText("版本号 3.3.3");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mCvHeaderTitle.setOnCustomListener(this);
        mTxtVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the version label opens AboutUsDialog under the fragment tag
                // "about_us".
                AboutUsDialog.newInstance().show(getSupportFragmentManager(), "about_us");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected boolean isRegisterEvent() {
        return false;
    }

    @Override
    public void onCustomLeftClick() {
        // The header's left button closes the screen; its right button does nothing.
        finish();
    }

    @Override
    public void onCustomRightClick() {

    }
}
