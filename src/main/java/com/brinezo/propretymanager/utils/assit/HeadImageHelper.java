/*
 * Path helpers for captured and picked images. Camera and crop folders are fixed under external
 * storage. A content Uri is resolved to a file path through the media DATA column, and a file
 * Uri's path is taken directly. A path's extension can also be read.
 */
package com.brinezo.propretymanager.utils.assit;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

/**
 * 拍照、裁剪图片的路径工具
 */
public class HeadImageHelper {

    /**
     * Evaluated once, when the class loads, from the external storage root.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PropertyManager/";
    /** 拍照保存目录（以/结尾） */
    public static final String CAMERA_SAVEPATH = ROOT + "camera/";
    /** 裁剪保存目录（以/结尾） */
    public static final String CROP_SAVEPATH = ROOT + "crop/";

    /** 通过内容提供者查询图片的绝对路径，查不到时为null */
    public static String getAbsoluteImagePath(Activity activity, Uri uri) {
        String path = null;
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // Only the first row is read; any error during the query is printed and leaves the
            // result null.
            if (cursor != null && cursor.moveToFirst())
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return path;
    }

    /** file://形式的Uri直接取路径，其他返回null */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        if (uri != null && "file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        return null;
    }

    /** 文件扩展名（不含点），没有时为空串 */
    public static String getFileFormat(String path) {
        if (CheckEmptyUtils.isEmpty(path))
            return "";
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder name: /a.b/photo gives "" rather than
        // "b/photo", and "photo." gives "".
        if (dot < 0 || dot < path.lastIndexOf('/'))
            return "";
        return path.substring(dot + 1);
    }
}
