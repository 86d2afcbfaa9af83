/*
 * Checks that a push message of type 1 opens a forced login screen. Opening that screen must end
 * the session: the stored token is cleared, the current user id drops to 0, and the server's error
 * code for the old token moves from 0 to 4.
 */
package com.obdedex.tsportapp.account;

import android.app.Application;
import android.content.Intent;

import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.igexin.sdk.message.GTTransmitMessage;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.push.PushService_NetCommer;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForceReloginTest extends AppTestBase {

    @Test
    public void kickedPushOpensLoginWhichLogsTheOldSessionOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loginAs("user2", "user123");
        // The token saved by the login, kept to ask the server about it after the logout.
        String token = PreferenceUtils.getString(app, "lastLoginToken", "");
        assertEquals(0, Tokens.accessErrorCode(server.baseUrl(), token));

        PushService_NetCommer service = Robolectric.buildService(PushService_NetCommer.class).create().get();
        // The service is created and called directly with a JSON payload encoded as UTF-8 bytes.
        service.onReceiveMessageData(service, new GTTransmitMessage("{\"type\":1}".getBytes(StandardCharsets.UTF_8)));
        // the forced login is the screen on top
        Intent login = shadowOf(app).getNextStartedActivity();
        // The forceRelogin extra is what marks this login screen as forced.
        assertTrue(login.getBooleanExtra("forceRelogin", false));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Only building the screen is needed; the logout runs without any input.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        // With x as the default, the wait ends only when an empty token is actually stored, not
        // when the key is absent.
        waitFor(() -> PreferenceUtils.getString(app, "lastLoginToken", "x").isEmpty());
        assertEquals(0L, WEApplication.instance.getCurrentUserId());
        assertEquals(4, Tokens.accessErrorCode(server.baseUrl(), token));
    }
}
