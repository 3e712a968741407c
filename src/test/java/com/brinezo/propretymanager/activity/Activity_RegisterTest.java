/*
 * Tests registration starting from the login page's new-user link. The fake backend is started and
 * reset to its seeded data, and the SMS code it sent is read back so the test can type it. Time is
 * moved forward to run out the resend countdown. On the code step, the test checks three things:
 * next step is refused with no code, the countdown starts after the code is requested, and a wrong
 * code is refused. It then runs the details step and logs in with the new account.
 */
package com.brinezo.propretymanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.brinezo.propretymanager.activity.me.Activity_AddHouse;
import com.brinezo.propretymanager.juxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.Host.type;

/** Register from the login page's "new user": the SMS-code step, then the step that registers. */
@RunWith(RobolectricTestRunner.class)
public class Activity_RegisterTest {

    /**
     * Callers compare the class of the returned activity to see where the click led.
     */
    private static Activity click(int id) {
        Host.click(id);
        return Host.pause(1000); // lets the last snackbar leave
    }

    /**
     * The real name stays fixed. Each call varies only the mobile or the passwords, so each call
     * hits one rule: mismatch, already registered, or success.
     */
    private static void fill(String mobile, String password, String passwordCheck) {
        type(R.id.editText_register_mobile, mobile);
        type(R.id.editText_register_realName, "王五");
        type(R.id.editText_register_password, password);
        type(R.id.editText_register_passwordCheck, passwordCheck);
        click(R.id.button_register_doRegister);
    }

    @Test
    public void registerFromLoginThroughTheSmsCodeThenLogIn() {
        Backend.start();
        Backend.reset();
        Host.launch(Activity_Login.class, new Intent());
        assertEquals(Activity_Register.class, Host.click(R.id.textView_login_newUser).getClass());
        // Pressing next step before any code has been requested must be refused.
        click(R.id.textView_register_nextStep);
        assertTrue(Host.shows("请先获取验证码"));
        type(R.id.editText_register_mobile, "13900000002");
        click(R.id.textView_register_getVerificationCode);
        // Reading the sent code from the backend means the test never needs to know how codes are
        // generated.
        String code = Backend.lastSms("13900000002");
        assertTrue(Host.visibleTexts().toString().contains("s后再获取"));
        // back after the minute, away reading the SMS, the code can be asked for again
        Host.away(61000);
        assertEquals("获取验证码", Host.text(R.id.textView_register_getVerificationCode));
        assertTrue(Host.top().findViewById(R.id.textView_register_getVerificationCode).isEnabled());
        // The wrong code is always different from the real one. For example, if the real code is
        // 000000 the test types 111111, and otherwise it types 000000.
        type(R.id.editText_register_verificationCode, "000000".equals(code) ? "111111" : "000000");
        click(R.id.textView_register_nextStep);
        assertTrue(Host.shows("验证失败：验证码错误"));
        type(R.id.editText_register_verificationCode, code);
        assertEquals(Activity_Register_Step2.class, click(R.id.textView_register_nextStep).getClass());
        // The step-two page arrives with the mobile from step one already filled in.
        assertEquals("13900000002", Host.text(R.id.editText_register_mobile));

        fill("13900000002", "abcd", "abce");
        assertTrue(Host.shows("两次输入的密码不一致"));
        // 13800000000 is the seeded account, so registering it is refused.
        fill("13800000000", "abcd", "abcd");
        assertTrue(Host.shows("注册失败：该手机号已注册"));
        fill("13900000002", "abcd", "abcd");
        assertTrue(Host.shows("注册成功"));
        assertEquals(Activity_Login.class, Host.clickText("确定").getClass());
        assertEquals("13900000002", Host.text(R.id.editText_login_loginName));
        type(R.id.editText_login_password, "abcd");
        // The new account lands on the add-house page after login.
        assertEquals(Activity_AddHouse.class, click(R.id.button_login_doLogin).getClass());
    }
}
