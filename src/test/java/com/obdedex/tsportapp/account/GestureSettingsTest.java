/*
 * Tests the gesture settings screen reached from Settings. For a user with no lock, turning the
 * switch on runs a pattern setup drawn twice and stores the result. For a user with a lock, modify
 * requires the old pattern before a new one is drawn twice, and turning the switch off clears the
 * flag but keeps the pattern. openGestureSettings logs in, writes the lock state into the per-user
 * preference keys, and follows the settings row rl_pwd_2 into GestureOpenActivity.
 */
package com.obdedex.tsportapp.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.GestureActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.GestureOpenActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.SettingActivity;

import net.dravator.lock.LockPatternView;
import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureSettingsTest extends AppTestBase {

    /**
     * JUnit builds a new test instance for each test, so this field holds that test's application.
     */
    private final Application c = RuntimeEnvironment.getApplication();

    /** The gesture settings screen opened from Settings, for a user just logged in with the given lock state. */
    private ActivityController<GestureOpenActivity> openGestureSettings(String user, long id, boolean lockOn) throws Exception {
        loginAs(user, "user123");
        // With the lock off, the pattern key is written as an empty string alongside the false
        // flag.
        PreferenceUtils.putString(c, "user_login_ges" + id, lockOn ? "0125" : "");
        PreferenceUtils.putBoolean(c, "gesture_open_status" + id, lockOn);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Drops the screens started by login and settings, so the next read returns the row
        // click's intent.
        shadowOf(c).clearNextStartedActivities();
        settings.findViewById(R.id.rl_pwd_2).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(GestureOpenActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(GestureOpenActivity.class, open).setup();
    }

    @Test
    public void turningOnRunsPatternSetupAndShowsTheModifyRow() throws Exception {
        // user2 (id 5) in the session of its first login: no login password to hand on here
        ActivityController<GestureOpenActivity> screen = openGestureSettings("user2", 5, false);
        // The first-login flag for user2 is asserted so the setup flow below runs in that state.
        assertTrue(PreferenceUtils.getBoolean(c, "first_boot5", false));
        Switch toggle = screen.get().findViewById(R.id.switchView);
        assertFalse(toggle.isChecked());
        assertEquals(View.GONE, screen.get().findViewById(R.id.rl_mod_gesture).getVisibility());

        toggle.performClick();
        // Turning the switch on shows a dialog; its confirm label must be clicked before setup
        // opens.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "我知道了").performClick();
        Intent setup = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(GestureActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("first", setup.getStringExtra("gesture_set_mode"));
        // Setup uses title_type 1 and mode first, while modify below uses 2 and modify.
        assertEquals(1, setup.getIntExtra("title_type", 0));

        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class, setup).setup().get();
        LockPatternView pad = gesture.findViewById(R.id.lockPatternView);
        // Drawn twice: once to set the pattern and once to confirm it.
        Gestures.draw(pad, 2, 4, 6, 7);
        Gestures.draw(pad, 2, 4, 6, 7);
        assertEquals(MainActivity.class.getName(), shadowOf(gesture).getNextStartedActivity().getComponent().getClassName());
        // The stored form is the cell digits in drawing order, the same form PatternUtils.encode
        // gives for 2-4-6-7.
        assertEquals("2467", PreferenceUtils.getString(c, "user_login_ges5", ""));

        // The switch and the modify row show the new state only after the screen is paused and
        // resumed.
        screen.pause().resume();
        assertTrue(toggle.isChecked());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.rl_mod_gesture).getVisibility());
    }

    @Test
    public void modifyChecksTheOldPatternAndTurningOffKeepsIt() throws Exception {
        ActivityController<GestureOpenActivity> screen = openGestureSettings("user1", 4, true);
        screen.get().findViewById(R.id.rl_mod_gesture).performClick();
        Intent modify = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals("modify", modify.getStringExtra("gesture_set_mode"));
        assertEquals(2, modify.getIntExtra("title_type", 0));

        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class, modify).setup().get();
        LockPatternView pad = gesture.findViewById(R.id.lockPatternView);
        // Drawing a new pattern twice without confirming the old one leaves the screen open and
        // the stored pattern unchanged.
        Gestures.draw(pad, 3, 4, 5, 8);
        Gestures.draw(pad, 3, 4, 5, 8);
        assertFalse(gesture.isFinishing());
        assertEquals("0125", PreferenceUtils.getString(c, "user_login_ges4", ""));
        // The stored 0125 is drawn first, and the next two draws set and confirm 3458.
        Gestures.draw(pad, 0, 1, 2, 5);
        Gestures.draw(pad, 3, 4, 5, 8);
        Gestures.draw(pad, 3, 4, 5, 8);
        assertTrue(gesture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gesture).getResultCode());
        assertEquals("3458", PreferenceUtils.getString(c, "user_login_ges4", ""));

        ((Switch) screen.get().findViewById(R.id.switchView)).performClick();
        // A default of true makes this fail if the flag key is missing, not only when it is false.
        assertFalse(PreferenceUtils.getBoolean(c, "gesture_open_status4", true));
        // Turning the lock off keeps the last pattern stored.
        assertEquals("3458", PreferenceUtils.getString(c, "user_login_ges4", ""));
        assertEquals(View.GONE, screen.get().findViewById(R.id.rl_mod_gesture).getVisibility());
    }
}
