/*
 * Receives WeChat's callback intents and passes a payment's errCode to the WechatPayUtil
 * singleton, then closes. onCreate and onNewIntent both route the intent through handle, which
 * lets the WeChat API dispatch it to onResp. When no WechatPayUtil was initialised, or the intent
 * is not handled, the activity finishes at once.
 */
package com.brinezo.propretymanager.juxian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brinezo.propretymanager.utils.WechatPayUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 接收微信支付结果，把errCode交给WechatPayUtil后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback intent.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // 没有发起过支付时无从交回，直接关闭
        if (WechatPayUtil.getInstance() == null
                || !WechatPayUtil.getInstance().getWXApi().handleIntent(intent, this))
            finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are passed on; any other response type just closes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
            WechatPayUtil.getInstance().onResp(resp.errCode);
        finish();
    }
}
