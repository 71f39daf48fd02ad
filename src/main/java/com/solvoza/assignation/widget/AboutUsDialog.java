/*
 * Shows a frameless dialog with the app name as its title, a block of fixed build details and one
 * OK button that closes it. onCreate sets the style, and onCreateView then inflates the layout,
 * binds the views through ButterKnife and fills them. dismiss and show are overridden to try the
 * state-loss-tolerant path first, so the dialog can be opened or closed after the host has saved
 * its state.
 */
package com.solvoza.assignation.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.tym.tcyl.R;

public class AboutUsDialog extends DialogFragment {

    @BindView(R.id.txtTitle)
    TextView mTxtTitle;
    @BindView(R.id.txtAboutUs)
    TextView mTxtAboutUs;

    /**
     * Builds seven label/value lines joined by newlines, with no newline after the last one. Every
     * value is a literal in this method, so nothing here is read from the package or build
     * configuration at run time.
     */
    private String getVersionInfo() {
        final StringBuilder builder = new StringBuilder();
        builder.append("渠道号：").append(1370100).append("\n");
        builder.append("发布日期：").append("20170710").append("\n");
        builder.append("VersionName：").append("3.3.3").append("\n");
        builder.append("VersionCode：").append(333).append("\n");
        builder.append("包名：").append("net.tym.tcyl").append("\n");
        builder.append("是否开启日志：").append(false).append("\n");
        builder.append("服务器地址：").append("http://server.example");
        return builder.toString();
    }

    /**
     * Must run after ButterKnife.bind has assigned both text views, because they are null until
     * then.
     */
    private void initViews() {
        mTxtTitle.setText(getContext().getResources().getString(R.string.app_name));
        mTxtAboutUs.setText(getVersionInfo());
    }

    /**
     * The argument bundle is empty, and nothing in this class reads arguments back.
     */
    public static AboutUsDialog newInstance() {
        Bundle args = new Bundle();
        AboutUsDialog fragment = new AboutUsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dismiss() {
        // dismissAllowingStateLoss removes the dialog even after the host has saved its state.
        // Only if it throws does the code retry the plain dismiss, and a failure there is not
        // caught.
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            super.dismiss();
        }
    }

    @OnClick(R.id.btnOk)
    public void onClick() {
        // Goes through the overridden dismiss, so the OK button gets the same fallback.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate. STYLE_NO_FRAME drops the default frame, so the layout and AgePickerTheme
        // decide the look.
        setStyle(STYLE_NO_FRAME, R.style.AgePickerTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_about_us_dialog, container, false);
        // Assigns mTxtTitle and mTxtAboutUs and wires btnOk through AboutUsDialog_ViewBinding.
        // initViews depends on this running first.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Skips the call while this instance is already added, so the same fragment is not
            // added a second time.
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

}
