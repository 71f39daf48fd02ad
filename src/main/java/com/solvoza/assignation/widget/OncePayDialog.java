/*
 * Shows a frameless confirmation dialog with cancel and submit buttons. Cancel only dismisses.
 * Submit opens InfoDisplayActivity with the title and url given to newInstance and calls
 * payIntercept, but only when both values are non-empty; it then dismisses in either case. show
 * and dismiss are overridden so that showing or closing after the host's state has been saved
 * falls back to state-loss variants instead of throwing to the caller.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.solvoza.assignation.activity.InfoDisplayActivity;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;

import net.tym.tcyl.R;

public class OncePayDialog extends DialogFragment{

    private String extraUrl;
    private String extraTitle;

    public static OncePayDialog newInstance(String url,String title){
       Bundle args = new Bundle();
        OncePayDialog fragment = new OncePayDialog();
        args.putString("url", url);
        args.putString("title",title);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Tries the state-loss variant first; only if that throws is the message logged and the normal
     * dismiss attempted.
     */
    @Override
    public void dismiss() {
        try {
            //允许在状态保存后关闭，失败时退回普通关闭
            dismissAllowingStateLoss();
        } catch (Exception e) {
            Logger.e(e.getMessage());
            super.dismiss();
        }
    }

    /**
     * getArguments is not null-checked, so instances must come from newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extraUrl = getArguments().getString("url");
        extraTitle = getArguments().getString("title");
        setStyle(STYLE_NO_FRAME,R.style.AgePickerTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.layout_dialog_once_pay,container,false);
        ButterKnife.bind(this,view);
        return view;
    }
    /**
     * The isAdded checks keep a repeated show call from adding the same fragment twice. If the
     * normal show throws IllegalStateException, the fragment is added in a transaction committed
     * with commitAllowingStateLoss instead.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (IllegalStateException e) {
            if (!isAdded()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this,tag);
                ft.commitAllowingStateLoss();
            }
        }
    }
    @OnClick({R.id.btnCancel,R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                if (!TextUtils.isEmpty(extraTitle)&&!TextUtils.isEmpty(extraUrl)) {
                    InfoDisplayActivity.start(getContext(), extraTitle, extraUrl);
                    payIntercept();
                }
                dismiss();
                break;
        }
    }
    /**
     * Runs only from the submit branch, after InfoDisplayActivity has been started, and subscribes
     * through ApiClient with a String callback; being protected, a subclass can override what
     * happens at this step.
     */
    protected void payIntercept() {
        ApiClient.getInstance().subscribe(new ApiSubscriber<>(new ApiCallback<String>() {
            @Override
            public void onNext(String response) {
            }
        }));
    }
}
