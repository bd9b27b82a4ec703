package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the payment SDK's PayTask, which is not served. No sign-in and no network: every
 * payment answers unpaid (resultStatus 6001, memo 用户取消) unless a test has set {@link #paid}.
 */
public class PayTask {
    /** Set only by tests: true makes payV2 answer paid (resultStatus 9000). */
    public static volatile boolean paid = false;

    public PayTask(Activity activity) {
    }

    /**
     * Returns the result map the callers read: resultStatus, result and memo. showLoading is
     * ignored, as nothing is shown.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", String.valueOf(orderInfo));
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
