/*
 * Shows a title and an OK button; tapping OK shows a toast, issues a GET to the url passed to
 * newInstance and dismisses at once. The response is parsed as MsgProxyToastResponse. If its data
 * reports failure, InfoDisplayActivity opens with the title and url the server returned; on
 * success another toast appears. A null parse result or null data leads to no visible action.
 */
package com.solvoza.assignation.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.future.android.util.ToastUtils;
import com.solvoza.assignation.activity.InfoDisplayActivity;
import com.solvoza.assignation.common.SingleAssignationApplication;
import com.solvoza.assignation.utils.JsonUtils;
import com.solvoza.assignation.sdk.bean.common.MsgProxyToast;
import com.solvoza.assignation.sdk.bean.common.MsgProxyToastResponse;
import com.solvoza.assignation.sdk.http.core.HttpClient;

import net.tym.tcyl.R;

public class MsgProxyToastDialog extends BaseDialogFragment {

    @BindView(R.id.txtTitle)
    TextView mTxtTitle;

    private String mTitle;
    private String mUrl;
    public static MsgProxyToastDialog newInstance(String  title,String url){
        Bundle args = new Bundle();
        MsgProxyToastDialog fragment = new MsgProxyToastDialog();
        args.putString("title", title);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the title and url that newInstance stored, so the arguments bundle must come from
     * newInstance.
     */
    @Override
    protected void initVariables() {
        super.initVariables();
        mTitle = getArguments().getString("title");
        mUrl = getArguments().getString("url");
    }

    /**
     * Relies on initVariables having already filled mTitle and on mTxtTitle being bound before
     * this runs.
     */
    @Override
    protected void bindView(View viewRoot) {
        super.bindView(viewRoot);
        mTxtTitle.setText(mTitle);
    }

    /**
     * 重载 获取Dialog布局方法。
     */
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_msg_proxy_toast,container,false);
    }

    @OnClick(R.id.btnOk)
    public void onClick() {
        ToastUtils.show(SingleAssignationApplication.getInstance(),"购买中...");
        // The callback uses only the application instance, never this fragment, so its work does
        // not depend on the dialog still being shown. The dismiss call below runs right after the
        // request is issued, without waiting for onSuccess.
        HttpClient.getInstance().get(mUrl, new HttpClient.StringCallback() {
            @Override
            public void onSuccess(String text) {
                MsgProxyToastResponse msgProxyToastResponse = JsonUtils.fromJson(text,
                        MsgProxyToastResponse.class);
                if (msgProxyToastResponse != null) {
                    MsgProxyToast entity = msgProxyToastResponse.getData();
                    if (entity != null) {
                        if (!entity.isSuccess()) {
                            //购买失败
                            InfoDisplayActivity.start(SingleAssignationApplication.getInstance(), entity.getTitle(), entity.getUrl());
                        } else {
                            //购买成功
                            ToastUtils.show(SingleAssignationApplication.getInstance(),"购买成功");
                        }
                    }
                }

            }
        });

        dismiss();
    }

}
