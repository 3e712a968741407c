/*
 * Reuses all of TestWebView's page setup, bridge and result forwarding, overriding only
 * setupContent to use its own layout, header title and a fixed address from DataConst, so the url
 * extra is ignored here.
 */
package com.brinezo.propretymanager.activity.wallet.facelive;

import android.webkit.WebView;

import com.brinezo.propretymanager.activity.wallet.faceswipenew.TestWebView;
import com.brinezo.propretymanager.common.DataConst;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;

/**
 * 人脸识别（活体检测）页：工行的活体识别网页，桥接与结果回传同TestWebView；
 * 页面发起的检测由AliveActivity（DetectController）完成
 */
public class Activity_FaceRecognition extends TestWebView {

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_face_recognition);
        initPage((HeaderView) findViewById(R.id.headerView_faceRecognition), (WebView) findViewById(R.id.webView_faceRecognition),
                R.string.myWallet_faceRecognition_title, DataConst.URL_FACELIVE_RECOGNITION);
    }
}
