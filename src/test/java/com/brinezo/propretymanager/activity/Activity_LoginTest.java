/*
 * Tests of the login page, driven through Host. The helper fills both fields, presses login, then
 * runs the looper clock so that each attempt's snackbar has left before the next one is checked.
 * The first test starts from a saved login that still leads to the login page. It checks three
 * rejected inputs, each by its message, and that none of them overwrites the saved record. Then a
 * good login opens the main page, saves the new login with its password encrypted, sets the push
 * alias, and a relaunch goes straight to the main page. The second test covers visitor login and
 * the tabs a visitor can reach.
 */
package com.brinezo.propretymanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.brinezo.propretymanager.bean.database.AppRecord;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.EncryptUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login and visitor login, from the login page the launcher opens without a saved login. */
@RunWith(RobolectricTestRunner.class)
public class Activity_LoginTest {

    private static Activity login(String mobile, String password) {
        Host.type(R.id.editText_login_loginName, mobile);
        Host.type(R.id.editText_login_password, password);
        Host.click(R.id.button_login_doLogin);
        // Returning Host.pause's top activity lets a caller compare its class, as the successful
        // login below does.
        return Host.pause(1000); // lets the last snackbar leave
    }

    @Test
    public void loginChecksFieldsRejectsWrongPasswordThenOpensMain() throws Exception {
        Backend.start();
        Backend.reset();
        // Clearing the alias first means the later check proves this login set it.
        JPushInterface.alias = null;
        // This saved login still sends the launcher to the login page, as the next assertion
        // checks.
        Host.saveLogin("13911112222", "123456"); // a stale login of another name
        Activity a = Host.launch(Activity_Prepare.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(Activity_Login.class, a.getClass());

        login("13800000000", "");
        assertTrue(Host.shows("请输入密码"));
        login("1380000", "123456");
        assertTrue(Host.shows("请输入正确的手机号"));
        login("13800000000", "654321");
        assertTrue(Host.shows("登录失败 用户名与密码不匹配"));
        // None of the three rejected attempts has replaced the saved login.
        assertEquals("13911112222", DataSupport.findFirst(AppRecord.class).getLoginName());

        assertEquals(Activity_Main.class, login("13800000000", "123456").getClass());
        AppRecord saved = DataSupport.findFirst(AppRecord.class);
        assertEquals("13800000000", saved.getLoginName());
        // The record holds the password encrypted; decrypt gives back the typed text.
        assertEquals("123456", EncryptUtil.decrypt(saved.getPassword()));
        assertEquals("13800000000", JPushInterface.alias);
        // A relaunch reads the login just saved and skips the login page.
        assertEquals(Activity_Main.class, Host.launch(Activity_Prepare.class, new Intent(Intent.ACTION_MAIN)).getClass());
    }

    @Test
    public void visitorOpensOnlyTheShopTab() {
        Host.launch(Activity_Login.class, new Intent());
        Activity_Main main = (Activity_Main) Host.click(R.id.button_login_doVisitorLogin);
        assertNull(main.getApplicationMine().getCurrentUser());
        Host.click(R.id.linearLayout_mainPage_tab_me);
        Host.pause(1000); // the snackbar slides in
        assertTrue(Host.shows("您还未登录"));
        // As a visitor, pressing the me tab leaves the manager tab selected.
        assertTrue(main.findViewById(R.id.textView_mainPage_tab_manager).isSelected());
        Host.tap(main.findViewById(R.id.linearLayout_mainPage_tab_shop)); // a finger's tap, with the snackbar shown
        assertTrue(main.findViewById(R.id.textView_mainPage_tab_shop).isSelected());
        assertTrue(Host.shows("搜索商品"));
    }
}
