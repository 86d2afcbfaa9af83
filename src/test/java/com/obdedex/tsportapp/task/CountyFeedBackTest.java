/*
 * Tests the county feedback screen, which lists who has and has not finished a task, with a count
 * on each of its two tabs. Each test fetches the task as a county account and opens the screen
 * with the extras built by feedback. Rows are read through row, which waits for a one-row list.
 * The first test also sends a reminder through the popup, checks that the popup keeps the SMS
 * choice, and opens the screenshot gallery from a finished row. The last test checks that
 * recreating the activity leaves exactly one feedback fragment.
 */
package com.obdedex.tsportapp.task;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.ui.task.activity.CountyFeedBackActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.ImageGalleryActivity;
import com.obdedex.tsportapp.mvp.ui.task.fragment.CountyFeedBackFragment;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountyFeedBackTest extends TaskTestBase {

    /** The county feedback as the detail screen's 查看反馈 opens it for roles other than 9. */
    private static Intent feedback(Dispatched_tasks task) {
        // Only the id, enabled flag and time status are passed, so the screen has to work from
        // these three values rather than the whole task.
        return new Intent().putExtra("taskId", task.getId()).putExtra("enabled", task.getEnabled())
                .putExtra("timeStatus", task.getTime_status());
    }

    private static String row(Activity a, int id) throws Exception {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The wait is for exactly one row, so this fits only single-user lists; after a tab switch
        // it also waits for the new tab's row to appear.
        waitFor(() -> list.getChildCount() == 1);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void countyManagerSeesBothTabsRemindsAndOpensScreenshots() throws Exception {
        Dispatched_tasks task = task("county1", "county123", "全市网络文明宣传周专题报道");
        loginAs("county1", "county123");
        Activity a = Robolectric.buildActivity(CountyFeedBackActivity.class, feedback(task)).setup().get();
        TextView total = a.findViewById(R.id.tvTaskCount);
        // The finished count is waited on first, since the counts are filled only after loading.
        waitFor(() -> total.getText().toString().equals("1"));
        assertEquals("1", ((TextView) a.findViewById(R.id.tvNotTaskCount)).getText().toString());
        assertEquals("张伟", row(a, R.id.tvTaskName));
        assertEquals("截图数：1", row(a, R.id.tvPicCount));
        View remind = a.findViewById(R.id.llTaskNotifyLayout);

        click(a, R.id.llNotFinishLayout);
        // Switching to the unfinished tab replaces the single row with the user who has not
        // finished, and only this tab shows the remind control.
        waitFor(() -> row(a, R.id.tvTaskName).equals("刘芳"));
        assertEquals(View.VISIBLE, remind.getVisibility());
        click(a, R.id.llTaskNotifyLayout);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.rlSmsLayout).performClick();
        // SMS is chosen first, then OK sends the reminder; the wait on the success toast covers
        // the request's round trip.
        popup.getContentView().findViewById(R.id.tvOk).performClick();
        waitFor(() -> "任务提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        // opened again, the popup shows the SMS choice that the next OK sends
        click(a, R.id.llTaskNotifyLayout);
        // The popup object from the first opening is read again, so the check holds only if the
        // screen reuses one popup and keeps the last choice.
        ImageView sms = popup.getContentView().findViewById(R.id.ivSms);
        // The SMS icon must be the selected resource.
        assertEquals(R.mipmap.ic_choice_blue, shadowOf(sms.getDrawable()).getCreatedFromResId());
        popup.dismiss();

        // back on the finished tab, a row with screenshots opens the gallery at that user's mission
        click(a, R.id.llFinishLayout);
        // The remind control is hidden again on the finished tab.
        assertEquals(View.GONE, remind.getVisibility());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery must receive this task's id and a positive mission id for the tapped user.
        assertEquals((long) task.getId(), gallery.getLongExtra("task_id", -1));
        assertTrue(gallery.getLongExtra("mission_id", 0) > 0);
    }

    @Test
    public void noRemindWhenAllHaveFinished() throws Exception {
        Dispatched_tasks task = task("county2", "county123", "上月活动回顾");
        loginAs("county2", "county123");
        Activity a = Robolectric.buildActivity(CountyFeedBackActivity.class, feedback(task)).setup().get();
        assertEquals("杨洋", row(a, R.id.tvTaskName));
        // Everyone has finished, so the unfinished count is zero and no reminder is offered.
        assertEquals("0", ((TextView) a.findViewById(R.id.tvNotTaskCount)).getText().toString());
        assertFalse(a.findViewById(R.id.llTaskNotifyLayout).isShown());
    }

    @Test
    public void recreatedScreenKeepsOneFeedbackFragment() throws Exception {
        Dispatched_tasks task = task("county2", "county123", "上月活动回顾");
        loginAs("county2", "county123");
        ActivityController<CountyFeedBackActivity> c = Robolectric.buildActivity(CountyFeedBackActivity.class, feedback(task)).setup();
        // recreate destroys the activity and rebuilds it from saved state; counting
        // CountyFeedBackFragment instances catches a screen that adds a second one next to the
        // restored fragment.
        c.recreate();
        int n = 0;
        for (Fragment f : ((AppCompatActivity) c.get()).getSupportFragmentManager().getFragments()) {
            n += f instanceof CountyFeedBackFragment ? 1 : 0;
        }
        assertEquals(1, n);
    }
}
