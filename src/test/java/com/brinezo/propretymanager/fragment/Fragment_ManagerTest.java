/*
 * Launches the main screen logged in after adding a second company binding, then inspects the
 * manager fragment. It checks the banner adapter's page count, the badge objects read by
 * reflection from the fragment's fields, the ads' click handling and the company picker. Opening
 * the notice list and coming back must remove that badge while the service-record badge stays.
 */
package com.brinezo.propretymanager.fragment;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.brinezo.propretymanager.activity.manager.Activity_Notification;
import com.brinezo.propretymanager.juxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import q.rorbin.badgeview.Badge;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The 物业 tab after an automatic login: banners, ads, company choice, unread badges. */
@RunWith(RobolectricTestRunner.class)
public class Fragment_ManagerTest {

    private static String badge(Activity main, String field) {
        // Reaches the fragment through the activity's fragment_manager field and the badge through
        // the given field name. A missing badge object returns null, which the test reads as no
        // badge shown.
        Badge b = ReflectionHelpers.getField(ReflectionHelpers.getField(main, "fragment_manager"), field);
        return b == null ? null : b.getBadgeText();
    }

    @Test
    public void homeTab() throws Exception {
        Backend.start();
        Backend.reset();
        // A second, certified binding for the same user gives the company picker two entries.
        Backend.insert("bindings", "mobile", "13800000000", "companyId", "2", "roomId", "21101", "certified", "已认证");
        Activity main = Host.launchLoggedIn("13800000000", "123456");
        // company 1: two banners, four ads, two unread notices and one service record
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager_fragment_manager_banner)).getAdapter().getCount());
        assertEquals("2", badge(main, "badge_notification"));
        assertEquals("1", badge(main, "badge_serviceRecord"));
        Host.click(R.id.simpleDraweeView_fragment_mamager_ads2);
        // Tapping an ad sends an outside view intent that Host.external records instead of
        // opening, so index 0 is this ad's page.
        assertEquals("http://203.0.113.10/jshop/jsp/activity/3.html", Host.external.get(0).getDataString());
        for (int id : new int[]{R.id.simpleDraweeView_fragment_mamager_ads1, R.id.simpleDraweeView_fragment_mamager_ads3, R.id.simpleDraweeView_fragment_mamager_ads4}) {
            assertTrue(main.findViewById(id).hasOnClickListeners());
        }

        // opening the notices clears their badge, also on the server
        assertTrue(Host.click(R.id.linearLayout_fragment_manager_notification) instanceof Activity_Notification);
        Host.back();
        assertNull(badge(main, "badge_notification"));
        assertEquals("1", badge(main, "badge_serviceRecord"));

        // the second bound company can be chosen
        Host.click(R.id.linearLayout_fragment_manager_chooseCompany);
        Host.clickText("绿城物业管理有限公司");
        assertTrue(Host.shows("绿城物业管理有限公司"));
    }
}
