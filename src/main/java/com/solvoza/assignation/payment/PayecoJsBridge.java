/*
 * Exposes a pay method to JavaScript that forwards the page's payment request string to the Payeco
 * plugin and reports the result through toasts. The callback first checks errCode, then parses the
 * result JSON and branches on respCode and Status. Only a successful payment opens
 * VipCenterActivity, one second after its toast. Exceptions from starting the plugin are logged
 * with no feedback to the page.
 */
package com.solvoza.assignation.payment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.future.android.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.payeco.android.plugin.PayecoPluginPayCallBack;
import com.payeco.android.plugin.PayecoPluginPayIn;
import com.solvoza.assignation.activity.VipCenterActivity;
import com.solvoza.assignation.common.BaseActivity;
import com.solvoza.assignation.common.SingleAssignationApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayecoJsBridge
{
    private BaseActivity activity;

    public PayecoJsBridge(BaseActivity activity)
    {
        this.activity = activity;
    }

    @JavascriptInterface
    public void pay(final String inputParam)
    {
        try {
            // The request string is passed unchanged under upPay.Req, next to a fixed environment
            // value and the app's package name.
            Map<String, Object> inputParams = new HashMap<String, Object>();
            inputParams.put("Environment", "01");
            inputParams.put("upPay.Req", inputParam);
            inputParams.put("thePackageName", "net.tym.tcyl");
            PayecoPluginPayIn.doPay(activity,
                    inputParams,
                    new PayecoPluginPayCallBack() {

                        @SuppressLint("ShowToast")
                        @Override
                        public void callBack(String result, String errCode, String errMsg) {
                            // A non-null errCode is treated as failure whatever result holds; code
                            // and message are both logged and shown.
                            if( null != errCode ) {
                                // 发生错误
                                Logger.t("test").e("errCode:" + errCode);
                                Logger.t("test").e("errMsg:" + errMsg);
                                ToastUtils.show(SingleAssignationApplication.getInstance(),
                                        String.format("发生异常，错误码：%s，错误描述：%s", errCode, errMsg));
                            } else {
                                // 成功
                                try {
                                    JSONObject resJson = new JSONObject(result);
                                    // getString throws JSONException when a key is missing, and
                                    // all three keys are read before any branch. A result lacking
                                    // Status therefore shows nothing, even for W101, since the
                                    // exception is only printed.
                                    String respCode = resJson.getString("respCode");// 交易响应码
                                    String respDesc = resJson.getString("respDesc");// 交易响应描述
                                    String status = resJson.getString("Status");
                                    // W101 shows the plugin's own description, and a respCode
                                    // other than W101 or 0000 produces no toast at all.
                                    if ("W101".equals(respCode)) {
                                        ToastUtils.show(SingleAssignationApplication.getInstance(), respDesc);
                                    } else if ("0000".equals(respCode)) {
                                        switch (status) {
                                            // With respCode 0000, Status 02 counts as paid and any
                                            // other Status as failed.
                                            case "02":
                                                // After the success toast, a Handler bound to the
                                                // callback thread's looper opens VipCenterActivity
                                                // 1000 ms later.
                                                ToastUtils.show(activity, "支付成功");
                                                // 支付成功
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        VipCenterActivity.start(activity);
                                                    }
                                                }, 1000);
                                                break;
                                            default:
                                                ToastUtils.show(activity, "支付失败");
                                                // 支付失败
                                                break;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
