/*
 * Tests the gesture lock check, using SettingActivity as the screen under test. With the lock on,
 * it opens GestureActivity in check mode for result on a cold start, and again after five minutes
 * in the background but not after four. With the lock off it never opens the check. The check
 * screen refuses a wrong pattern, offers login through its forget link, and finishes on the stored
 * pattern. State is set by writing the per-user preference keys directly and by moving
 * WEApplication's last stop time back.
 */
package com.obdedex.tsportapp.account;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.ui.account.activity.GestureActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.SettingActivity;

import net.dravator.lock.LockPatternView;
import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureCheckTest extends AppTestBase {

    /** Logs user1 (id 4) in with the pattern 0-1-2-5 stored and the lock on or off. */
    private static void loginWithGesture(boolean on) throws Exception {
        loginAs("user1", "user123");
        Context c = RuntimeEnvironment.getApplication();
        // The keys end with the user id, so they must match the id the login gives user1.
        PreferenceUtils.putString(c, "user_login_ges4", "0125");
        PreferenceUtils.putBoolean(c, "gesture_open_status4", on);
        // Dropping the screens the login started means the next lookups see only what the settings
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static ShadowActivity.IntentForResult awayFor(ActivityController<SettingActivity> screen, Duration away) {
        // A full stop, so that coming back goes through restart.
        screen.pause().stop();
        // the app reads the wall clock: move the stop time back instead of waiting
        WEApplication.instance.setLastStopTime(WEApplication.instance.getLastStopTime() - away.toMillis());
        screen.restart().start().resume();
        // Returns null when nothing was started for result on return.
        return shadowOf(screen.get()).getNextStartedActivityForResult();
    }

    @Test
    public void checkOpensOnColdStartAndAfterFiveMinutesAway() throws Exception {
        loginWithGesture(true);
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        // setup alone opens the check, which models a cold start.
        ShadowActivity.IntentForResult check = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(GestureActivity.class.getName(), check.intent.getComponent().getClassName());
        assertEquals("check", check.intent.getStringExtra("gesture_set_mode"));
        assertEquals(2888, check.requestCode);

        // Four minutes away opens nothing while five minutes does, so the limit lies between them.
        assertNull(awayFor(screen, Duration.ofMinutes(4)));
        check = awayFor(screen, Duration.ofMinutes(5));
        assertEquals("check", check.intent.getStringExtra("gesture_set_mode"));
    }

    @Test
    public void noCheckWhileTheLockIsOff() throws Exception {
        loginWithGesture(false);
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        assertNull(shadowOf(screen.get()).getNextStartedActivityForResult());
        // Even ten minutes away opens nothing while the flag is off.
        assertNull(awayFor(screen, Duration.ofMinutes(10)));
    }

    @Test
    public void checkScreenAcceptsOnlyTheStoredPatternAndOffersLogin() throws Exception {
        loginWithGesture(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureActivity.class).putExtra("gesture_set_mode", "check");
        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class, intent).setup().get();
        LockPatternView pad = gesture.findViewById(R.id.lockPatternView);

        // 0-1-2-4 differs from the stored 0125 only in the last cell, and the screen stays open
        // showing the error text.
        Gestures.draw(pad, 0, 1, 2, 4);
        assertEquals(gesture.getString(R.string.create_gesture_confirm_old_error),
                ((TextView) gesture.findViewById(R.id.tv_gesture_remind)).getText().toString());
        assertFalse(gesture.isFinishing());

        // The forget link opens login with isSettingGesture while the check screen stays up, so a
        // pattern can still be drawn on it next.
        gesture.findViewById(R.id.tvForgetGesture).performClick();
        Intent login = shadowOf(gesture).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isSettingGesture", false));

        // The stored pattern finishes the check screen.
        Gestures.draw(pad, 0, 1, 2, 5);
        assertTrue(gesture.isFinishing());
    }
}
