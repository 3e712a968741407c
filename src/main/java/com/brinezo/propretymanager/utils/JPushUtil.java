/*
 * Wraps JPush alias and tag registration. The public setters only post messages to a Handler,
 * which resumes push and calls setAliasAndTags with one shared callback. That callback logs the
 * result code. On a 6002 timeout with network available, it reposts an alias-only request after 60
 * seconds, so a retried setAliasAndTag call drops its tags. unRegister stops push for the stored
 * context.
 */
package com.brinezo.propretymanager.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * JPUsh相关操作方法
 */

public class JPushUtil {

    private Context context;
    private static final String TAG = "JPushUtil";
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_ALIASANDTAGS = 1002;

    public JPushUtil(Context context) {
        this.context = context;
        // The SDK is initialised only when push is currently stopped; otherwise the existing
        // session is reused.
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.setDebugMode(true);
            JPushInterface.init(context);
        }
    }

    /**
     * 设置别名
     * @param alias
     */
    public void setAlias(@NonNull String alias) {
        // The alias travels in msg.obj and is read back by the MSG_SET_ALIAS case.
        handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * 设置tag和别名
     * @param alias
     * @param tags
     */
    public void setAliasAndTag(@NonNull String alias, ArrayList<String> tags) {
        // A Bundle is used because two values, alias and tag list, must reach the handler
        // together.
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("alias", alias);
        data.putStringArrayList("tags", tags);
        msg.setData(data);
        msg.what = MSG_SET_ALIASANDTAGS;
        handler.sendMessage(msg);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread constructing JPushUtil, so
     * construction needs a thread with a Looper, and registration runs on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Push is resumed before every registration, so a request sent after unRegister starts
            // push again.
            JPushInterface.resumePush(context);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(context, (String) msg.obj, null, aliasCallback);
                    break;
                case MSG_SET_ALIASANDTAGS:
                    String alias = msg.getData().getString("alias");
                    ArrayList<String> tags = msg.getData().getStringArrayList("tags");
                    Set<String> set = new HashSet<>();
                    // Precondition: tags must be non-null, because addAll(null) throws here. A
                    // list with duplicates collapses to unique tags.
                    set.addAll(tags);
                    JPushInterface.setAliasAndTags(context, alias, set, aliasCallback);
            }
        }
    };

    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    if (NetworkUtils.isConnected(context)) {
                        // Retries with the alias only, via MSG_SET_ALIAS. Each further timeout
                        // schedules another retry a minute later.
                        handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i("111", "No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
            Log.e(TAG, "JPush绑定别名返回： " + logs);
        }
    };

    public void unRegister() {
        JPushInterface.stopPush(context);
    }
}
