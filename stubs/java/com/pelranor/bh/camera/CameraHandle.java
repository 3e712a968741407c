// Stand-in for the face-liveness SDK's com.pelranor.bh.camera.CameraHandle (device-bound, not
// served by any registry): the front camera and its recorder. No camera is opened on this host,
// so no frames are delivered and no video is recorded.
package com.pelranor.bh.camera;

public enum CameraHandle {
    INSTANCE;

    public void initRecording(int durationMillis, String videoDirectory) {
    }

    public void setOnCameraListener(OnCameraListener listener) {
    }

    public void preparedRecoder() {
    }

    public int getCameraPreviewWidth() {
        return 640;
    }

    public int getCameraPreviewHeight() {
        return 480;
    }

    /** Front camera, mounted rotated as on most phones. */
    public int getCameraOrientation() {
        return 270;
    }

    public void stopVideoRecoder() {
    }

    /** No video is recorded here. */
    public String getVideoName() {
        return null;
    }
}
