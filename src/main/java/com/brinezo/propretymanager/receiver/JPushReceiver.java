/*
 * Handles JPush custom-message broadcasts. The extras JSON is parsed and stored as a message
 * record owned by the first saved login account. jumpToWhichActivity then uses the "_type" field
 * to post a local notification whose tap opens either a notice detail screen or a service detail
 * screen. Errors raised inside onReceive's try block are caught and only printed, so a bad payload
 * leaves no notification.
 */
package com.brinezo.propretymanager.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.prireren.R;
import com.brinezo.propretymanager.activity.manager.Activity_Notification_Detail;
import com.brinezo.propretymanager.activity.manager.Activity_Service_Detail;
import com.brinezo.propretymanager.bean.NotificationInfo;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.NotifyUtil;
import com.brinezo.propretymanager.bean.database.AppRecord;
import com.brinezo.propretymanager.bean.database.MessageRecord;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * JPushReceiver <br />
 * <p/>
 * 自定义接收器
 *
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Both branches use this value as the PendingIntent request code and as the NotifyUtil id.
     * With FLAG_UPDATE_CURRENT, a later push aimed at the same detail activity updates the extras
     * of the existing PendingIntent.
     */
    private static final int notificationID = 20011;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // 自定义参数
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            // When the extra is missing, new JSONObject(null) throws, and the catch below swallows
            // that before anything is saved.
            String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // The alert is the notification title. It can be empty for pure custom messages, and
            // then the JSON "_title" is used instead, both here and in jumpToWhichActivity.
            String title=bundle.getString(JPushInterface.EXTRA_ALERT);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // 保存到“我的消息”，归属已保存的登录账号
                AppRecord login = DataSupport.findFirst(AppRecord.class);
                // Without a saved login the message is not stored, but the notification is still
                // posted below.
                if (login != null) {
                    MessageRecord record = new MessageRecord();
                    record.setUserPhoneNumber(login.getLoginName());
                    // optString returns "" for an absent key, so a record with missing fields is
                    // still saved rather than failing.
                    record.setTitle(CheckEmptyUtils.isEmpty(title) ? jsonObject.optString("_title") : title);
                    record.setContent(jsonObject.optString("_content"));
                    record.setTime(jsonObject.optString("_time"));
                    record.save();
                }
                // This runs after the save, so the record exists even when the stricter getString
                // calls in jumpToWhichActivity throw.
                jumpToWhichActivity(jsonObject,title,context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 界面跳转
     *
     * @param json
     * @param alert
     * @param context
     */
    private void jumpToWhichActivity(JSONObject json,String alert,Context context) throws JSONException {
        // Here getString is used, so a missing "_type", "_time", "_content" or "_sid" throws
        // JSONException into onReceive's catch and no notification appears. Any "_type" other than
        // "0" or "1" posts nothing.
        if("0".equalsIgnoreCase(json.getString("_type"))) {//通知
            final NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.setTime(json.getString("_time"));
            // HTML tags are stripped so the detail screen and the notification line get plain
            // text.
            notificationInfo.setContent(CommonMethod.delHTMLTag(json.getString("_content")));
            notificationInfo.setSid(json.getString("_sid"));
            notificationInfo.setIsCheck("1");
            if (!CheckEmptyUtils.isEmpty(alert)) {//当title 有值的时候,优先采用notification的title
                notificationInfo.setTitle(alert);
            } else {//否则采用自定义Extra的title
                notificationInfo.setTitle(json.getString("_title"));
            }
            Intent intent = new Intent(context, Activity_Notification_Detail.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("jPushNotificationInfo", notificationInfo);
            intent.putExtras(bundle);
            // The target is started from a notification outside any activity, hence NEW_TASK;
            // CLEAR_TOP reuses an existing instance by clearing the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotifyUtil notify = new NotifyUtil(context, notificationID);
            notify.notify_normal_singline(contentIntent, R.mipmap.ic_launcher,
                    "您有一条新通知", "莒e通", CommonMethod.delHTMLTag(json.getString("_content")),
                    true, true, false);
        }else if("1".equalsIgnoreCase(json.getString("_type"))){//服务
            Intent intent = new Intent(context, Activity_Service_Detail.class);
            intent.putExtra("serviceId",json.getString("_sid"));
            if(CheckEmptyUtils.isEmpty(alert)){
                // If both the alert and "_title" are empty, split returns [""], which has length
                // 1, so the empty string becomes serviceNum.
                alert=json.getString("_title");
            }
            // Example: "报修-单号：A123" splits into ["报修", "A123"], and serviceNum becomes "A123". A
            // title without the marker, or with it twice, yields a length other than 2, so the
            // whole alert is passed instead.
            String[] split = alert.split("-单号：");
            intent.putExtra("serviceNum",CheckEmptyUtils.isEmpty(split)||split.length!=2?alert:split[1]);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotifyUtil notify = new NotifyUtil(context, notificationID);
            notify.notify_normal_singline(contentIntent, R.mipmap.ic_launcher,
                    "您有一条新通知", "莒e通", CommonMethod.delHTMLTag(json.getString("_content")),
                    true, true, false);
        }
    }
}
