/*
 * Checks that the settings row rl_pwd_3 opens the about screen. It also checks that the screen
 * shows the versionName the package manager reports, so the assertion holds whatever version is
 * built.
 */
package com.obdedex.tsportapp.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.ui.account.activity.AboutUsActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest extends AppTestBase {

    @Test
    public void settingsOpensAboutUsShowingTheInstalledVersion() throws Exception {
        // Reuses VersionCheckTest's helper to reach the settings screen logged in as user1.
        Activity settings = VersionCheckTest.settingsAfterLogin("user1", "user123");
        settings.findViewById(R.id.rl_pwd_3).performClick();
        // Idling runs any main-looper work posted by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), open.getComponent().getClassName());

        Activity about = Robolectric.buildActivity(AboutUsActivity.class, open).setup().get();
        // Flags 0 asks the package manager for no extra data; only versionName is used.
        String installed = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals(installed, ((TextView) about.findViewById(R.id.tvVersionName)).getText().toString());
    }
}
