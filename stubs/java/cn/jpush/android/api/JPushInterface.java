// Stand-in for the JPush Android SDK's cn.jpush.android.api.JPushInterface (not served by any
// registry). The push service is not rebuilt: this keeps what the app sets (alias, tags, stopped)
// in static fields a test can read, and answers setAliasAndTags with success on the main thread.
// A test delivers a push by sending JPushReceiver an ACTION_MESSAGE_RECEIVED intent with
// EXTRA_EXTRA (the JSON) and EXTRA_ALERT (the title).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    /** State the app set (test hooks). Push counts as stopped until init. */
    public static boolean stopped = true;
    public static boolean debugMode;
    public static String alias;
    public static Set<String> tags;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /** Null tags leave the tags as they were. The callback gets code 0 on the main thread. */
    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
                                       final TagAliasCallback callback) {
        alias = newAlias;
        if (newTags != null) tags = newTags;
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, newAlias, newTags);
            }
        });
    }
}
