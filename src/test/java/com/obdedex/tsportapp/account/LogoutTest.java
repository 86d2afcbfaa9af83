/*
 * Checks that logging out from the settings screen ends the session both in the app and on the
 * server. The token saved by loginAs is read first, because logout clears it from preferences.
 * Tokens.accessErrorCode then asks the server about that old token, and 4 shows that it no longer
 * opens a session.
 */
package com.obdedex.tsportapp.account;

import android.app.Activity;
import android.content.Intent;

import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.SettingActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AppTestBase {

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        loginAs("admin", "admin123");
        String token = PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "lastLoginToken", "");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Clears the screens started by the login and by building settings, so the next started
        // Intent is the one that logout caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        settings.findViewById(R.id.btn_login_out).performClick();
        waitFor(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login opens with CLEAR_TOP|NEW_TASK and settings finishes, so going back cannot return
        // into the ended session.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertTrue(settings.isFinishing());
        // The default "x" shows that the key now holds an empty string, since a missing key would
        // return "x".
        assertEquals("", PreferenceUtils.getString(settings, "lastLoginToken", "x"));
        assertEquals(0L, WEApplication.instance.getCurrentUserId());
        assertEquals(4, Tokens.accessErrorCode(server.baseUrl(), token));
    }
}
