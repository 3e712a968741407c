package com.brinezo.propretymanager.activity.partybuilding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brinezo.propretymanager.juxian.R;
import com.facebook.drawee.drawable.ArrayDrawable;
import com.facebook.drawee.drawable.DrawableParent;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The party building page, opened from the home tab with the seeded user's saved login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Activity_PartyBuildingTest {

    /** The bitmap a drawee's drawables hold, or null. */
    private static Bitmap bitmap(Drawable d) {
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        if (d instanceof DrawableParent) {
            return bitmap(((DrawableParent) d).getDrawable());
        }
        for (int i = 0; d instanceof ArrayDrawable && i < ((ArrayDrawable) d).getNumberOfLayers(); i++) {
            Bitmap b = bitmap(((ArrayDrawable) d).getDrawable(i));
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void partyBuildingShowsItsPicture() throws Exception {
        Backend.start();
        Backend.reset();
        Host.launchLoggedIn("13800000000", "123456");
        Activity a = Host.click(R.id.linearLayout_fragment_manager_partyBuilding);
        assertTrue(a instanceof Activity_PartyBuilding);
        SimpleDraweeView v = (SimpleDraweeView) a.findViewById(R.id.imageView_partyBuilding_content);
        // the party building picture, a bitmap Fresco can read raw
        Bitmap picture = BitmapFactory.decodeStream(a.getResources().openRawResource(R.drawable.image_party_building));
        assertNotNull(picture);
        // and the drawee got it: its drawables hold a bitmap of the picture's size
        Bitmap shown = bitmap(v.getHierarchy().getTopLevelDrawable());
        assertNotNull(shown);
        assertEquals(picture.getWidth() + "x" + picture.getHeight(), shown.getWidth() + "x" + shown.getHeight());
    }
}
