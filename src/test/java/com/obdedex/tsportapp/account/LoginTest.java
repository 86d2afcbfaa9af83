/*
 * Exercises the login screen against the test server. It covers which screen follows a first or a
 * later login, the preferences written, the submit button's enabled state, a rejected password,
 * the forgotten-gesture path and an offline submit. loginAs returns the Intent that the login
 * started, so the tests assert on that Intent instead of on a live screen.
 */
package com.obdedex.tsportapp.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.config.UserRole;
import com.obdedex.tsportapp.mvp.ui.account.activity.GestureActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    @Test
    public void firstLoginOpensGestureSetupThenLaterLoginOpensMain() throws Exception {
        // A first login goes to gesture setup in "first" mode and passes the typed password along,
        // so the setup can later hand it to the password change screen.
        Intent next = loginAs("county1", "county123");
        assertEquals(GestureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("first", next.getStringExtra("gesture_set_mode"));
        assertEquals("county123", next.getStringExtra("pwd"));
        Context c = RuntimeEnvironment.getApplication();
        // county1 has user id 3, and the per-user keys first_boot3 and login_times_uid3 carry that
        // id as their suffix.
        assertEquals(3L, (long) PreferenceUtils.get(c, "userId", 0L));
        assertFalse(PreferenceUtils.getString(c, "lastLoginToken", "").isEmpty());
        assertTrue(PreferenceUtils.getBoolean(c, "first_boot3", false));
        assertEquals(1, PreferenceUtils.getInt(c, "login_times_uid3", 0));
        assertEquals(UserRole.Role.COUNTY_MGR, WEApplication.instance.getUserRole());

        // The second login of the same user skips gesture setup: first_boot3 is cleared, the
        // counter goes to 2, and main opens with NEW_TASK|CLEAR_TASK, so the back stack is
        // dropped.
        next = loginAs("county1", "county123");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertFalse(PreferenceUtils.getBoolean(c, "first_boot3", true));
        assertEquals(2, PreferenceUtils.getInt(c, "login_times_uid3", 0));
    }

    @Test
    public void submitIsEnabledOnlyWhileBothFieldsHaveText() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = login.findViewById(R.id.et_login_name);
        EditText pwd = login.findViewById(R.id.et_login_pwd);
        name.setText("user1");
        // With only one field filled, submit stays disabled; the state follows every text change,
        // so clearing the name disables it again.
        assertFalse(login.findViewById(R.id.btn_login_submit).isEnabled());
        pwd.setText("x");
        assertTrue(login.findViewById(R.id.btn_login_submit).isEnabled());
        name.setText("");
        assertFalse(login.findViewById(R.id.btn_login_submit).isEnabled());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStoresNothing() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, "user1", "wrong-pwd");
        // The toast shows the server's own message; waitFor polls until that answer has arrived.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", PreferenceUtils.getString(login, "lastLoginToken", ""));
    }

    @Test
    public void forgottenGestureLoginLeadsBackToGestureSetup() throws Exception {
        // Two logins make county2 a returning user, so the second login already goes to main.
        loginAs("county2", "county123");
        assertEquals(MainActivity.class.getName(), loginAs("county2", "county123").getComponent().getClassName());

        // The isSettingGesture extra on the login Intent marks the forgotten-gesture path, which
        // sends even a returning user back to gesture setup in "first" mode.
        Intent forgot = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isSettingGesture", true);
        Intent next = loginAs(forgot, "county2", "county123");
        assertEquals(GestureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("first", next.getStringExtra("gesture_set_mode"));
    }

    @Test
    public void offlineSubmitShowsNetworkDialogAndSendsNothing() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, submit shows a dialog and sends no request.
        shadowOf(cm).setActiveNetworkInfo(null);
        submitLogin(login, "user1", "user123");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The sleep and the idle give any late request time to land, so the missing started screen
        // and the empty token are meaningful.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", PreferenceUtils.getString(login, "lastLoginToken", ""));
    }
}
