/*
 * Exposes a pay method to JavaScript that runs the Alipay payment for an order string off the
 * calling thread and shows a toast for the result status. The worker thread hands the status to
 * resultHandler, which runs on the looper it was bound to when the bridge was built.
 */
package com.solvoza.assignation.payment;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.alipay.sdk.app.PayTask;
import com.future.android.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.solvoza.assignation.common.BaseActivity;

import java.util.Map;

public class AliPayJsBridge
{
    private BaseActivity activity;

    public AliPayJsBridge(BaseActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Built together with the bridge, so the bridge must be created on a thread with a Looper.
     * Status 9000 and status 8000 each get their own toast, and any other status gets the failure
     * toast.
     */
    private Handler resultHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch ((String) msg.obj)
            {
                case "9000":
                {
                    ToastUtils.show(activity, "支付成功");
                    break;
                }
                case "8000":
                {
                    ToastUtils.show(activity, "正在处理中");
                    break;
                }
                default:
                    ToastUtils.show(activity, "支付失败");
            }
        }
    };

    @JavascriptInterface
    public void pay(final String orderInfo)
    {
        Runnable payRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    PayTask payTask = new PayTask(activity);
                    Map<String, String> result = payTask.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = 100;
                    msg.obj = result.get("resultStatus");
                    resultHandler.sendMessage(msg);
                }
                catch (Exception e)
                {
                    Logger.e(e.getMessage());
                }
            }
        };

        // payV2 blocks until the payment flow finishes, so it runs on a new thread; exceptions
        // there are only logged and show no toast.
        new Thread(payRunnable).start();
    }
}
