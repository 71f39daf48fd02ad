/*
 * Asks the user to confirm leaving. Cancel dismisses the dialog, while Submit only calls the
 * registered ExitDialogListener.onExit and leaves the dialog open. Submit does nothing if no
 * listener is set.
 */
package com.solvoza.assignation.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import net.tym.tcyl.R;

public class ExitDialog extends BaseDialogFragment {

    private ExitDialogListener mExitDialogListener;

    /**
     * The dialog is given an empty arguments bundle, because it reads no arguments.
     */
    public static ExitDialog newInstance() {
        Bundle bundle = new Bundle();
        ExitDialog exitDialog = new ExitDialog();
        exitDialog.setArguments(bundle);
        return exitDialog;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the view is returned unattached to viewGroup.
        return inflater.inflate(R.layout.fragment_exit, viewGroup, false);
    }

    @OnClick({R.id.btnCancel, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                if (mExitDialogListener != null) {
                    mExitDialogListener.onExit();
                }
                break;
        }
    }

    /**
     * Only one listener is held. A later call replaces it, and null makes Submit do nothing.
     */
    public void setExitDialogListener(ExitDialogListener exitDialogListener) {
        mExitDialogListener = exitDialogListener;
    }

    public interface ExitDialogListener {
        void onExit();
    }

}
