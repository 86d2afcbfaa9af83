/*
 * Tests the update flow from settings and from the main screen against the test server. It covers
 * the offer dialog, downloading and installing the package, declining, no offer when the app is
 * current, and a cancelled download. offer reads the latest dialog of any kind, so a test that
 * expects no offer resets ShadowDialog first. The download check compares the saved file with
 * bytes fetched straight from the server at APK.
 */
package com.obdedex.tsportapp.account;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.mvp.config.StorageConfig;
import com.obdedex.tsportapp.mvp.ui.account.activity.SettingActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest extends AppTestBase {

    /**
     * Server path of the package file; fetch reads it directly so the downloaded copy can be
     * compared byte for byte.
     */
    private static final String APK = "apk/tsport-2.0.0.apk";

    /** The settings screen of the user just logged in, no started screen left over. */
    static Activity settingsAfterLogin(String name, String pwd) throws Exception {
        loginAs(name, pwd);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return settings;
    }

    private static void idle() {
        // Runs main-looper work posted by clicks or callbacks before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The update offer on screen, or null. */
    private static AlertDialog offer() {
        // Only an AlertDialog counts as the offer; a latest dialog of any other type yields null.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void manualCheckOffersNewVersionAndInstallsTheDownload() throws Exception {
        Activity settings = settingsAfterLogin("admin", "admin123");
        // rl_pwd_4 is the settings row that starts a manual update check.
        settings.findViewById(R.id.rl_pwd_4).performClick();
        idle();
        waitFor(() -> offer() != null);
        AlertDialog offer = offer();
        assertEquals("版本升级", text(offer, R.id.alertTitle));
        assertTrue(text(offer, android.R.id.message).contains("新增任务提醒"));

        ShadowEnvironment.setIsExternalStorageEmulated(true); // as on devices: the apk goes to external storage
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        idle();
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        // The install Intent appears only after the download ends, so waitFor peeks at it without
        // taking it.
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed to the installer through a content Uri of the app's provider, not
        // a file path.
        assertEquals("net.dravator.wpy.provider", install.getData().getAuthority());
        File apk = new File(StorageConfig.storageDir, "wangpingyuan.apk");
        // The storage dir resolves to external storage because storage was set as emulated before
        // the download began.
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), StorageConfig.storageDir);
        assertArrayEquals(fetch(APK), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void laterDownloadsNothingAndCurrentVersionGetsNoOffer() throws Exception {
        Activity settings = settingsAfterLogin("admin", "admin123");
        settings.findViewById(R.id.rl_pwd_4).performClick();
        idle();
        waitFor(() -> offer() != null);
        offer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Later only dismisses the dialog; the download toast never shows.
        assertFalse(offer().isShowing());
        assertNotEquals("开始下载", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The installed version is reported as 2.0.0, the same as in the package name, so the next
        // check finds nothing newer.
        info.versionName = "2.0.0";
        shadowOf(app.getPackageManager()).installPackage(info);
        // The reset keeps offer() from returning the dialog that was declined earlier.
        ShadowDialog.reset();
        settings.findViewById(R.id.rl_pwd_4).performClick();
        idle();
        waitFor(() -> "已经是最新版本啦".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(offer());
    }

    @Test
    public void homeScreenChecksByItself() throws Exception {
        loginAs("county1", "county123");
        // No button is pressed: building the main screen on its own starts a check that ends in
        // the offer.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> offer() != null);
        assertEquals("版本升级", text(offer(), R.id.alertTitle));
    }

    @Test
    public void cancelledDownloadIsNotInstalled() throws Exception {
        Activity settings = settingsAfterLogin("admin", "admin123");
        settings.findViewById(R.id.rl_pwd_4).performClick();
        idle();
        waitFor(() -> offer() != null);
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        NotificationManager nm = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        // The server's private store is reached by reflection so that its monitor can be held
        // during the steps below.
        Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        // the server holds the file back until the user has cleared the download notification
        synchronized (store.get(server)) {
            offer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // Sending the notification's delete intent acts as the user clearing it, which cancels
            // the download.
            shadowOf(nm).getAllNotifications().get(0).deleteIntent.send();
            idle();
        }
        // Once the lock is released the held file can arrive, yet the cancel toast shows, no
        // notification is left and no install is started.
        waitFor(() -> "您已取消下载".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
