/*
 * JavaScript bridge object. When the page calls faceRecognition, it checks the camera permission
 * on the UI thread, saves the page's callback name in a static field and starts AliveActivity for
 * a result under request code 1200. ICBCWebViewNativeCoreProxy later reads that field to call the
 * page back.
 */
package com.prireren;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.pridelia.ui.AliveActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class ICBCNativeWebViewCoreProxy {

    protected Activity mContext;
    public final static int EPAY_FACE_ALIVE_REQUEST_CODE = 1200;
    /**
     * Static, so all instances share it and the most recent call wins.
     */
    public static String EPAY_FACE_ALIVE_CALLBACK;

    public ICBCNativeWebViewCoreProxy(Activity mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void faceRecognition(final String param){
        // the page calls on the WebView's bridge thread; the permission dialog needs the UI thread
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without the camera permission, nothing is started and the page gets no callback.
                if(ICBCCommonUtil.checkPermission(mContext,ICBCComponentApplication.NOT_NEEDANSWER, Manifest.permission.CAMERA)){
                    Gson gson = new Gson();
                    // param is parsed as a JSON object of string values whose "callback" key names
                    // the JS function, for example {"callback":"onFace"}.
                    HashMap<String,String> params = gson.fromJson(param,new TypeToken<HashMap<String,String>>() {}.getType());
                    EPAY_FACE_ALIVE_CALLBACK = params.get("callback");
                    Intent AliveIntent = new Intent(mContext, AliveActivity.class);
                    mContext.startActivityForResult(AliveIntent,EPAY_FACE_ALIVE_REQUEST_CODE);
                }
            }
        });
    }

}
