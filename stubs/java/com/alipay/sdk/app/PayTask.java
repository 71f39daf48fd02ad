// Stand-in for the outside payment SDK's PayTask: no payment is made; payV2 answers "6001" (cancelled) unless a
// test itself set another status with setResultStatusForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String resultStatusForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only; null restores the unpaid answer. */
    public static void setResultStatusForTest(String resultStatus) {
        resultStatusForTest = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = resultStatusForTest;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status != null ? status : "6001");
        result.put("result", "");
        result.put("memo", status != null ? "" : "用户取消");
        return result;
    }
}
