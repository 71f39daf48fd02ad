/*
 * Lets the user pick one of three entries from a UrlGroupList and opens the picked entry's page.
 * The list arrives serialized in the arguments, and onCreate unpacks it into mGroup. onCreateView
 * labels the three radio buttons with each entry's titleDesc and defaults mUrl and mTitle to entry
 * 0. Each radio click replaces them with the matching entry, and Submit passes the current pair to
 * InfoDisplayActivity.start before dismissing. The views are filled only when the group holds
 * exactly three items.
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
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.solvoza.assignation.activity.InfoDisplayActivity;
import com.solvoza.assignation.sdk.bean.common.UrlGroupList;
import com.solvoza.assignation.sdk.bean.response.UrlItem;

import java.io.Serializable;
import java.util.List;

import net.tym.tcyl.R;

public class EmailPayChooseDialog extends DialogFragment {

    @BindView(R.id.rbLevelOne)
    RadioButton mRbLevelOne;
    @BindView(R.id.rbLevelTwo)
    RadioButton mRbLevelTwo;
    @BindView(R.id.rbLevelThree)
    RadioButton mRbLevelThree;

    /**
     * Holds the entries behind the three radio buttons, in order. It is null if the argument was
     * missing or could not be read.
     */
    private List<UrlItem> mGroup;

    /**
     * The url and title that Submit will open. They are set from entry 0 in onCreateView, replaced
     * on each radio click, and saved across recreation.
     */
    private String mUrl;
    private String mTitle;

    public static EmailPayChooseDialog newInstance(UrlGroupList urlGroupList) {
        Bundle bundle = new Bundle();
        EmailPayChooseDialog emailPayChooseDialog = new EmailPayChooseDialog();
        bundle.putSerializable("group", urlGroupList);
        emailPayChooseDialog.setArguments(bundle);
        return emailPayChooseDialog;
    }

    @OnClick({R.id.rbLevelOne, R.id.rbLevelTwo, R.id.rbLevelThree, R.id.btnCancel, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                // If no group of three was supplied, mUrl and mTitle can still be null here and
                // are passed on as they are.
                InfoDisplayActivity.start(getContext(), mTitle, mUrl);
                dismiss();
                break;
            case R.id.rbLevelOne:
                // A size of exactly 3 guards the get(0) to get(2) calls. With any other size,
                // radio clicks change nothing.
                if (mGroup != null && mGroup.size()==3) {
                    mUrl = TextUtils.isEmpty(mGroup.get(0).url) ? "" : mGroup.get(0).url;
                    mTitle = TextUtils.isEmpty(mGroup.get(0).title) ? "" : mGroup.get(0).title;
                }
                break;
            case R.id.rbLevelTwo:
                if (mGroup != null && mGroup.size()==3) {
                    mUrl = TextUtils.isEmpty(mGroup.get(1).url) ? "" : mGroup.get(1).url;
                    mTitle = TextUtils.isEmpty(mGroup.get(1).title) ? "" : mGroup.get(1).title;
                }
                break;
            case R.id.rbLevelThree:
                if (mGroup != null && mGroup.size()==3) {
                    mUrl = TextUtils.isEmpty(mGroup.get(2).url) ? "" : mGroup.get(2).url;
                    mTitle = TextUtils.isEmpty(mGroup.get(2).title) ? "" : mGroup.get(2).title;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing key gives null. A missing arguments bundle or a failed cast lands in the
            // catch and leaves mGroup null.
            Serializable serializable = getArguments().getSerializable("group");
            mGroup = serializable != null ? ((UrlGroupList)serializable).group : null;
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }
        // setStyle runs after the try, so a bad argument never skips it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AgePickerTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.layout_dialog_email_pay_choose, container, false);
        ButterKnife.bind(this, view);

        if (mGroup != null && mGroup.size() == 3) {

            mRbLevelOne.setText(TextUtils.isEmpty(mGroup.get(0).titleDesc) ? "" : mGroup.get(0).titleDesc);
            mRbLevelTwo.setText(TextUtils.isEmpty(mGroup.get(1).titleDesc) ? "" : mGroup.get(1).titleDesc);
            mRbLevelThree.setText(TextUtils.isEmpty(mGroup.get(2).titleDesc) ? "" : mGroup.get(2).titleDesc);

            // Entry 0 is the default, so Submit works without any radio click.
            mUrl = TextUtils.isEmpty(mGroup.get(0).url) ? "" : mGroup.get(0).url;
            mTitle = TextUtils.isEmpty(mGroup.get(0).title) ? "" : mGroup.get(0).title;
        }
        // Recreated: the radio buttons come back as picked, and so does the picked entry.
        if (savedInstanceState != null) {
            // This must come after the defaults. Otherwise a saved choice, such as entry 2, would
            // be reset to entry 0.
            mUrl = savedInstanceState.getString("url");
            mTitle = savedInstanceState.getString("title");
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Either value may be null if no group of three was loaded, and it then comes back as null
        // on restore.
        outState.putString("url", mUrl);
        outState.putString("title", mTitle);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            // isAdded stops an instance that is already added from being shown a second time.
            if (!isAdded()) {
                super.show(fragmentManager, tag);
            }
        } catch (IllegalStateException ex) {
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
            // host has saved state. super.dismiss is only a fallback, and any failure it raises
            // propagates.
            dismissAllowingStateLoss();
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
            super.dismiss();
        }
    }

}
