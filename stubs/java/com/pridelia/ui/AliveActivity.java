// Stand-in for the face-liveness SDK's com.pridelia.ui.AliveActivity (maker's screen, not served
// by any registry): the face check page started for result by ICBCNativeWebViewCoreProxy. It runs
// com.pridelia.utils.DetectController over the stand-in detector; when the detector cannot start
// (always, on this host) it shows why and answers RESULT_CANCELED. A finished check answers
// RESULT_OK with the face image in "result_img_data" and, when the recorder names a video file,
// that file's bytes in "result_video_data". Built in code, with no resources of its own.
package com.pridelia.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelranor.bh.camera.PreviewView;
import com.pelranor.bh.library.FaceInfo;
import com.pridelia.utils.DetectController;

import java.io.IOException;
import java.io.RandomAccessFile;

public class AliveActivity extends Activity {

    private static final String[] MOTIONS = {"请眨眨眼", "请张张嘴", "请左右摇头", "请上下点头"};

    private TextView textView_hint;
    private boolean failed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        PreviewView previewView = new PreviewView(this);
        root.addView(previewView);
        textView_hint = new TextView(this);
        textView_hint.setTextColor(Color.WHITE);
        textView_hint.setGravity(Gravity.CENTER);
        textView_hint.setText("请将脸部对准屏幕");
        root.addView(textView_hint);
        setContentView(root);
        setResult(RESULT_CANCELED);

        DetectController controller = DetectController.getInstance();
        controller.setOnDetectListener(new DetectController.OnDetectListener() {
            @Override
            public void onAlign(FaceInfo.FaceState state, FaceInfo.FaceDistance distance) {
                showHint(state == FaceInfo.FaceState.NORMAL ? "请保持不动" : "请将脸部对准屏幕");
            }

            @Override
            public void onUpdataMotion(int index, int sequence) {
                showHint(MOTIONS[sequence]);
            }

            @Override
            public void onCompleted(final byte[] image, String video) {
                final byte[] videoData = video != null ? read(video) : null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent data = new Intent().putExtra("result_img_data", image);
                        if (videoData != null) data.putExtra("result_video_data", videoData);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }

            @Override
            public void onState(FaceInfo.FaceState faceState, FaceInfo.FaceDistance faceDistance, Rect faceRect) {
            }

            @Override
            public void onError(String error) {
                failed = true;
                showHint("人脸识别暂不可用（" + error + "）");
            }
        });
        controller.setPreviewView(previewView);
        controller.initAlgorithm(this);
        if (!failed) controller.startDetectTask();
    }

    /** The recorded video file's bytes, or null when it can't be read. */
    private static byte[] read(String path) {
        try {
            RandomAccessFile file = new RandomAccessFile(path, "r");
            byte[] bytes = new byte[(int) file.length()];
            file.readFully(bytes);
            file.close();
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    private void showHint(final String hint) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textView_hint.setText(hint);
            }
        });
    }

    @Override
    protected void onDestroy() {
        DetectController.getInstance().stopDetectTask();
        DetectController.getInstance().release();
        super.onDestroy();
    }
}
