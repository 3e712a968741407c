/*
 * Calls the login request twice against the in-process backend and pumps the main looper with
 * Host.settle after each call, so the listener has run before the assertion. Each callback writes
 * its outcome into a one-slot array: the phone number on success, or "error" plus the result code
 * on failure.
 */
package com.brinezo.propretymanager.common;

import com.brinezo.propretymanager.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import start.Host;

import static org.junit.Assert.assertEquals;

/** The login request against the stand-in server: the seeded user, then a wrong password. */
@RunWith(RobolectricTestRunner.class)
public class CommonRequestTest {

    private final String[] answer = new String[1];

    private CommonRequest.DoLoginListener listener() {
        return new CommonRequest.DoLoginListener() {
            @Override
            public void onError(int result) {
                answer[0] = "error " + result;
            }

            @Override
            public void onResult(UserInfo userInfo) {
                answer[0] = userInfo.getMobilePhone();
            }
        };
    }

    @Test
    public void loginRightAndWrongPassword() {
        Backend.start();
        CommonRequest.doLogin("13800000000", "123456", listener());
        Host.settle();
        assertEquals("13800000000", answer[0]);

        // The second call overwrites the slot, so the assertion below sees only this login's
        // outcome.
        CommonRequest.doLogin("13800000000", "654321", listener());
        Host.settle();
        assertEquals("error 1", answer[0]);
    }
}
