/*
 * Each test seeds the first versions row with a numVersion, logs in and opens the Me tab, whose
 * version check compares that number with this build's 1. A higher number shows the new-version
 * marker, and confirming the dialog downloads the row's file into the downloader's save path.
 * Every download state is posted under one notification id, which the tests read back. Storage
 * state is set through ShadowEnvironment before each confirm, because removed storage is reported
 * instead of a download.
 */
package com.brinezo.propretymanager.common;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.brinezo.propretymanager.juxian.R;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import backend.Backend;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's version check against the server and the download of the APK it names. */
@RunWith(RobolectricTestRunner.class)
public class NewVersionAPKDownloaderTest {

    /**
     * This is the first row of the server's versions table. Edits to it take effect on the next
     * version check, so meTab changes the row after reset and before launching.
     */
    private static JsonObject version() {
        return Backend.table("versions").get(0).getAsJsonObject();
    }

    /** The server's version numbered so (this build is 1), logged in, on the Me tab. */
    private static Activity meTab(String numVersion) throws Exception {
        Backend.start();
        // Reset restores the seeded rows, so no numVersion or fileUrl change carries over from
        // another test.
        Backend.reset();
        version().addProperty("numVersion", numVersion);
        Host.launchLoggedIn("13800000000", "123456");
        return Host.click(R.id.linearLayout_mainPage_tab_me);
    }

    private static Notification shown(Activity a) {
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // All download states share NOTIFICATION_ID_DOWNLOAD, so this returns the latest one
        // posted: progress, done or failed.
        return shadowOf(nm).getNotification(NewVersionAPKDownloader.NOTIFICATION_ID_DOWNLOAD);
    }

    @Test
    public void newVersionIsDownloadedIntoTheDownloadFolder() throws Exception {
        Activity main = meTab("200");
        assertEquals(View.VISIBLE, main.findViewById(R.id.textView_fragment_me_haveNewVersion).getVisibility());
        Host.click(R.id.relativeLayout_fragment_me_checkUpdate);
        assertTrue(Host.shows("发现新版本\n是否立即下载？"));
        // Storage is mounted after the dialog shows and before the confirm, so the storage check
        // runs on the confirm.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Host.clickText("确定");
        File apk = new File(NewVersionAPKDownloader.DOWNLOAD_SAVEPATH, NewVersionAPKDownloader.DOWNLOAD_FILENAME);
        // The whole file has arrived by the time the click returns, so its length must equal the
        // 22 bytes served.
        assertEquals(22, apk.length());
        Notification n = shown(main);
        assertEquals("下载完成", n.extras.getString(Notification.EXTRA_TITLE));
        // Action index 1 is the install action; its pending intent views the saved APK's path,
        // which is checked below.
        assertEquals("立即安装", n.actions[1].title);
        Intent install = shadowOf(n.actions[1].actionIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void failedDownloadAndMissingStorageAreReported() throws Exception {
        Activity main = meTab("200");
        // The version still counts as newer, so the dialog appears; only the download meets the
        // missing file.
        version().addProperty("fileUrl", "apk/gone.apk"); // the file the check named is gone
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Host.click(R.id.relativeLayout_fragment_me_checkUpdate);
        Host.clickText("确定");
        // With storage removed, the confirm shows an alert instead of starting the download, and
        // that alert's OK is tapped before the retry with storage mounted.
        assertTrue(Host.shows("未检测到SD卡"));
        Host.clickText("确定");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Host.click(R.id.relativeLayout_fragment_me_checkUpdate);
        Host.clickText("确定");
        assertEquals("下载失败", shown(main).extras.getString(Notification.EXTRA_TITLE));
        // A failed download also offers a retry.
        assertTrue(Host.shows("重试"));
    }

    @Test
    public void sameVersionIsTheLatest() throws Exception {
        // When the server and this build both have 1, the app counts itself up to date: the marker
        // stays GONE and the check says so.
        Activity main = meTab("1");
        assertEquals(View.GONE, main.findViewById(R.id.textView_fragment_me_haveNewVersion).getVisibility());
        Host.click(R.id.relativeLayout_fragment_me_checkUpdate);
        assertTrue(Host.shows("已是最新版本"));
    }
}
