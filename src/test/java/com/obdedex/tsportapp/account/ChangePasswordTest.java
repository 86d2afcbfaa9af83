/*
 * Drives the password change screen through its form in four cases: from settings after a normal
 * login, as the first change opened with the pwd extra, with a trailing space on the new password,
 * and with each kind of bad input. A successful change alters the server's stored password for the
 * rest of the class. Each test therefore uses its own account. The closing loginAs calls confirm
 * which password the server accepts afterwards.
 */
package com.obdedex.tsportapp.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.ModifyPwdActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends AppTestBase {

    /**
     * Fills old, new and confirm in that order, then submits. Because of the idle, one screen can
     * be submitted several times in a row.
     */
    private static void submit(Activity screen, String oldPwd, String newPwd, String confirm) {
        ((EditText) screen.findViewById(R.id.et_pwd_1)).setText(oldPwd);
        ((EditText) screen.findViewById(R.id.et_pwd_2)).setText(newPwd);
        ((EditText) screen.findViewById(R.id.et_pwd_3)).setText(confirm);
        screen.findViewById(R.id.btn_login_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced button click again
    }

    @Test
    public void changeFromSettingsSendsToServerAndReturnsToLogin() throws Exception {
        Activity settings = VersionCheckTest.settingsAfterLogin("user2", "user123");
        // rl_pwd_1 is the settings row that opens the change screen.
        settings.findViewById(R.id.rl_pwd_1).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), open.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ModifyPwdActivity.class, open).setup().get();

        submit(screen, "user123", "abc1234", "abc1234");
        // The toast comes only after the server answers, so it is polled.
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The whole flags value is compared, so any extra flag on the login intent fails this.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());

        // Logging in with the new password proves the server stored it.
        assertNotNull(loginAs("user2", "abc1234"));
    }

    @Test
    public void initialPasswordChangeHidesOldFieldAndOpensMain() throws Exception {
        loginAs("user3", "user123");
        // With the current password passed in the pwd extra, the screen hides its old-password
        // row, as the next line asserts.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ModifyPwdActivity.class).putExtra("pwd", "user123");
        Activity screen = Robolectric.buildActivity(ModifyPwdActivity.class, open).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.rl_pwd_1).getVisibility());

        submit(screen, "user123", "new1234", "new1234");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // An exact compare, as for the login intent above.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
    }

    @Test
    public void spacesAroundTheNewPasswordAreNotKept() throws Exception {
        loginAs("county1", "county123");
        Activity screen = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // Only new and confirm end in a space. The later login with the unspaced value shows the
        // space was not stored.
        submit(screen, "county123", "abc1234 ", "abc1234 ");
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(screen).getNextStartedActivity(); // the login screen it hands over to
        // county1 then reaches main directly with the trimmed password.
        assertEquals(MainActivity.class.getName(), loginAs("county1", "abc1234").getComponent().getClassName());
    }

    @Test
    public void invalidInputIsRefusedAndWrongOldPasswordShowsServerMessage() throws Exception {
        loginAs("county2", "county123");
        Activity screen = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();

        // Each bad input is checked at once without waitFor. Every case is valid on all the rules
        // tested before it, so each toast isolates one check: old too short, new too short,
        // mismatch, digits only.
        submit(screen, "12345", "abc1234", "abc1234");
        assertEquals("原密码长度必须在6~15位之间", ShadowToast.getTextOfLatestToast());
        submit(screen, "county123", "ab12", "ab12");
        assertEquals("新密码不符合：6~15位的字母和数字组合", ShadowToast.getTextOfLatestToast());
        submit(screen, "county123", "abc1234", "abc1235");
        assertEquals("新密码输入不一致", ShadowToast.getTextOfLatestToast());
        submit(screen, "county123", "123456", "123456");
        assertEquals("密码必须是数字、字母组合", ShadowToast.getTextOfLatestToast());

        // A wrong old password passes every local check, so this toast can only come from the
        // server answer.
        submit(screen, "wrong123", "abc1234", "abc1234");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change starts no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The original password still works, so the failed attempt changed nothing on the server.
        assertNotNull(loginAs("county2", "county123"));
    }
}
