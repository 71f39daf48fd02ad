/*
 * Two-button confirmation dialog. OK calls the listener's onOkClicked, cancel only closes, and
 * both buttons dismiss the dialog. Without a listener set through setListener, OK does nothing
 * beyond closing.
 */
package com.solvoza.assignation.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import net.tym.tcyl.R;

/**
 * 购买照片确认弹框
 */

public class BuyPhotoAndVideoDialogFragment extends BaseDialogFragment {

    private OnClickListener listener;

    public static BuyPhotoAndVideoDialogFragment newInstance(){
        Bundle args = new Bundle();
        BuyPhotoAndVideoDialogFragment fragment = new BuyPhotoAndVideoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent) {
        // With a non-null parent, this two-argument inflate attaches the layout to the parent and
        // returns the parent; with a null parent it returns the inflated view.
        return inflater.inflate(R.layout.layout_buy_confirm_dialog, parent);
    }

    @OnClick({R.id.btnCancel, R.id.btnOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                if (listener != null) {
                    dismiss();
                }
                break;
            case R.id.btnOk:
                if (listener != null) {
                    listener.onOkClicked();
                    dismiss();
                }
                break;
        }
        // Runs for both buttons whether or not a listener is set, so the dialog always closes on a
        // click.
        dismiss();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
