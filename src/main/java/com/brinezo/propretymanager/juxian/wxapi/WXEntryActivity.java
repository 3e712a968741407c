/*
 * Activity registered as the WeChat SDK event handler; both the request and the response callbacks
 * have empty bodies, so anything WeChat delivers here is not acted on.
 */
package com.brinezo.propretymanager.juxian.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WXEntryActivity <br />
 * <p>
 * 用于接收微信回调
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
