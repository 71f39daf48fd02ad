// Stand-in for the outside payment plugin's entry: no payment is made; the callback (on the main thread) reports
// respCode "0000" with Status "01", i.e. not paid.
package com.payeco.android.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class PayecoPluginPayIn {
    private PayecoPluginPayIn() {
    }

    /**
     * activity and params are ignored; no payment screen opens.
     */
    public static void doPay(Activity activity, Map<String, Object> params, final PayecoPluginPayCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.callBack("{\"respCode\":\"0000\",\"respDesc\":\"未支付\",\"Status\":\"01\"}", null, null);
            }
        });
    }
}
