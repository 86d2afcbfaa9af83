/*
 * Tests the launcher screen. With the server up, it must attach its start fragment, go to login
 * when no token is stored, and save the media service URL from the answer. With the server
 * stopped, it must still reach login.
 */
package com.obdedex.tsportapp;

import android.content.Intent;

import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.StartAppActivity;
import com.obdedex.tsportapp.mvp.ui.account.fragment.StartAppFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest extends AppTestBase {

    @Test
    public void launcherSendsStartRequestAndOpensLoginWithoutToken() throws Exception {
        StartAppActivity activity = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        // The fragment is looked up under its class name as its tag.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(StartAppFragment.class.getName()));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // saved only from a successful rest/common/access answer
        assertTrue(PreferenceUtils.getString(activity, "media_service_url", "").startsWith(server.baseUrl()));
    }

    @Test
    public void stoppedBackendStillOpensLogin() throws Exception {
        // Stopping the shared server is undone in finally. startServer starts a new server and
        // resets app.baseUrl, so later tests in the class still reach a backend.
        server.stop();
        try {
            // launch(null) waits through waitFor, so a failed start request must still lead to a
            // started screen within the time limit.
            assertEquals(LoginActivity.class.getName(), launch(null).getComponent().getClassName());
        } finally {
            startServer();
        }
    }
}
