/*
 * Tests of how the launcher routes. A saved login that succeeds opens the main page with the user,
 * the chosen company, the push alias and tags from the bound company ids. No saved login, or one
 * with a wrong password, opens the login page with no current user. A user registered without any
 * room opens the add-house page in its init mode.
 */
package com.brinezo.propretymanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.brinezo.propretymanager.activity.me.Activity_AddHouse;
import com.brinezo.propretymanager.common.RequestServerCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The launcher routes by the saved login and the bound companies. */
@RunWith(RobolectricTestRunner.class)
public class Activity_PrepareTest {

    @Test
    public void savedLoginOpensMainAndSetsPushAliasAndTags() throws Exception {
        Backend.start();
        Backend.reset();
        // Clearing the alias first means the later check proves the launch set it.
        JPushInterface.alias = null;
        Activity a = Host.launchLoggedIn("13800000000", "123456");
        assertEquals(Activity_Main.class, a.getClass());
        Activity_Base b = (Activity_Base) a;
        assertEquals("张三", b.getApplicationMine().getCurrentUser().getUserName());
        assertEquals("1", b.getApplicationMine().getChosenCompany().getCompanyId());
        assertEquals("13800000000", JPushInterface.alias);
        // The tags are the set of the user's bound company ids, here just "1".
        assertEquals(new HashSet<>(Arrays.asList("1")), JPushInterface.tags);
    }

    @Test
    public void noSavedLoginOrAFailingOneOpensLogin() throws Exception {
        assertEquals(Activity_Login.class, Host.launch(Activity_Prepare.class, new Intent(Intent.ACTION_MAIN)).getClass());
        Activity a = Host.launchLoggedIn("13800000000", "wrong");
        assertEquals(Activity_Login.class, a.getClass());
        assertNull(((Activity_Base) a).getApplicationMine().getCurrentUser());
    }

    @Test
    public void userWithoutRoomOpensAddHouseInInitMode() throws Exception {
        Backend.start();
        Backend.reset();
        // execute() registers the user synchronously through the app's own requester. The status
        // 200 check makes sure the account exists before the launch logs in with it.
        assertEquals(200, RequestServerCreator.getInstance().getShopRequester().doLogon("13900000001", "abcd", "李四").execute().body().getStatusCode());
        Activity a = Host.launchLoggedIn("13900000001", "abcd");
        assertEquals(Activity_AddHouse.class, a.getClass());
        // getIntExtra falls back to 0, so reading 1 proves the launcher set the init extra.
        assertEquals(1, a.getIntent().getIntExtra("init", 0));
    }
}
