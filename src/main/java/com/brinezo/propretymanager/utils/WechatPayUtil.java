/*
 * Holds one process-wide WeChat API client and turns a server-supplied parameter set into a WeChat
 * pay request. getInstance returns null until init has run. doPay stores the callback, checks that
 * WeChat is installed and recent enough and that all seven parameters are non-empty, then sends a
 * PayReq. The result comes back later when WXPayEntryActivity calls onResp. onResp and every error
 * path hand the stored callback out once and then clear it.
 */
package com.brinezo.propretymanager.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brinezo.propretymanager.bean.WechatPayParam;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：init后doPay调起微信，结果由WXPayEntryActivity通过onResp交回
 */
public class WechatPayUtil {

    public static final int NO_OR_LOW_WX = 1;       // 未安装微信或微信版本过低
    public static final int ERROR_PAY_PARAM = 2;    // 支付参数错误
    public static final int ERROR_PAY = 3;          // 支付失败

    /**
     * Null until init; calling init again replaces the instance, and any pending callback goes
     * with it.
     */
    private static WechatPayUtil instance;
    private IWXAPI api;
    private WXPayResultCallBack callBack;

    private WechatPayUtil(Context context, String appId) {
        // Uses the application context, so the singleton does not keep an activity alive.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        api.registerApp(appId);
    }

    public static void init(Context context, String appId) {
        instance = new WechatPayUtil(context, appId);
    }

    public static WechatPayUtil getInstance() {
        return instance;
    }

    public IWXAPI getWXApi() {
        return api;
    }

    public void doPay(WechatPayParam param, WXPayResultCallBack callBack) {
        // Only one callback is kept: a second doPay before the first result arrives replaces it,
        // and the first caller is never notified.
        this.callBack = callBack;
        // PAY_SUPPORTED_SDK_INT is the SDK's lowest WeChat API level that supports payment.
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            answer(NO_OR_LOW_WX);
            return;
        }
        if (param == null || TextUtils.isEmpty(param.getAppid()) || TextUtils.isEmpty(param.getPartnerid())
                || TextUtils.isEmpty(param.getPrepayid()) || TextUtils.isEmpty(param.getPackageValue())
                || TextUtils.isEmpty(param.getNoncestr()) || TextUtils.isEmpty(param.getTimestamp())
                || TextUtils.isEmpty(param.getSign())) {
            answer(ERROR_PAY_PARAM);
            return;
        }
        PayReq req = new PayReq();
        req.appId = param.getAppid();
        req.partnerId = param.getPartnerid();
        req.prepayId = param.getPrepayid();
        req.packageValue = param.getPackageValue();
        req.nonceStr = param.getNoncestr();
        req.timeStamp = param.getTimestamp();
        req.sign = param.getSign();
        // When sendReq returns false, ERROR_PAY is reported at once; when it returns true, the
        // result arrives later through onResp.
        if (!api.sendReq(req))
            answer(ERROR_PAY);
    }

    /** 微信返回的errCode：0成功，-2取消，其余失败 */
    public void onResp(int errCode) {
        if (errCode == 0) {
            WXPayResultCallBack cb = callBack;
            callBack = null;
            if (cb != null)
                cb.onSuccess();
        } else if (errCode == -2) {
            WXPayResultCallBack cb = callBack;
            callBack = null;
            if (cb != null)
                cb.onCancel();
        } else {
            answer(ERROR_PAY);
        }
    }

    private void answer(int error) {
        // The callback is cleared before it is invoked, so each payment reports once, and a
        // callback that starts a new payment from inside keeps that new callback.
        WXPayResultCallBack cb = callBack;
        callBack = null;
        if (cb != null)
            cb.onError(error);
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
