// Stand-in for the face-liveness SDK's com.pelranor.bh.library.FaceInfo (not served by any
// registry): what the detector found in one frame.
package com.pelranor.bh.library;

import android.graphics.Rect;

public class FaceInfo {

    public enum FaceState {NORMAL, MISSED, OUT_OF_BOUND, UNKNOWN}

    /** Exactly four values: DetectController tallies them by ordinal. */
    public enum FaceDistance {NORMAL, TOO_CLOSE, TOO_FAR, UNKNOWN}

    private final FaceState faceState;
    private final FaceDistance faceDistance;
    private final boolean pass;
    private final Rect faceRect;

    public FaceInfo(FaceState faceState, FaceDistance faceDistance, boolean pass, Rect faceRect) {
        this.faceState = faceState;
        this.faceDistance = faceDistance;
        this.pass = pass;
        this.faceRect = faceRect;
    }

    public FaceState getFaceState() {
        return faceState;
    }

    public FaceDistance getFaceDistance() {
        return faceDistance;
    }

    public boolean isPass() {
        return pass;
    }

    public Rect getFaceRect() {
        return faceRect;
    }
}
