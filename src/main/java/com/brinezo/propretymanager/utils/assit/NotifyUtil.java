/*
 * Posts notifications under one id, so each notify call or sent() replaces what that id showed
 * before. The constructor creates the default channel on Android 8+ and one builder. Each notify_
 * method resets the builder's common fields through setCompatBuilder, adds its own style, and
 * posts with sent. Progress is updated by the caller changing getcBuilder and calling sent again;
 * clear removes the notification.
 */
package com.brinezo.propretymanager.utils.assit;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 通知栏工具：普通、进度和双按钮通知，同一个notifyId的通知互相替换
 */
public class NotifyUtil {

    private static final String CHANNEL_ID = "propertyManager_default";

    private int notifyId;
    private NotificationManager nm;
    private NotificationCompat.Builder cBuilder;

    public NotifyUtil(Context context, int notifyId) {
        this.notifyId = notifyId;
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only when absent; below API 26 the builder's channel id is
        // ignored.
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(CHANNEL_ID) == null)
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
        // One builder serves every call. setCompatBuilder resets the shared fields, but actions
        // added by notify_button and the only-alert-once flag from notify_progress stay on it for
        // later calls.
        cBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
    }

    private void setCompatBuilder(PendingIntent pendingIntent, int smallIcon, String ticker, String title,
                                  String content, boolean sound, boolean vibrate, boolean lights) {
        // A null pendingIntent leaves whatever content intent the builder already had.
        if (pendingIntent != null)
            cBuilder.setContentIntent(pendingIntent);
        // setProgress(0, 0, false) removes any progress bar left by an earlier progress
        // notification.
        cBuilder.setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(false)
                .setProgress(0, 0, false)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // The flags are combined as defaults bits: sound plus lights gives DEFAULT_SOUND |
        // DEFAULT_LIGHTS, and none gives 0.
        int defaults = 0;
        if (sound)
            defaults |= android.app.Notification.DEFAULT_SOUND;
        if (vibrate)
            defaults |= android.app.Notification.DEFAULT_VIBRATE;
        if (lights)
            defaults |= android.app.Notification.DEFAULT_LIGHTS;
        cBuilder.setDefaults(defaults);
    }

    /** 单行文字通知 */
    public void notify_normal_singline(PendingIntent pendingIntent, int smallIcon, String ticker, String title,
                                       String content, boolean sound, boolean vibrate, boolean lights) {
        setCompatBuilder(pendingIntent, smallIcon, ticker, title, content, sound, vibrate, lights);
        sent();
    }

    /** 进度通知，进度由getcBuilder().setProgress后sent()更新 */
    public void notify_progress(PendingIntent pendingIntent, int smallIcon, String ticker, String title,
                                String content, boolean sound, boolean vibrate, boolean lights) {
        setCompatBuilder(pendingIntent, smallIcon, ticker, title, content, sound, vibrate, lights);
        // Ongoing and not auto-cancelled, so the user cannot dismiss it mid-progress.
        // Only-alert-once keeps updates silent. The progress range is 0 to 100.
        cBuilder.setOngoing(true).setAutoCancel(false).setOnlyAlertOnce(true).setProgress(100, 0, false);
        sent();
    }

    /** 带左右两个按钮的通知 */
    public void notify_button(int smallIcon, int leftIcon, String leftText, PendingIntent leftPI,
                              int rightIcon, String rightText, PendingIntent rightPI,
                              String ticker, String title, String content,
                              boolean sound, boolean vibrate, boolean lights) {
        setCompatBuilder(null, smallIcon, ticker, title, content, sound, vibrate, lights);
        // Each button fires its own PendingIntent; the body gets no new content intent here.
        cBuilder.addAction(leftIcon, leftText, leftPI);
        cBuilder.addAction(rightIcon, rightText, rightPI);
        sent();
    }

    public NotificationCompat.Builder getcBuilder() {
        return cBuilder;
    }

    /** 发出（或更新）通知 */
    public void sent() {
        // Posting with the same id replaces the previous notification rather than adding another.
        nm.notify(notifyId, cBuilder.build());
    }

    public void clear() {
        nm.cancel(notifyId);
    }
}
