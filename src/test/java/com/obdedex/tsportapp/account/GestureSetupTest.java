/*
 * Drives the gesture setup screen that follows a login: it draws patterns through Gestures.draw,
 * then checks the saved preferences and the next started screen. Each test passes the Intent
 * returned by loginAs unchanged into GestureActivity, so the screen gets exactly the extras the
 * login produced. The preference keys end in a number that changes with the user logged in, so
 * each test reads keys built for its own user.
 */
package com.obdedex.tsportapp.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.GestureActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.ModifyPwdActivity;

import net.dravator.lock.LockPatternView;
import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureSetupTest extends AppTestBase {

    @Test
    public void firstLoginSetsPatternThenAsksToChangeInitialPassword() throws Exception {
        // loginAs returns the Intent that the login screen started; for a first login it targets
        // gesture setup in "first" mode, as LoginTest checks.
        Intent next = loginAs("user3", "user123");
        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class, next).setup().get();
        LockPatternView pad = gesture.findViewById(R.id.lockPatternView);
        // Drawing the same four cells twice makes the create-then-confirm pair; cells 0, 1, 2, 5
        // run along the top row and then down one, so the stored pattern reads "0125".
        Gestures.draw(pad, 0, 1, 2, 5);
        Gestures.draw(pad, 0, 1, 2, 5);

        Context c = RuntimeEnvironment.getApplication();
        assertEquals("0125", PreferenceUtils.getString(c, "user_login_ges7", ""));
        assertTrue(PreferenceUtils.getBoolean(c, "gesture_open_status7", false));
        // After the confirmation, a first login with the initial password goes on to the password
        // change screen with the password in the "pwd" extra, and the gesture screen finishes
        // itself.
        Intent modify = shadowOf(gesture).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("user123", modify.getStringExtra("pwd"));
        assertTrue(gesture.isFinishing());
    }

    @Test
    public void shortOrMismatchedDrawingsSaveNothingRedoRestartsAndLaterLoginGoesToMain() throws Exception {
        Intent next = loginAs("cityuser", "user123");
        Context c = RuntimeEnvironment.getApplication();
        // Clearing first_boot2 makes this user count as returning, so the confirmed pattern leads
        // to the main screen instead of the password change.
        PreferenceUtils.putBoolean(c, "first_boot2", false);
        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class, next).setup().get();
        LockPatternView pad = gesture.findViewById(R.id.lockPatternView);
        TextView remind = gesture.findViewById(R.id.tv_gesture_remind);

        // Three cells are below the minimum length, so only the reminder text changes and no first
        // pattern is kept; the next drawing becomes the first pattern.
        Gestures.draw(pad, 0, 1, 2);
        assertEquals(gesture.getString(R.string.create_gesture_less_error), remind.getText().toString());
        Gestures.draw(pad, 0, 1, 2, 5);
        assertEquals(gesture.getString(R.string.create_gesture_correct), remind.getText().toString());
        // The reversed order uses the same cells but is a different pattern, so the confirmation
        // fails and nothing is saved or started.
        Gestures.draw(pad, 5, 2, 1, 0);
        assertEquals(gesture.getString(R.string.create_gesture_confirm_error), remind.getText().toString());
        assertEquals("", PreferenceUtils.getString(c, "user_login_ges2", ""));
        assertFalse(PreferenceUtils.getBoolean(c, "gesture_open_status2", false));
        assertNull(shadowOf(gesture).getNextStartedActivity());

        View redo = gesture.findViewById(R.id.tv_right);
        assertEquals(View.VISIBLE, redo.getVisibility());
        // Redo throws away the first pattern; the next two drawings form a fresh
        // create-then-confirm pair.
        redo.performClick();
        assertEquals("第一次手势已清空，请重绘", ShadowToast.getTextOfLatestToast());
        Gestures.draw(pad, 6, 7, 8, 5);
        Gestures.draw(pad, 6, 7, 8, 5);
        Intent main = shadowOf(gesture).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertEquals("6785", PreferenceUtils.getString(c, "user_login_ges2", ""));
    }
}
