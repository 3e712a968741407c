// Stand-in for the face-liveness SDK's com.pelranor.bh.library.LibLiveDetect (a device-bound
// native detector, not served by any registry and not rebuilt). init always fails, as on a
// device without the detector, so DetectController takes its init-failure path. The frames it is
// given go to the image store it shares with MotionLivenessApi.
package com.pelranor.bh.library;

import android.content.Context;

import com.sensetime.library.finance.liveness.MotionLivenessApi;

public class LibLiveDetect {

    private static final LibLiveDetect INSTANCE = new LibLiveDetect();

    public static ResultCode init(Context context) {
        return ResultCode.E_INIT_FAILED;
    }

    public static LibLiveDetect getInstance() {
        return INSTANCE;
    }

    public ResultCode prepare(int difficulty) {
        return ResultCode.E_NOT_INITIALIZED;
    }

    /** Ends a detection; with saveImages the captured frames become the last detect images. */
    public void stopDetect(boolean saveProtoBuf, boolean saveImages) {
        MotionLivenessApi.getInstance().endDetect(saveImages);
    }

    /** Keeps the frame; no face is ever found here, so the answer is null. */
    public FaceInfo detect(byte[] nv21, Size previewSize, Size containerSize, int cameraOrientation,
                           BoundaryInfo boundary) {
        MotionLivenessApi.getInstance().addDetectImage(nv21);
        return null;
    }

    public boolean setMotion(int motion) {
        return true;
    }

    /** The latest captured frame, or null. */
    public byte[] getDetectImageData() {
        return MotionLivenessApi.getInstance().getLatestImage();
    }

    public void release() {
        MotionLivenessApi.getInstance().endDetect(false);
    }
}
