/*
 * Covers the app's session handling and its screen scaffolding. One test shows that the saved
 * session cookie is accepted by the server, and that a replaced cookie produces the expiry toast
 * and a jump to login. The other checks that the toolbar title sits in its own TextView and that
 * the user info fragment is retained across configuration changes.
 */
package com.obdedex.tsportapp.infra;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.UserInfoActivity;
import com.obdedex.tsportapp.mvp.ui.account.fragment.UserInfoFragment;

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
public class InfraTest extends AppTestBase {

    /**
     * Reads the value text inside the first included row of the user info screen.
     */
    static String nameRow(UserInfoActivity a) {
        return ((TextView) a.findViewById(R.id.inc_my_item1).findViewById(R.id.tv_text_value)).getText().toString();
    }

    @Test
    public void sessionCookieIsSentBackAndAnExpiredOneLeadsToLogin() throws Exception {
        loginAs("user1", "user123");
        String cookie = PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "cookie", "");
        // The cookie is passed as the message, so a failure shows its actual value.
        assertTrue(cookie, cookie.startsWith("SID="));
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The name only loads if the stored cookie was sent back and accepted.
        waitFor(() -> nameRow(a).equals("张伟"));

        // Overwrites the session with one the server does not know.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "cookie", "SID=stale");
        UserInfoActivity b = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> "登录过期,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The expired session leaves the name row empty.
        assertEquals("", nameRow(b));
    }

    @Test
    public void toolbarShowsTitleInItsOwnViewAndFragmentsAreRetained() throws Exception {
        loginAs("user1", "user123");
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("个人信息", ((TextView) a.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // Masking with DISPLAY_SHOW_TITLE yields zero only when that flag is off.
        assertEquals(0, a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        // The fragment is looked up by its class name used as the tag.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(UserInfoFragment.class.getName());
        assertTrue(f.getRetainInstance());
    }
}
