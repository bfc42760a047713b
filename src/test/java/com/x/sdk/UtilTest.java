/*
 * Checks MCGClientUtil against Robolectric's shadows of the system services. It covers memory and
 * storage figures, device strings, size formatting, asset bytes, dialogs whose buttons answer
 * Unity or open settings, the install and restart intents, the battery broadcast and the
 * clipboard. Each test sets the shadow state that a method reads before calling it.
 */
package com.x.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.x.sdk.utils.MCGClientUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.Arrays;

public class UtilTest extends AppTest {
    private MCGClientUtil util;

    @Before
    public void takeTheAppsUtil() {
        // JUnit runs the superclass's @Before first, so this is the instance that exists after the
        // fresh activity was built, not one left from an earlier test.
        util = MCGClientUtil.getInstance();
    }

    @Test
    public void memoryAndStorage() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2048L << 20 and 192L << 20 are 2048 and 192 MiB in bytes. getSystemMemory therefore
        // reports megabytes: 2048, then lowMemory as 1, then 192, joined by semicolons.
        memory.availMem = 2048L << 20;
        memory.lowMemory = true;
        memory.threshold = 192L << 20;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals("2048;1;192", MCGClientUtil.getSystemMemory());
        assertEquals(2048L << 20, util.getAvailableMemory());
        assertTrue(util.getTotalMemorySize() > 0);
        // The data directory gets 100 blocks in all, 20 free and 10 available. The expected sizes
        // are the total and available counts times BLOCK_SIZE, so the free count plays no part.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 10);
        assertEquals(100 * ShadowStatFs.BLOCK_SIZE, util.getTotalInternalMemorySize());
        assertEquals(10 * ShadowStatFs.BLOCK_SIZE, util.getAvailableInternalMemorySize());
        // With external storage unmounted the available external size must be -1, not 0.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertFalse(util.externalMemoryAvailable());
        assertEquals(-1, util.getAvailableExternalMemorySize());
    }

    @Test
    public void deviceInfo() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("dev-1");
        // The number picks the field: 1 gives the telephony device id, 2 the model and 3 the
        // release, while 4 gives an empty string.
        assertEquals("dev-1", util.GetSystemInfo(1));
        assertEquals(Build.MODEL, util.GetSystemInfo(2));
        assertEquals(Build.VERSION.RELEASE, util.GetSystemInfo(3));
        assertEquals("", util.GetSystemInfo(4));
        // The expected path is the app's data directory followed by /lib/.
        assertEquals(activity.getApplicationInfo().dataDir + "/lib/", util.GetApkDbPath());
        // Logs paths under tags that the next lines read back: path1 holds the package code path
        // and path312 the external cache dir.
        util.shoss("paths");
        assertEquals(activity.getPackageCodePath(), ShadowLog.getLogsForTag("path1").get(0).msg);
        assertEquals(activity.getExternalCacheDir().toString(), ShadowLog.getLogsForTag("path312").get(0).msg);
    }

    @Test
    public void formatFileSizeInEachRange() {
        // Sizes under 1024 keep B. 1536 bytes is 1.5K, or 2K when the flag is true, so true rounds
        // to whole units. 0 with true gives 0K, not 0B. 3L << 20 is exactly 3M, and 5L << 29 is
        // 2.5 GiB, shown as 2.5G.
        assertEquals("512B", util.formatFileSize(512, true));
        assertEquals("1.5K", util.formatFileSize(1536, false));
        assertEquals("2K", util.formatFileSize(1536, true));
        assertEquals("0K", util.formatFileSize(0, true));
        assertEquals("3M", util.formatFileSize(3L << 20, false));
        assertEquals("2.5G", util.formatFileSize(5L << 29, false));
    }

    @Test
    public void getImageGivesPngBytes() {
        byte[] png = util.getImage("icon.png");
        // Only the first four bytes, the start of the PNG signature, are compared, so the rest of
        // the asset can be anything.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
    }

    @Test
    public void showMessageButtonsAnswerUnity() {
        util.ShowMessage("title", "text", "Panel", "OnAnswer");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button must answer OK and the negative button CANCEL, each sent as a message
        // to the object and method passed in.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("Panel.OnAnswer: OK", lastMessage());
        util.ShowMessage("title", "text", "Panel", "OnAnswer");
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Panel.OnAnswer: CANCEL", lastMessage());
    }

    @Test
    public void networkDialogOpensWirelessSettings() {
        util.setNetworkMethod();
        idle();
        // The positive button must start an intent with the wireless settings action.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void installApkStartsInstallerOnlyForExistingFile() throws Exception {
        // A path to no file must start nothing. Below, an empty file in the cache dir is enough
        // for the installer intent, which uses a file: URI and the APK MIME type.
        util.InstallAPK("/no/such/game.apk");
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        File apk = new File(activity.getCacheDir(), "game.apk");
        assertTrue(apk.createNewFile());
        util.InstallAPK(apk.getPath());
        idle();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("file://" + apk.getPath(), install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void restartApp2StartsTheLauncherAgain() {
        // The intent is read without idling, so restartApp2 has to start it on the calling thread
        // rather than post it.
        util.restartApp2();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(XWelcomActivity.class.getName(), restart.getComponent().getClassName());
        // Only the CLEAR_TOP bit is tested, so other flags may be set as well.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void batteryBroadcastSetsLevel() {
        // Level 37 of scale 40 is 92.5 percent, and the expected 92 shows that the fraction is
        // dropped, not rounded.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37).putExtra("scale", 40));
        idle();
        assertEquals(92, util.getBatterLevel());
    }

    @Test
    public void copyStrFillsClipboard() {
        util.copyStr("invite-7");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-7", clipboard.getText().toString());
    }
}
