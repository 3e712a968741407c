package com.brinezo.propretymanager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.brinezo.propretymanager.juxian.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The picture preview, as the service record detail opens it with the picture's full URL. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Activity_PreviewPicTest {

    @Test
    public void showsThePictureAndClosesWithoutOne() {
        String src = "http://203.0.113.10/rdrrc_interface/upload/cpr/1.jpg";
        Host.launch(Activity_PreviewPic.class, new Intent().putExtra("src", src));
        assertTrue(Host.shows("预览"));
        SimpleDraweeView pic = (SimpleDraweeView) Host.top().findViewById(R.id.imageView_previewPic_pic);
        // The controller's text carries the uri, so this checks the URL reached Fresco unchanged.
        assertTrue(String.valueOf(pic.getController()).contains("uri=" + src));
        Bitmap shot = Bitmap.createBitmap(pic.getWidth(), pic.getHeight(), Bitmap.Config.ARGB_8888);
        pic.draw(new Canvas(shot)); // the picture starts to fade in as it is drawn
        Host.pause(500);
        pic.draw(new Canvas(shot));
        // the square picture shows whole in the tall view: fitted to its width, not cropped to fill it
        assertNotEquals(0, shot.getPixel(pic.getWidth() / 2, pic.getHeight() / 2));
        // The top centre stays transparent (0): the fitted picture leaves empty space above it.
        assertEquals(0, shot.getPixel(pic.getWidth() / 2, 0));
        // Back finishes the only activity, so nothing is left on top.
        assertNull(Host.click(R.id.imageView_headerView_back));
        // Without a src extra the preview finishes at once.
        assertNull(Host.launch(Activity_PreviewPic.class, new Intent()));
    }
}
