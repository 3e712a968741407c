// Stand-in for the face-liveness SDK's com.pelranor.bh.library.Size (not served by any
// registry): a width and height passed to LibLiveDetect.detect.
package com.pelranor.bh.library;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
