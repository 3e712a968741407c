// Stand-in for SenseTime's com.sensetime.library.finance.liveness.MotionLivenessApi (device-bound,
// not served by any registry): the one store of captured face images, shared with LibLiveDetect.
// Frames given to LibLiveDetect.detect (or to addDetectImage by a test) are kept until the
// detection ends; LibLiveDetect.stopDetect(..., true) turns them into the last detect images.
package com.sensetime.library.finance.liveness;

import java.util.ArrayList;
import java.util.List;

public class MotionLivenessApi {

    private static final MotionLivenessApi INSTANCE = new MotionLivenessApi();
    private static final int KEEP = 5;

    private final List<byte[]> captured = new ArrayList<>();
    private List<byte[]> lastImages;

    public static MotionLivenessApi getInstance() {
        return INSTANCE;
    }

    /** The images saved by the last finished detection, or null if none was saved. */
    public synchronized List<byte[]> getLastDetectImages() {
        return lastImages;
    }

    /** Keeps a copy of a captured frame (the newest KEEP frames). */
    public synchronized void addDetectImage(byte[] image) {
        captured.add(image.clone());
        if (captured.size() > KEEP) captured.remove(0);
    }

    public synchronized byte[] getLatestImage() {
        return captured.isEmpty() ? null : captured.get(captured.size() - 1);
    }

    /** Ends a detection: with save the captured frames become the last detect images. */
    public synchronized void endDetect(boolean save) {
        if (save) lastImages = captured.isEmpty() ? null : new ArrayList<>(captured);
        captured.clear();
    }
}
