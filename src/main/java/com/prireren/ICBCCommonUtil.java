/*
 * Static helpers for device identity, network type and runtime permission checks. All of them use
 * the Application that ICBCComponentApplication holds when this class first loads, so
 * setApplicationContext must be called before any use. getDeviceId builds an id once and caches
 * it, and only after checkPermission reports READ_PHONE_STATE as granted. checkPermission requests
 * each missing permission, and requestedPermissions remembers which ones were already requested
 * during this process.
 */
package com.prireren;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ICBCCommonUtil {
    private static Application context;
    /**
     * Returned unchanged by getComponentVersion.
     */
    private static String  versionCode = "1.0";
    /**
     * An empty string means the id has not been built yet.
     */
    private static String tmDevice="";
    private static final Set<String> requestedPermissions = new HashSet<>();
    static {
        // The context is read only once, here; if it has not been set yet, it stays null for the
        // rest of the process.
        context = ICBCComponentApplication.getInstance().getApplicationContext();

    }

    /**
     * get Component Version
     */
    public static String getComponentVersion(){
        return versionCode;
    }


    public static final String getDeviceId(Activity mActivity) {

        // While the permission is missing, this requests it and returns "", so a later call can
        // still build the id.
        if (tmDevice.equals("") && checkPermission(mActivity,ICBCComponentApplication.NOT_NEEDANSWER, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Joins the telephony id and ANDROID_ID with "-"; a null device id becomes the text
            // "null" under string concatenation.
            tmDevice = tm.getDeviceId() + "-"+android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
            if ("".equals(tmDevice)) {
                tmDevice = UUID.randomUUID().toString();
            }
            // Keeps at most the first 50 characters, so a 60-character id loses its last 10, and
            // then upper-cases it.
            tmDevice = tmDevice.length() > 50 ? tmDevice.substring(0, 50) : tmDevice;
            tmDevice = tmDevice.toUpperCase();
        }
        return tmDevice;
    }

    public static String getNetWorkState() {
        String netWorkType = "";
        String[] netWork = getConnectType();
        // Slot 0 is null when there is no active network or it is neither Wi-Fi nor mobile, which
        // gives "". A non-"wifi" name is reported as "4g", whatever the actual mobile generation.
        if(netWork[0] != null){
            netWorkType = "wifi".equals(netWork[0])?"WIFI":"4g";
        }

        return netWorkType;
    }

    private static String[] getConnectType() {
        // Slot 0 holds the lower-cased type name and slot 1 the lower-cased extra info; each is ""
        // when the system returns null.
        String[] netWork = new String[2];
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                NetworkInfo network =
                        connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                netWork[0] = network.getTypeName()==null?"":network.getTypeName().toLowerCase();
                netWork[1] = network.getExtraInfo()==null?"":network.getExtraInfo().toLowerCase();
            }else if (info.getType()==ConnectivityManager.TYPE_MOBILE) {
                NetworkInfo network =
                        connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                netWork[0] = network.getTypeName()==null?"":network.getTypeName().toLowerCase();
                netWork[1] = network.getExtraInfo()==null?"":network.getExtraInfo().toLowerCase();
            }
        }

        return netWork;
    }



    /**
     * 检查权限
     *
     * @param answer    标示，如果使用了Activity.java中的方法，需要传入他们中的标示，如果没有使用可以传入NOT_NEEDANSWER
     * @return true 已拥有权限，false 权限不足
     */
    public static boolean checkPermission(Activity mActivity, int answer, String... permission) {
        boolean result = true;

        //版本判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int length = permission.length;
            StringBuffer message = new StringBuffer("");

            for (int i = 0; i < length; i++) {
                String per = permission[i];

                int hasPremission = ContextCompat.checkSelfPermission(mActivity, per);
                if (hasPremission != PackageManager.PERMISSION_GRANTED) {
                    //检查权限，回调在onRequestPermissionsResult
                    boolean askedBefore = !requestedPermissions.add(per);
                    // Each missing permission is requested on its own, under the request code
                    // given by answer, even when the dialog below is also shown.
                    mActivity.requestPermissions(new String[]{per}, answer);
                    //拒绝请求权限，且未勾选不再提醒
                    if (askedBefore && !mActivity.shouldShowRequestPermissionRationale(per)) {
                        if (!TextUtils.isEmpty(message)) {
                            message.append("、");
                        }

                        if (per.contains("READ_CONTACTS")) {
                            message.append("通讯录");
                        } else if (per.contains("CAMERA")) {
                            message.append("相机");
                        } else if (per.contains("READ_PHONE_STATE")) {
                            message.append("电话");
                        } else if (per.contains("WRITE_EXTERNAL_STORAGE")) {
                            message.append("存储");
                        }
                    }
                    // Any permission not granted makes the result false, whether or not the dialog
                    // is shown.
                    result = false;
                }
            }
            //拒绝请求权限，且未勾选不再提醒
            if (!TextUtils.isEmpty(message)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("此功能需要开启" + message + "权限方可使用，请前往权限管理中打开")
                        .setPositiveButton("打开", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package" URI holding this app's package name opens the app's
                                // own details page in system settings.
                                Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                                intent.setData(uri);
                                mActivity.startActivity(intent);
                            }
                        })
                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create();
                builder.show();
            }
        }
        return result;
    }
}
