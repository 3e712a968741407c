/*
 * Tests password reset. The first test starts from the login page's forgot link and tries an
 * unknown mobile, then a real name that doesn't match, then the correct details. It checks that
 * the stored password stays unchanged until the reset succeeds, and that login then works with the
 * new password. The second test launches the step-two page directly. Without the mobileNum extra
 * the launch yields no activity. With the extra, the page refuses mismatched passwords and leaves
 * the stored password unchanged.
 */
package com.brinezo.propretymanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.brinezo.propretymanager.juxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.Host.type;

/** Reset the password from the login page's "forgot", and the step-2 page (started by nothing) with its mobileNum extra. */
@RunWith(RobolectricTestRunner.class)
public class Activity_ResetPasswordTest {

    private static Activity click(int id) {
        Host.click(id);
        return Host.pause(1000); // lets the last snackbar leave
    }

    /**
     * The same password goes into both fields, so only the mobile and real-name rules are
     * exercised here.
     */
    private static void fill(String mobile, String realName, String password) {
        type(R.id.editText_register_mobile, mobile);
        type(R.id.editText_register_realName, realName);
        type(R.id.editText_register_password, password);
        type(R.id.editText_register_passwordCheck, password);
        click(R.id.button_password_callback);
    }

    @Test
    public void resetFromLoginThenLogInWithTheNewPassword() {
        Backend.start();
        Backend.reset();
        Host.launch(Activity_Login.class, new Intent());
        assertEquals(Activity_ResetPassword.class, Host.click(R.id.textView_login_forgetPassword).getClass());
        fill("13911112222", "张三", "abcd");
        assertTrue(Host.shows("密码重置失败:该手机号未注册"));
        fill("13800000000", "路人甲", "abcd");
        assertTrue(Host.shows("密码重置失败:真实姓名与注册信息不符"));
        // A refused reset must leave the seeded password "123456" in the users table.
        assertEquals("123456", Backend.str(Backend.where("users", "mobile", "13800000000").get(0), "password"));
        fill("13800000000", "张三", "abcd");
        assertTrue(Host.shows("密码重置成功"));
        assertEquals(Activity_Login.class, Host.clickText("确定").getClass());
        assertEquals("13800000000", Host.text(R.id.editText_login_loginName));
        type(R.id.editText_login_password, "abcd");
        // The seeded user goes to Activity_Main after login, not to the add-house page.
        assertEquals(Activity_Main.class, click(R.id.button_login_doLogin).getClass());
    }

    @Test
    public void stepTwoNeedsTheMobileExtra() {
        Backend.start();
        Backend.reset();
        // Host.launch returns null when the page is started without the mobileNum extra.
        assertEquals(null, Host.launch(Activity_ResetPassword_Step2.class, new Intent()));
        Host.launch(Activity_ResetPassword_Step2.class, new Intent().putExtra("mobileNum", "13800000000"));
        type(R.id.editText_resetPassword_password, "9876");
        type(R.id.editText_resetPassword_passwordCheck, "9875");
        click(R.id.button_resetPassword_commit);
        assertTrue(Host.shows("两次输入的密码不一致"));
        type(R.id.editText_resetPassword_passwordCheck, "9876");
        click(R.id.button_resetPassword_commit);
        assertTrue(Host.shows("注册失败：真实姓名与注册信息不符")); // it sends the password as the real name
        // The refused commit leaves the stored password unchanged.
        assertEquals("123456", Backend.str(Backend.where("users", "mobile", "13800000000").get(0), "password"));
    }
}
