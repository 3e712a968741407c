// Stand-in for the face-liveness SDK's com.pelranor.bh.camera.CameraError (not served by any
// registry): why the camera failed.
package com.pelranor.bh.camera;

public enum CameraError {
    OPEN_FAILED
}
