/*
 * Hides or shows the soft keyboard for an activity. hideSoftInput falls back to the decor view's
 * window token when nothing has focus. showSoftInput asks for the focused view implicitly, or
 * forces a toggle when no view has focus.
 */
package com.brinezo.propretymanager.utils.assit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示/隐藏
 */
public class KeyboardUtil2 {

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // The decor view supplies a window token, so hiding also works when no view has focus.
        if (view == null)
            view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null)
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        else
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
