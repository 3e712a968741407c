// Stand-in for the face-liveness SDK's com.pelranor.bh.camera.OnCameraListener (not served by
// any registry): receives camera preview frames (NV21) and camera errors.
package com.pelranor.bh.camera;

public interface OnCameraListener {
    void onCameraDataFetched(byte[] nv21);

    void onError(CameraError error);
}
