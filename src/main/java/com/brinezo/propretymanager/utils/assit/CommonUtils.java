/*
 * Two small helpers: a mainland mobile-number pattern check, and a read of the app's own
 * versionCode.
 */
package com.brinezo.propretymanager.utils.assit;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class CommonUtils {

    /** 是否为11位大陆手机号 */
    public static boolean isMobileNO(String mobile) {
        // Matches exactly 11 digits, starting with 1 and a second digit from 3 to 9, e.g.
        // 13812345678; spaces or a +86 prefix fail.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /** 当前应用的versionCode，取不到时为0 */
    public static int getCurrentVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
