package com.brinezo.propretymanager.Demo;

import android.app.Activity;
import android.view.View;

import com.brinezo.propretymanager.juxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The EWM rooms page from the home tab lists the certified rooms; a row opens OneActivity. */
@RunWith(RobolectricTestRunner.class)
public class ZeroActivityTest {

    @Test
    public void certifiedRoomsOnlyAndARowOpensStepOne() throws Exception {
        Backend.start();
        Backend.reset();
        // Both rows share the mobile and company; they differ only in room and in the certified
        // marker, and only this one carries 已认证.
        Backend.insert("bindings", "id", "2", "mobile", "13800000000", "companyId", "1", "roomId", "11102", "userName", "张三", "certified", "已认证");
        Backend.insert("bindings", "id", "3", "mobile", "13800000000", "companyId", "1", "roomId", "11201", "userName", "张三", "certified", "未认证");
        Host.launchLoggedIn("13800000000", "123456");
        Activity zero = Host.click(R.id.linearLayout_fragment_manager_EWM);
        assertEquals(ZeroActivity.class, zero.getClass());
        // The uncertified room 11201 takes no row: with one certified room inserted, rows stop at
        // layout_2, and layout_3 and layout_4 stay gone.
        assertEquals(View.VISIBLE, zero.findViewById(R.id.layout_2).getVisibility());
        assertEquals(View.GONE, zero.findViewById(R.id.layout_3).getVisibility());
        assertEquals(View.GONE, zero.findViewById(R.id.layout_4).getVisibility());

        Activity one = Host.click(R.id.layout_2);
        assertEquals(OneActivity.class, one.getClass());
        // The texts come from the inserted binding: its user name, room 11102 shown as its
        // building form ending in 102, and its company id "1".
        assertTrue(Host.visibleTexts().containsAll(java.util.Arrays.asList("张三", "阳光花园-1栋1单元102", "1")));
        assertEquals(View.VISIBLE, one.findViewById(R.id.linearLayout_oneActivity_result).getVisibility());
        Host.back();
        // After back, ZeroActivity is on top again, so this id is looked up there, and the row
        // opens a fresh OneActivity.
        Host.click(R.id.layout_1);
        assertTrue(Host.shows("阳光花园-1栋1单元101"));
        // Host.top() is now the OneActivity for the room ending in 101, and its result panel stays
        // gone, unlike the one for room 11102.
        assertEquals(View.GONE, Host.top().findViewById(R.id.linearLayout_oneActivity_result).getVisibility());
    }

    @Test
    public void fiveCertifiedRoomsFillAllFourRows() throws Exception {
        Backend.start();
        Backend.reset();
        String[] rooms = {"11102", "11201", "12101", "21101"};
        // Ids run from "2" upwards: i = 0 gives id "2" for room 11102, and i = 3 gives id "5" for
        // room 21101.
        for (int i = 0; i < rooms.length; i++) {
            Backend.insert("bindings", "id", "" + (i + 2), "mobile", "13800000000", "companyId", "1", "roomId", rooms[i], "userName", "张三", "certified", "已认证");
        }
        Host.launchLoggedIn("13800000000", "123456");
        Activity zero = Host.click(R.id.linearLayout_fragment_manager_EWM);
        for (int id : new int[]{R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4}) {
            assertEquals(View.VISIBLE, zero.findViewById(id).getVisibility());
        }
    }
}
