package com.brinezo.propretymanager.activity.wallet.facelive;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brinezo.propretymanager.activity.wallet.Wallet;
import com.brinezo.propretymanager.common.DataConst;
import com.brinezo.propretymanager.juxian.R;
import com.pridelia.ui.AliveActivity;
import com.prireren.ICBCNativeWebViewCoreProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The face page from the wallet's top icon; the page asks the bank bridge for a face check.
 * The detector's SDK cannot start here, so the check says so and answers nothing to the page; a
 * finished check's photo reaches the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class Activity_FaceRecognitionTest {

    @Test
    public void faceCheckAnswersThePage() throws Exception {
        // The wallet's top icon opens this face page; the page loads the face-recognition URL and
        // registers the bridge under the name its script calls.
        Wallet.reset(0);
        Wallet.open();
        Activity page = Host.click(R.id.imageView_fragment_myWallet_center_topIcon);
        assertTrue(page instanceof Activity_FaceRecognition);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView_faceRecognition));
        assertEquals(DataConst.URL_FACELIVE_RECOGNITION, web.getLastLoadedUrl());

        // the page's call, on the WebView's bridge thread: only @JavascriptInterface methods are open to it
        ICBCNativeWebViewCoreProxy bridge = (ICBCNativeWebViewCoreProxy) web.getJavascriptInterface("ICBCNativeWebViewCoreProxy");
        // WebView exposes only methods annotated with @JavascriptInterface to page script, so
        // losing the annotation would cut the page off without failing anything else.
        assertTrue(bridge.getClass().getMethod("faceRecognition", String.class).isAnnotationPresent(JavascriptInterface.class));
        fromBridge(bridge, "{\"callback\":\"onFace\"}");
        // The camera permission request keeps the face page on top; no detector screen starts
        // before the permission is granted.
        assertTrue(Host.settle() == page);
        // the first time only the system asks; refused and asked again, the page sends the user to settings
        assertEquals(Manifest.permission.CAMERA, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // The first refusal shows only the system prompt. The page's own dialog sending the user
        // to settings comes after it.
        assertTrue(!Host.shows("此功能需要开启相机权限方可使用，请前往权限管理中打开"));
        fromBridge(bridge, "{\"callback\":\"onFace\"}");
        Host.settle();
        assertTrue(Host.shows("此功能需要开启相机权限方可使用，请前往权限管理中打开"));
        Host.clickText("取消");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        fromBridge(bridge, "{\"callback\":\"onFace\"}");
        assertTrue(Host.settle() instanceof AliveActivity);
        // The detector starts but its SDK fails to initialise. The user sees the error code and
        // the page gets no callback.
        assertTrue(Wallet.waitFor("人脸识别暂不可用（E_INIT_FAILED）"));
        assertTrue(Host.back() == page);
        // The URL is unchanged, so no javascript: call reached the page after the failed check.
        assertEquals(DataConst.URL_FACELIVE_RECOGNITION, web.getLastLoadedUrl());

        // what a finished check hands back
        shadowOf(page).receiveResult(new Intent(page, AliveActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("result_img_data", new byte[]{1, 2, 3}));
        // The callback name comes from the page's "callback" field. The bytes 1, 2, 3 in Base64
        // give "AQID", and with no video, userVideo is an empty string.
        assertEquals("javascript:onFace({\"userPhoto\":\"AQID\",\"userVideo\":\"\"})", web.getLastLoadedUrl());
    }

    /** Calls the bridge as the page does, from a thread other than the main one. */
    private static void fromBridge(final ICBCNativeWebViewCoreProxy bridge, final String param) throws InterruptedException {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                bridge.faceRecognition(param);
            }
        }, "JavaBridge");
        // join makes the call return before the test goes on. Anything it posts to the main thread
        // still waits for Host.settle.
        t.start();
        t.join();
    }
}
