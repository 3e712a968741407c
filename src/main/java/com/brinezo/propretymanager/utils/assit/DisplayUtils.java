/*
 * Screen helpers that switch an activity's window to fullscreen and read the display size in
 * pixels from the context's resources.
 */
package com.brinezo.propretymanager.utils.assit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕相关工具
 */
public class DisplayUtils {

    /** 全屏显示，隐藏状态栏 */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 屏幕宽高（像素），x为宽 */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // x is widthPixels and y is heightPixels, as reported by the resources' DisplayMetrics.
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
