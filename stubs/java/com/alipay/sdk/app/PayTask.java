// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by any registry). Billing
// is not rebuilt: payV2 answers resultStatus "6001" (cancelled, unpaid) unless a test has called
// PayTask.answerPaid(true), after which it answers "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    /** Test hook: true makes the following payV2 calls answer paid, false unpaid again. */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
