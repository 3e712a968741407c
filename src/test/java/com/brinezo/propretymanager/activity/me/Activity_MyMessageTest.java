/*
 * Sends a JPush message-received broadcast into the app. The broadcast carries an alert and a JSON
 * extra holding a type, id, title, time and HTML content. The test then opens My messages from the
 * Me tab. The list must show the alert, the content rendered as plain text, and the time from the
 * extra. A MessageRecord saved directly under another phone number checks that only records for
 * the logged-in mobile are listed.
 */
package com.brinezo.propretymanager.activity.me;

import android.content.Intent;

import com.brinezo.propretymanager.bean.database.MessageRecord;
import com.brinezo.propretymanager.juxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A pushed message is kept for the saved login and listed in My messages, its HTML as text. */
@RunWith(RobolectricTestRunner.class)
public class Activity_MyMessageTest {

    @Test
    public void pushedMessageListed() throws Exception {
        Backend.start();
        Backend.reset();
        Host.launchLoggedIn("13800000000", "123456");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory("com.brinezo.propretymanager.juxian")
                .putExtra(JPushInterface.EXTRA_ALERT, "停水通知")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"_type\":\"0\",\"_sid\":\"1\",\"_title\":\"停水\",\"_time\":\"2024-05-06 09:00:00\","
                        + "\"_content\":\"<p>明天停水<img src='a.png'>8点至12点<br/>请储水</p>\"}"));
        // Settling lets the broadcast be handled before the other user's record is saved and the
        // list is opened.
        Host.settle();
        MessageRecord other = new MessageRecord(); // kept for another login on this device
        other.setUserPhoneNumber("13900000000");
        other.setTitle("别人的消息");
        other.save();
        Host.click(R.id.linearLayout_mainPage_tab_me);
        assertTrue(Host.click(R.id.relativeLayout_fragment_me_myMessage) instanceof Activity_MyMessage);
        assertTrue(Host.shows("停水通知"));
        assertTrue(Host.shows("明天停水8点至12点\n请储水\n\n")); // <p> and <br/> as text, the picture dropped
        // This time is the _time value from the broadcast's extra.
        assertTrue(Host.shows("2024-05-06 09:00:00"));
        assertFalse(Host.shows("别人的消息"));
    }
}
