/*
 * Tests of the main shell. One switches tabs by their texts, then presses back twice: the first
 * press only shows a toast, and the second finishes the activity and asks the JVM to exit. One
 * launches the launcher with a notification extra and expects the notice on top of the main page.
 * One logs out and expects the session, the saved login, the cart rows and push to be cleared.
 */
package com.brinezo.propretymanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brinezo.propretymanager.activity.manager.Activity_Notification_Detail;
import com.brinezo.propretymanager.bean.NotificationInfo;
import com.brinezo.propretymanager.bean.database.AppRecord;
import com.brinezo.propretymanager.bean.database.CartRecord;
import com.brinezo.propretymanager.juxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Main shell (tabs, back twice, a notification extra) and logout. */
@RunWith(RobolectricTestRunner.class)
public class Activity_MainTest {

    /**
     * Back goes through dispatchKeyEvent as a down and an up event, not onBackPressed, so the
     * activity's own key handling sees it.
     */
    private static void pressBack(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsAndBackTwiceToLeave() throws Exception {
        Backend.start();
        Backend.reset();
        Activity main = Host.launchLoggedIn("13800000000", "123456");
        Host.click(R.id.linearLayout_mainPage_tab_me);
        assertTrue(main.findViewById(R.id.textView_mainPage_tab_me).isSelected());
        assertTrue(Host.shows("退出登录"));
        Host.click(R.id.linearLayout_mainPage_tab_shop);
        assertTrue(Host.shows("搜索商品"));
        Host.click(R.id.linearLayout_mainPage_tab_manager);
        assertTrue(Host.shows("物业缴费"));

        pressBack(main);
        assertEquals("再按一次退出程序", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(main.isFinishing());
        // The second back calls System.exit(0). This manager turns that call into a
        // SecurityException, so the test JVM keeps running. Its empty checkPermission lets every
        // other check pass, including the one that restores the old manager.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            pressBack(main);
            // Reaching this line would mean no exit was requested.
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The old manager is restored in finally, so a failed assertion doesn't leave exits
            // blocked for later tests.
            System.setSecurityManager(old);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationExtraOpensItsNotice() throws Exception {
        Backend.start();
        Backend.reset();
        // The login is saved before the launch, so the launcher routes as for a logged-in user and
        // then follows the extra.
        Host.saveLogin("13800000000", "123456");
        NotificationInfo info = new NotificationInfo();
        info.setSid("1");
        info.setTitle("停水通知");
        info.setContent("明天停水");
        info.setTime("2024-01-01 10:00:00");
        Activity a = Host.launch(Activity_Prepare.class, new Intent(Intent.ACTION_MAIN).putExtra("jPushNotificationInfo", info));
        assertEquals(Activity_Notification_Detail.class, a.getClass());
        assertTrue(Host.shows("停水通知"));
        // The notice sits above the main page, so back lands on Activity_Main.
        assertEquals(Activity_Main.class, Host.back().getClass());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() throws Exception {
        Backend.start();
        Backend.reset();
        Activity_Main main = (Activity_Main) Host.launchLoggedIn("13800000000", "123456");
        // A cart row is saved before logout, so the check below proves that logout deletes it.
        CartRecord cart = new CartRecord();
        cart.setProductID("1");
        cart.save();
        Host.click(R.id.linearLayout_mainPage_tab_me);
        Host.click(R.id.button_fragment_me_logout);
        assertTrue(Host.shows("确定退出当前账号？"));
        // clickText looks in the open dialog first, so the confirm button in the dialog is the one
        // pressed.
        assertEquals(Activity_Login.class, Host.clickText("确定").getClass());
        assertTrue(main.isFinishing());
        assertNull(main.getApplicationMine().getCurrentUser());
        assertNull(main.getApplicationMine().getChosenCompany());
        assertNull(DataSupport.findFirst(AppRecord.class));
        assertNull(DataSupport.findFirst(CartRecord.class));
        assertTrue(JPushInterface.isPushStopped(main));
        // With the saved login gone, a relaunch opens the login page.
        assertEquals(Activity_Login.class, Host.launch(Activity_Prepare.class, new Intent(Intent.ACTION_MAIN)).getClass());
    }
}
