/*
 * Shows a frameless confirmation dialog with two description lines taken from its arguments.
 * newInstance stores both strings in the arguments bundle, and onCreateView reads them back to
 * fill the two text views once ButterKnife has bound them. The OK button posts code 6 with an
 * empty string on RxBus and then dismisses, while Cancel only dismisses. The show(FragmentManager)
 * overload always uses the tag "confirm_dialog".
 */
package com.solvoza.assignation.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.solvoza.assignation.rxbus.RxBus;

import net.tym.tcyl.R;

public class ConfirmDialogFragment extends DialogFragment {

    @BindView(R.id.txtTitle)
    TextView mTxtTitle;
    @BindView(R.id.txtFirstDesc)
    TextView mTxtFirstDesc;
    @BindView(R.id.txtSecondDesc)
    TextView mTxtSecondDesc;

    private String mFirstTitle;
    private String mSecondTitle;

    /**
     * Arguments go into a Bundle rather than fields so they survive the system recreating the
     * fragment. onCreateView reads them back under the same keys, and a null argument is stored as
     * null.
     */
    public static ConfirmDialogFragment newInstance(String firstTitle, String secondTitle) {
        Bundle bundle = new Bundle();
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        bundle.putString("firstTitle", firstTitle);
        bundle.putString("secondTitle", secondTitle);
        confirmDialogFragment.setArguments(bundle);
        return confirmDialogFragment;
    }

    @OnClick({R.id.btnCancel, R.id.btnOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                // Only OK posts. The event is sent before dismiss runs, so it goes out even if
                // dismissing then fails.
                RxBus.getInstance().post(6, "");
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the standard dialog frame, so the layout and the AgePickerTheme
        // style draw the whole window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AgePickerTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, and
        // DialogFragment sets that content only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_confirm_dialog, container, false);
        // Binding must come before the setText calls, because the TextView fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        mFirstTitle = getArguments().getString("firstTitle");
        mSecondTitle = getArguments().getString("secondTitle");
        // A null or empty argument shows as an empty line, not the text "null".
        mTxtFirstDesc.setText(TextUtils.isEmpty(mFirstTitle) ? "" : mFirstTitle);
        mTxtSecondDesc.setText(TextUtils.isEmpty(mSecondTitle) ? "" : mSecondTitle);
        return view;
    }

    /**
     * The isAdded check stops repeated calls from adding the fragment twice. If show throws, the
     * message is logged and the fragment is added through a transaction that allows state loss,
     * under the same tag.
     */
    public void show(FragmentManager fragmentManager) {
        try {
            if (!isAdded()) {
                show(fragmentManager, "confirm_dialog");
            }
        } catch (Exception ex) {
            // The fallback reuses the fragment's own instance. A commit that allows state loss can
            // drop the dialog if the host is later restored.
            Logger.e(ex.getMessage());
            fragmentManager.beginTransaction().add(this, "confirm_dialog").commitAllowingStateLoss();
        }
    }
}
