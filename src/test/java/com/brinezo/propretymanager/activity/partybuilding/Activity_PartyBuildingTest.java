package com.brinezo.propretymanager.activity.partybuilding;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.brinezo.propretymanager.juxian.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The party building page, opened from the home tab with the seeded user's saved login. */
@RunWith(RobolectricTestRunner.class)
public class Activity_PartyBuildingTest {

    @Test
    public void partyBuildingShowsItsPicture() throws Exception {
        Backend.start();
        Backend.reset();
        Host.launchLoggedIn("13800000000", "123456");
        Activity a = Host.click(R.id.linearLayout_fragment_manager_partyBuilding);
        assertTrue(a instanceof Activity_PartyBuilding);
        SimpleDraweeView v = (SimpleDraweeView) a.findViewById(R.id.imageView_partyBuilding_content);
        assertTrue(v.getController().toString().contains("res://com.brinezo.propretymanager.juxian/2131165285"));
        // the fixed id the page names is the party building picture, a bitmap Fresco can read raw
        assertEquals("image_party_building", a.getResources().getResourceEntryName(0x7f070065));
        assertNotNull(BitmapFactory.decodeStream(a.getResources().openRawResource(0x7f070065)));
    }
}
