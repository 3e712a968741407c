/*
 * Starts activities and opens local files, web pages and wireless settings through intents. Every
 * start from a non-Activity context adds FLAG_ACTIVITY_NEW_TASK, as Android requires outside an
 * activity. startActivityWithOperation lets the caller fill the intent through IntentOperation
 * before launch. openFile only builds the intent and leaves starting it to the caller.
 */
package com.brinezo.propretymanager.utils.assit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 页面跳转工具
 */
public class IntentUtil {

    /** 跳转前对Intent做额外处理（放入参数等） */
    public interface IntentOperation {
        void operate(Intent intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivityWithOperation(context, cls, null);
    }

    public static void startActivityWithOperation(Context context, Class<?> cls, IntentOperation operation) {
        Intent intent = new Intent(context, cls);
        // 非Activity的Context需要新任务栈
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The operation runs after the flag is added, so it can still adjust flags and add extras.
        if (operation != null)
            operation.operate(intent);
        context.startActivity(intent);
    }

    /** 打开本地文件的Intent，文件不存在时为null */
    public static Intent openFile(String path) {
        if (CheckEmptyUtils.isEmpty(path))
            return null;
        File file = new File(path);
        if (!file.exists())
            return null;
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                HeadImageHelper.getFileFormat(path).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        return intent;
    }

    /** 用浏览器打开网址 */
    public static void toWebExplorer(Context context, String url) {
        if (CheckEmptyUtils.isEmpty(url))
            return;
        // If no installed app handles the parsed Uri, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 打开无线网络设置 */
    public static void toWirelessSettingPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
