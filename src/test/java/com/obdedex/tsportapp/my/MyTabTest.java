/*
 * Checks the "my" tab for a manager and for a commenter: profile text, which rows each role sees,
 * and what the rows open. tapMyTab is shared with other tests and returns at once after the tap.
 * openMyTab adds a wait and a visibility check. my returns the tab fragment's view, found by its
 * tag.
 */
package com.obdedex.tsportapp.my;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.ScoreRecordListActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.WebActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends AppTestBase {

    /** Logs in, opens home and taps its "my" tab, without waiting. */
    public static MainActivity tapMyTab(String name, String pwd) throws Exception {
        loginAs(name, pwd);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_main_my)).performClick();
        return main;
    }

    static MainActivity openMyTab(String name, String pwd) throws Exception {
        MainActivity main = tapMyTab(name, pwd);
        // An always-true condition makes waitFor return on its first check, before the visibility
        // check runs.
        waitFor(() -> true);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_my").isVisible());
        return main;
    }

    public static View my(MainActivity main) {
        // The fragment is found by its tag "main_tab_my"; until that tab has been added there is
        // no fragment to return.
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_my").getView();
    }

    @Test
    public void managerSeesUserNoticeAndMediaService() throws Exception {
        MainActivity main = openMyTab("admin", "admin123");
        View v = my(main);
        assertEquals("王主任", ((TextView) v.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("市委网信办", ((TextView) v.findViewById(R.id.tv_department)).getText().toString());
        // Managers see no score row, but do see the notice and media rows.
        assertEquals(View.GONE, v.findViewById(R.id.llScoreLayout).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.inc_my_item3).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.inc_my_media).getVisibility());

        // no media url stored yet: the tap is ignored
        v.findViewById(R.id.inc_my_media).performClick();
        // With no URL saved, tapping the media row starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        // the launcher stores it from rest/common/access; the row reads it at click time
        openLauncher(null);
        v.findViewById(R.id.inc_my_media).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The link matches the saved "media_service_url" exactly.
        assertEquals(PreferenceUtils.getString(main, "media_service_url", ""), web.getStringExtra("link"));
        // The saved URL points at the test server.
        assertTrue(web.getStringExtra("link").startsWith(server.baseUrl()));
        // The "from" extra marks the web screen as opened from the media row.
        assertEquals("media", web.getStringExtra("from"));
    }

    @Test
    public void commenterSeesScoreRecords() throws Exception {
        MainActivity main = openMyTab("user1", "user123");
        View v = my(main);
        assertEquals("张伟", ((TextView) v.findViewById(R.id.tv_username)).getText().toString());
        // Commenters get the score row, and the notice and media sections are hidden.
        assertEquals(View.VISIBLE, v.findViewById(R.id.llScoreLayout).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.llNoticeLayout).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.llMediaLayout).getVisibility());
        v.findViewById(R.id.inc_my_item_score).performClick();
        // The score row opens the score record list.
        assertEquals(ScoreRecordListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
