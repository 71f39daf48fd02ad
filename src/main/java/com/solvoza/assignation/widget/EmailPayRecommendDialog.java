/*
 * Offers a single link. The dialog shows titleDesc as its text, and on Submit it opens title and
 * url in InfoDisplayActivity. newInstance stores the three strings in the arguments, onCreate
 * reads them into fields, and onCreateView binds the text view and fills it. show and dismiss are
 * overridden so they still work when called after the host has saved its state.
 */
package com.solvoza.assignation.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.solvoza.assignation.activity.InfoDisplayActivity;

import net.tym.tcyl.R;

/**
 * 转到外接收费邮箱
 */

public class EmailPayRecommendDialog extends DialogFragment {

    @BindView(R.id.txtTitle)
    TextView mTxtTitle;

    // 相关值
    private String extraTitle;
    private String extraTitleDesc;
    private String extraUrl;


    /**
     * The parameters come in the order titleDesc, url, title. Callers must pass them in this
     * order, which differs from the order the keys are written.
     */
    public static EmailPayRecommendDialog newInstance(String titleDesc, String url, String title) {
        Bundle bundle = new Bundle();
        EmailPayRecommendDialog emailPayRecommendDialog = new EmailPayRecommendDialog();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("titleDesc", titleDesc);
        emailPayRecommendDialog.setArguments(bundle);
        return emailPayRecommendDialog;
    }



    @OnClick({R.id.btnCancel, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                // Submit opens the page only when both title and url are non-empty. Either way,
                // the dialog closes.
                if (!TextUtils.isEmpty(extraTitle) && !TextUtils.isEmpty(extraUrl)) {
                    InfoDisplayActivity.start(getContext(), extraTitle, extraUrl);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read in onCreate, so the fields are set before any view exists. A
        // missing key gives null.
        extraUrl = getArguments().getString("url");
        extraTitle = getArguments().getString("title");
        extraTitleDesc = getArguments().getString("titleDesc");
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AgePickerTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.layout_email_pay_recommend, container, false);
        ButterKnife.bind(this, view);
        // A null or empty titleDesc shows as blank text.
        mTxtTitle.setText(TextUtils.isEmpty(extraTitleDesc) ? "" : extraTitleDesc);

        return view;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            if (!isAdded()) {
                super.show(fragmentManager, tag);
            }
        } catch (IllegalStateException ex) {
            // The second isAdded check stops the fallback from adding the fragment a second time.
            if (!isAdded()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(this, tag);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            // Dismissing with state loss avoids the exception a plain dismiss throws after the
            // host has saved state. Any failure in the super.dismiss fallback propagates.
            dismissAllowingStateLoss();
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
            super.dismiss();
        }
    }

}
