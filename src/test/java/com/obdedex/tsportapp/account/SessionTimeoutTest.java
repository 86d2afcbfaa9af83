/*
 * Checks that a server answer marking the session expired sends the user to login exactly once per
 * answer. A stale cookie is stored before the password change screen is built, so its submit
 * request is answered as expired. The loop submits twice and counts every login screen started
 * after each answer.
 */
package com.obdedex.tsportapp.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.obdedex.tsportapp.AppTestBase;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionTimeoutTest extends AppTestBase {

    @Test
    public void eachExpiredAnswerOpensLoginOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtils.putString(app, "cookie", "SID=expired");
        Activity screen = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_pwd_1)).setText("user123");
        ((EditText) screen.findViewById(R.id.et_pwd_2)).setText("abc1234");
        ((EditText) screen.findViewById(R.id.et_pwd_3)).setText("abc1234");

        // Two rounds show that the redirect happens for every expired answer and is never doubled;
        // toasts and started screens are reset at the start of each round, so the counts stay
        // separate.
        for (int expired = 1; expired <= 2; expired++) {
            ShadowToast.reset();
            shadowOf(app).clearNextStartedActivities();
            screen.findViewById(R.id.btn_login_submit).performClick();
            waitFor(() -> "登录过期,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
            shadowOf(Looper.getMainLooper()).idle();
            int logins = 0;
            // Drains every started Intent; each one must be login with NEW_TASK among its flags.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
                assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
                logins++;
            }
            assertEquals("login screens opened by expired answer " + expired, 1, logins);
        }
    }
}
