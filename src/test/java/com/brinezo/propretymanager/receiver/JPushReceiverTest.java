/*
 * push broadcasts the push service's message-received action with the JSON extra and the alert
 * title, then idles the main looper so the receiver runs. It reads the notification posted under
 * id 20011 and returns the intent held by its content pending intent. The _type field picks the
 * page: 0 opens the notice detail with a parcelled NotificationInfo, and 1 opens the service
 * detail with the id and number as extras.
 */
package com.brinezo.propretymanager.receiver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brinezo.propretymanager.activity.manager.Activity_Notification_Detail;
import com.brinezo.propretymanager.activity.manager.Activity_Service_Detail;
import com.brinezo.propretymanager.bean.NotificationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A pushed custom message, as the push service broadcasts it, becomes a notification that opens its page. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private static Intent push(String title, String json) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, json).putExtra(JPushInterface.EXTRA_ALERT, title));
        // The broadcast is delivered on the main looper, so without idling no notification would
        // exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(20011);
        assertEquals("莒e通", n.extras.getString(Notification.EXTRA_TITLE));
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void noticeAndServiceMessagesOpenTheirPages() {
        Intent notice = push("", "{\"_type\":\"0\",\"_time\":\"2024-05-01 09:00\",\"_content\":\"<p>明天停水</p>\",\"_sid\":\"7\",\"_title\":\"停水通知\"}");
        assertEquals(Activity_Notification_Detail.class.getName(), notice.getComponent().getClassName());
        NotificationInfo info = notice.getParcelableExtra("jPushNotificationInfo");
        assertEquals("停水通知", info.getTitle());
        // The content arrives as HTML, and the parcelled info carries it with the tags removed.
        assertEquals("明天停水", info.getContent());
        assertEquals("7", info.getSid());

        Intent service = push("报修-单号：R20240501", "{\"_type\":\"1\",\"_time\":\"\",\"_content\":\"已处理\",\"_sid\":\"12\",\"_title\":\"\"}");
        assertEquals(Activity_Service_Detail.class.getName(), service.getComponent().getClassName());
        assertEquals("12", service.getStringExtra("serviceId"));
        // The service number comes from the alert text after its full-width colon, not from the
        // JSON, whose title is empty here.
        assertEquals("R20240501", service.getStringExtra("serviceNum"));
    }
}
