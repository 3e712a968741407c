package com.brinezo.propretymanager.activity.me;

import com.brinezo.propretymanager.activity.manager.Activity_Service_Detail;
import com.brinezo.propretymanager.juxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        // No service is inserted here: this record comes with the store's seed after the reset.
        assertTrue(Host.shows("厨房水管漏水"));
        assertTrue(Host.clickText("厨房水管漏水") instanceof Activity_Service_Detail);
        // The detail page gets the record's id as the "serviceId" extra.
        assertEquals("1", Host.top().getIntent().getStringExtra("serviceId"));
    }
}
