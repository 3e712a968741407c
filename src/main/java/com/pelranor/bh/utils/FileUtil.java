/*
 * Copies named files from the app's bundled assets into a directory on storage. It also holds
 * helpers that read the app's version code and store it under the key "version" in the private
 * "module_version" preferences, or read it back. copyAssets first creates the destination
 * directory, then copies each asset in array order through copyFile2Storage.
 */
package com.pelranor.bh.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtil {

    /**
     * 将制定的Assets目录下的文件拷贝到SDCard路径
     *
     * @param assetDir 例如modulefile.txt
     * @param desDir   例如/mnt/sdcard
     */
    public static boolean copyAssets(Context context, String[] assetDir, String desDir) {
        // A null array fails at once without touching storage; an empty array creates the
        // directory and returns true.
        if (assetDir == null) {
            return false;
        }

        File filePath = new File(desDir);
        if (!filePath.exists()) {
            // Parent directories are created too, so every FileOutputStream opened below has an
            // existing folder.
            filePath.mkdirs();
        }
        try {
            for (String dir : assetDir) {
                // Stops at the first file that fails, and files copied before it stay on disk.
                if (!copyFile2Storage(context, dir, desDir)) {
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean copyFile2Storage(Context context, String fileName, String desFile) {
        try {
            InputStream is = context.getAssets().open(fileName);
            // The target path is desDir joined with the asset name, so "modulefile.txt" into
            // "/mnt/sdcard" becomes "/mnt/sdcard/modulefile.txt"; an existing file there is
            // truncated and overwritten.
            FileOutputStream fos = new FileOutputStream(new File(desFile, fileName));
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the asset.
            while ((byteCount = is.read(buffer)) > 0) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    private static int getAppVerCode(Context context) {
        int versionCode = 0;
        try {
            // Stays 0 when the package lookup throws or returns null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
                versionCode = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    private static void saveModuleVer(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("module_version", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("version", getAppVerCode(context));
        // commit writes synchronously, so getModuleVer sees the value as soon as this returns.
        editor.commit();
    }

    private static int getModuleVer(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("module_version", Context.MODE_PRIVATE);
        // Returns -1 when no version has been saved yet.
        return sharedPreferences.getInt("version", -1);
    }
}
