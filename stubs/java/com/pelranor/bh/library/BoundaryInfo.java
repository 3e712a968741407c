// Stand-in for the face-liveness SDK's com.pelranor.bh.library.BoundaryInfo (not served by any
// registry): the circle the face must stay in, passed to LibLiveDetect.detect.
package com.pelranor.bh.library;

public class BoundaryInfo {
    public final int centerX;
    public final int centerY;
    public final int radius;

    public BoundaryInfo(int centerX, int centerY, int radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }
}
