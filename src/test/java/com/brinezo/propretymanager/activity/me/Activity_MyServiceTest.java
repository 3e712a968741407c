/*
 * Opens My service from the me tab on a freshly reset Backend and checks the seeded record and its
 * detail. It then adds a complaint with an empty designator and receiver and pulls the list down
 * to reload it.
 */
package com.brinezo.propretymanager.activity.me;

import com.brinezo.propretymanager.activity.manager.Activity_Service_Detail;
import com.brinezo.propretymanager.juxian.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import backend.Backend;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My service records, and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class Activity_MyServiceTest {

    @Test
    public void serviceRecords() throws Exception {
        Backend.start();
        Backend.reset();
        Host.launchLoggedIn("13800000000", "123456");
        Host.click(R.id.linearLayout_mainPage_tab_me);
        assertTrue(Host.click(R.id.relativeLayout_fragment_me_myService) instanceof Activity_MyService);
        assertTrue(Host.shows("厨房水管漏水"));
        assertTrue(Host.clickText("厨房水管漏水") instanceof Activity_Service_Detail);
        // The detail is opened with the record's id as the serviceId extra.
        assertEquals("1", Host.top().getIntent().getStringExtra("serviceId"));
        // a new record has no designator and no receiver yet; after a pull down its row shows none
        Host.back();
        Backend.insert("workOrders", "id", "2", "companyId", "1", "kind", "tousu", "account", "13800000000",
                "title", "楼道灯不亮", "content", "3楼楼道灯坏了。", "created", "2024-05-03 09:00:00", "status", 1,
                "designator", "", "receiver", "");
        // Reads the list's private listener by reflection and calls onRefresh, as a pull down
        // would, then settles for the reload.
        XRecyclerView.LoadingListener l = ReflectionHelpers.getField(Host.top().findViewById(R.id.recyclerView_myService_myServiceList), "listener");
        l.onRefresh();
        Host.settle();
        assertTrue(Host.shows("楼道灯不亮"));
        // Each name appears once, on the seeded record's row, so the new row shows neither.
        assertEquals(1, Collections.frequency(Host.visibleTexts(), "王经理"));
        assertEquals(1, Collections.frequency(Host.visibleTexts(), "刘师傅"));
    }
}
