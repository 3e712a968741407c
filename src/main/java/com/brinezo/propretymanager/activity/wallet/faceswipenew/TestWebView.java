/*
 * Hosts a WebView page that can call into native code through a JavaScript bridge and get a face
 * check result back. onCreate calls setupContent, which subclasses override to choose the layout,
 * title and address, and setupContent calls initPage to wire up the header, settings and bridge
 * and then load the page. The webView field set there is shared by onActivityResult, onBackPressed
 * and onDestroy.
 */
package com.brinezo.propretymanager.activity.wallet.faceswipenew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.prireren.ICBCNativeWebViewCoreProxy;
import com.prireren.ICBCWebViewNativeCoreProxy;

/**
 * 打开extra "url"给的网页（聚富宝支付），页面可经工行桥ICBCNativeWebViewCoreProxy发起人脸识别，
 * 识别结果由ICBCWebViewNativeCoreProxy交回页面的回调函数
 */
public class TestWebView extends Activity_Base {

    /** 页面调用原生的对象名：window.ICBCNativeWebViewCoreProxy.faceRecognition('{"callback":"fn"}') */
    public static final String JS_BRIDGE_NAME = "ICBCNativeWebViewCoreProxy";

    /**
     * Null until initPage runs; every later use checks for that.
     */
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base registration is done before any layout or page
        // load.
        setupContent();
    }

    /** 设置布局并打开网页；子类换成自己的布局和地址 */
    protected void setupContent() {
        setContentView(R.layout.activity_test_web_view);
        initPage((HeaderView) findViewById(R.id.headerView_testWebView), (WebView) findViewById(R.id.webView_testWebView),
                R.string.testWebView_title, getIntent().getStringExtra("url"));
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void initPage(HeaderView headerView, WebView webView, @StringRes int title, String url) {
        headerView.setTitle(title);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });

        this.webView = webView;
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to reach the bridge object added below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页内跳转留在本页
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // The bridge receives this activity and is exposed to page scripts under JS_BRIDGE_NAME.
        webView.addJavascriptInterface(new ICBCNativeWebViewCoreProxy(this), JS_BRIDGE_NAME);
        // With no url the WebView is set up but stays empty.
        if (url != null)
            webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the base handling, the result is forwarded only for the face request code with
        // RESULT_OK and non-null data, and only once the WebView exists; cancelled or failed runs
        // are dropped silently.
        super.onActivityResult(requestCode, resultCode, data);
        // 人脸识别（AliveActivity）完成：照片和视频交回页面
        if (requestCode == ICBCNativeWebViewCoreProxy.EPAY_FACE_ALIVE_REQUEST_CODE && resultCode == RESULT_OK
                && data != null && webView != null)
            ICBCWebViewNativeCoreProxy.faceRecognition(webView, data);
    }

    @Override
    public void onBackPressed() {
        // Walks back through page history first, so both the header back arrow and the system key
        // leave the screen only from the first page.
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null)
            webView.destroy();
        super.onDestroy();
    }
}
