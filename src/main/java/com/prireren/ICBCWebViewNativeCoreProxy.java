/*
 * Encodes the photo and video bytes from the liveness result Intent as Base64 and passes them, as
 * one JSON object, to the page function named in EPAY_FACE_ALIVE_CALLBACK.
 */
package com.prireren;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import org.json.JSONObject;

public class ICBCWebViewNativeCoreProxy {
    public static void faceRecognition(WebView webView,Intent data){
        try {
            byte[] userPhoto = data.getByteArrayExtra("result_img_data");
            byte[] userVideo = data.getByteArrayExtra("result_video_data");

            String photoStr = "";
            String videoStr = "";
            // A missing or empty array is sent as an empty string.
            if(userPhoto != null && userPhoto.length > 0){
                // NO_WRAP leaves out line breaks, so the Base64 text stays inside one JavaScript
                // expression.
                photoStr = Base64.encodeToString(userPhoto,Base64.NO_WRAP);
            }

            if(userVideo != null && userVideo.length > 0){
                videoStr = Base64.encodeToString(userVideo,Base64.NO_WRAP);
            }

            JSONObject result = new JSONObject();
            result.put("userPhoto", photoStr);
            result.put("userVideo", videoStr);

            // With the callback "onFace", this loads
            // javascript:onFace({"userPhoto":"...","userVideo":"..."}).
            webView.loadUrl("javascript:"
                    + ICBCNativeWebViewCoreProxy.EPAY_FACE_ALIVE_CALLBACK
                    + "(" + result.toString() + ")");
        } catch (Exception e) {
            // Any failure, including a null Intent, is only printed, and the page is not called.
            e.printStackTrace();
        }
    }
}
