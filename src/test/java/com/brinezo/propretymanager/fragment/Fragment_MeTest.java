package com.brinezo.propretymanager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.brinezo.propretymanager.activity.Activity_Main;
import com.brinezo.propretymanager.juxian.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;

import backend.Backend;
import start.Host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's profile; a new avatar picked from the gallery and cropped is uploaded and still shown after a reload. */
@RunWith(RobolectricTestRunner.class)
public class Fragment_MeTest {

    @Test
    public void avatarUpload() throws Exception {
        Backend.start();
        Backend.reset();
        // Storage must be mounted before launch; picking and cropping write under external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with its storage
        Activity main = Host.launchLoggedIn("13800000000", "123456");
        Host.click(R.id.linearLayout_mainPage_tab_me);
        assertTrue(Host.shows("张三"));
        Host.click(R.id.imageView_fragment_me_avatar);
        Host.clickText("从相册选择");
        // the gallery hands back a picture, then the system crop writes its output
        Intent pick = Host.external.get(Host.external.size() - 1);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
        Host.settle();
        // After the pick, the app starts the system crop. Its "output" extra names the file the
        // crop is expected to write.
        Intent crop = Host.external.get(Host.external.size() - 1);
        Uri out = crop.getParcelableExtra("output");
        FileOutputStream o = new FileOutputStream(out.getPath());
        // FF D8 are the JPEG start-of-image bytes, enough for the file to pass as a JPEG.
        o.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        o.close();
        // The crop answers with no data; the app reads the output file it named.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        Host.settle();
        assertTrue(Host.shows("上传成功"));
        // The server stored the upload's path on the user's row.
        String path = Backend.str(Backend.where("users", "mobile", "13800000000").get(0), "avatar");
        assertTrue(path.startsWith("/upload/avatar/"));

        // the Me tab built again from the session shows the new avatar
        Host.launch(Activity_Main.class, new Intent());
        Host.click(R.id.linearLayout_mainPage_tab_me);
        SimpleDraweeView avatar = (SimpleDraweeView) Host.top().findViewById(R.id.imageView_fragment_me_avatar);
        // The avatar URL is the server base plus /jshop plus the stored path. The trailing comma
        // makes sure the path ends there in the controller's text.
        assertTrue(String.valueOf(avatar.getController()).contains("uri=http://203.0.113.10/jshop" + path + ","));
    }
}
