/*
 * Runs an Alipay payment off the main thread and reports the outcome through a callback on the
 * main thread. doPay starts a worker thread that calls PayTask.payV2 with the order string and
 * reads the resultStatus entry from the returned map. It posts that status to a main-looper
 * Handler, and onResult maps it to onSuccess, onDealing, onCancel or onError with one of the three
 * error constants.
 */
package com.brinezo.propretymanager.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调用PayTask.payV2，按resultStatus在主线程回调结果
 */
public class AlipayPayUtil {

    public static final int ERROR_RESULT = 1;   // 没有返回结果
    public static final int ERROR_PAY = 2;      // 支付失败
    public static final int ERROR_NETWORK = 3;  // 网络连接出错

    private Activity context;
    private String orderInfo;
    private AlipayResultCallBack callBack;

    public AlipayPayUtil(Activity context, String orderInfo, AlipayResultCallBack callBack) {
        this.context = context;
        this.orderInfo = orderInfo;
        this.callBack = callBack;
    }

    public void doPay() {
        // The Handler is bound to the main looper, so callbacks reach UI code on the main thread
        // whichever thread called doPay.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null result map and a map without resultStatus both end up as a null status,
                // which is reported as ERROR_RESULT.
                Map<String, String> result = new PayTask(context).payV2(orderInfo, true);
                final String status = result == null ? null : result.get("resultStatus");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(status);
                    }
                });
            }
        }).start();
    }

    private void onResult(String status) {
        // With no callback the result is dropped silently.
        if (callBack == null)
            return;
        // A null or empty status ends here and is never passed to the switch below.
        if (TextUtils.isEmpty(status)) {
            callBack.onError(ERROR_RESULT);
            return;
        }
        switch (status) {
            case "9000":    // 支付成功
                callBack.onSuccess();
                break;
            case "8000":    // 处理中
            case "6004":    // 结果未知
                callBack.onDealing();
                break;
            case "6001":    // 用户取消
                callBack.onCancel();
                break;
            case "6002":    // 网络出错
                callBack.onError(ERROR_NETWORK);
                break;
            // Any status code not listed above is reported as ERROR_PAY.
            default:
                callBack.onError(ERROR_PAY);
                break;
        }
    }

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
