package com.brinezo.propretymanager.activity;

import android.content.Intent;

import com.brinezo.propretymanager.juxian.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J10: the picture preview, as the service record detail opens it with the picture's full URL. */
@RunWith(RobolectricTestRunner.class)
public class Activity_PreviewPicTest {

    @Test
    public void showsThePictureAndClosesWithoutOne() {
        String src = "http://203.0.113.10/rdrrc_interface/upload/cpr/1.jpg";
        Host.launch(Activity_PreviewPic.class, new Intent().putExtra("src", src));
        assertTrue(Host.shows("预览"));
        SimpleDraweeView pic = (SimpleDraweeView) Host.top().findViewById(R.id.imageView_previewPic_pic);
        assertTrue(String.valueOf(pic.getController()).contains("uri=" + src)); // its request is on its way
        assertNull(Host.click(R.id.imageView_headerView_back));
        assertNull(Host.launch(Activity_PreviewPic.class, new Intent()));
    }
}
