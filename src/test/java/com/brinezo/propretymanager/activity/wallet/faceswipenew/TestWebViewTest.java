/*
 * Launches the pay web page directly with an intent whose "url" extra carries an address. It then
 * reads the WebView's shadow to check that exactly that address was loaded and that the bridge
 * object is registered under the name the page script calls.
 */
package com.brinezo.propretymanager.activity.wallet.faceswipenew;

import android.content.Intent;
import android.webkit.WebView;

import com.brinezo.propretymanager.juxian.R;
import com.prireren.ICBCNativeWebViewCoreProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The JFB pay page opens the url the pay screens send, with the bank bridge on it. */
@RunWith(RobolectricTestRunner.class)
public class TestWebViewTest {

    @Test
    public void opensTheUrlWithTheBridge() {
        String url = "http://203.0.113.10/jshop/appinterface/shop/AppAccountTransfer.action?orderIdString=8_13800000000";
        TestWebView page = (TestWebView) Host.launch(TestWebView.class, new Intent().putExtra("url", url));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView_testWebView));
        // The page must load the string as given, with its query left in.
        assertEquals(url, web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("ICBCNativeWebViewCoreProxy") instanceof ICBCNativeWebViewCoreProxy);
    }
}
