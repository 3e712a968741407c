/*
 * Base activity for the app's screens: onCreate registers the instance with ActivityManager, and
 * onDestroy undoes that after dismissing any showing progress dialog and unregistering from the
 * default EventBus. In between it offers a lazily built, reused progress dialog and a
 * single-button alert whose overloads all funnel into one private builder method. It also keeps a
 * connecting flag that only callers set and read.
 */
package com.brinezo.propretymanager.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;

import com.brinezo.propretymanager.Application_Mine;
import com.brinezo.propretymanager.customerview.UIAlertView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.ActivityManager;

import de.greenrobot.event.EventBus;

/**
 * 所有页面的基类：请求状态、加载框、提示框，并登记到ActivityManager
 */
public class Activity_Base extends AppCompatActivity {

    // 是否正在请求服务器
    private boolean connecting = false;
    /**
     * Created on the first showProgressBar call and reused after that; it stays null if a screen
     * never shows progress, which hideProgressBar checks for.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps a still-showing dialog from outliving the activity's window.
        hideProgressBar();
        // 子类注册了EventBus却多未注销，这里统一注销
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Removed before super.onDestroy, mirroring the registration done right after
        // super.onCreate.
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public Application_Mine getApplicationMine() {
        return (Application_Mine) getApplication();
    }

    /**
     * Nothing in this class reads or changes the flag except these accessors, so callers must set
     * and clear it around their own requests.
     */
    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    /** 显示加载框，已显示时只更新文字 */
    public void showProgressBar(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Touches outside cannot dismiss the dialog; the back key still can, since cancelable
            // is left at its default.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Resource-id overloads resolve the string and pass cancelable true unless told otherwise.
     */
    public void showAlertDialog(@StringRes int message, DialogInterface.OnClickListener listener) {
        showAlertDialog(getResources().getString(message), true, listener);
    }

    public void showAlertDialog(@StringRes int message, boolean cancelable, DialogInterface.OnClickListener listener) {
        showAlertDialog(getResources().getString(message), cancelable, listener);
    }

    public void showAlertDialog(String message, DialogInterface.OnClickListener listener) {
        showAlertDialog(message, true, listener);
    }

    /** 单按钮提示框；点击时先关闭对话框再回调 */
    private void showAlertDialog(String message, boolean cancelable, final DialogInterface.OnClickListener listener) {
        UIAlertView dialog = new UIAlertView.Builder(this)
                .setMessage(message)
                .setCancelable(cancelable)
                .setSingleModel(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A null listener is allowed; the OK button then only closes the dialog.
                        if (listener != null)
                            listener.onClick(dialog, which);
                    }
                })
                .create();
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
