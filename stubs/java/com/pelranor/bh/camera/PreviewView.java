// Stand-in for the face-liveness SDK's com.pelranor.bh.camera.PreviewView (not served by any
// registry): the area the camera preview would fill; here a plain dark view.
package com.pelranor.bh.camera;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class PreviewView extends View {
    public PreviewView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }
}
