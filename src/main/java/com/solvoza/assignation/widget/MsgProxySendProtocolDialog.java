/*
 * Shows a two-button dialog inflated from fragment_msg_proxy_send_protocol and reports which
 * button was tapped through an optional IClickListener. The caller builds it with newInstance and
 * registers a listener with setListener before the user taps. txt_use produces clickWho(true) and
 * txt_close produces clickWho(false), and the dialog dismisses itself after either.
 */
package com.solvoza.assignation.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import net.tym.tcyl.R;

public class MsgProxySendProtocolDialog extends BaseDialogFragment {
    public static MsgProxySendProtocolDialog newInstance() {
        Bundle args=new Bundle();
        MsgProxySendProtocolDialog fragment=new MsgProxySendProtocolDialog();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Null until setListener is called; a tap with no listener still dismisses the dialog but
     * reports nothing.
     */
    private IClickListener mListener;

    //回调监听
    public interface IClickListener{
        void clickWho(boolean result);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_msg_proxy_send_protocol,container,false);
    }

    @OnClick({R.id.txt_use,R.id.txt_close})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_use:
                if (mListener!=null) {
                    mListener.clickWho(true);
                }
                break;
            case R.id.txt_close:
                if (mListener!=null) {
                    mListener.clickWho(false);
                }
                break;
        }
        dismiss();
    }

    public void setListener(IClickListener listener) {
        this.mListener = listener;
    }

}
