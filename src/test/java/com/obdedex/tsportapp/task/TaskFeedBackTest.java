/*
 * Robolectric tests of the per-department feedback screen of a task. openFeedback builds
 * TaskFeedBackActivity with the task's id, enabled flag and time status as extras, then waits
 * until the list holds the expected number of rows; row reads one text view from one of those
 * rows. The first test checks the amounts, the remind dialog and the gallery launch for an open
 * task. The second checks that an ended task shows no remind bar. Each test fetches its task by
 * title through task() before calling loginAs.
 */
package com.obdedex.tsportapp.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.ui.task.activity.ImageGalleryActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskFeedBackActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskFeedBackTest extends TaskTestBase {

    /** Opens the city feedback as the detail screen's 查看反馈 does for role 9, and waits for its rows. */
    private static Activity openFeedback(Dispatched_tasks task, int rows) throws Exception {
        // The activity gets these three values only from the extras, so endedTaskHasNoRemind
        // depends on timeStatus being copied from the task as fetched.
        Intent i = new Intent().putExtra("taskId", task.getId()).putExtra("enabled", task.getEnabled())
                .putExtra("timeStatus", task.getTime_status());
        Activity a = Robolectric.buildActivity(TaskFeedBackActivity.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Both counts must match because row() uses getChildAt. The adapter count can be reached
        // before the child views are attached, and getChildAt returns null for an index that is
        // not attached yet.
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return a;
    }

    private static String row(Activity a, int index, int id) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // getChildAt counts attached views, not adapter positions, so index matches a list
        // position only while the list is unscrolled.
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void cityManagerSeesPerDepartmentAmountsAndReminds() throws Exception {
        Dispatched_tasks task = task("admin", "admin123", "全市网络文明宣传周专题报道");
        loginAs("admin", "admin123");
        Activity a = openFeedback(task, 2);
        assertEquals("东城区网信办", row(a, 0, R.id.tvTaskArea));
        // Each row shows finished over required as the backend reports them for this task; the
        // test itself submits nothing.
        assertEquals("完成量：1/3", row(a, 0, R.id.tvTaskFinishCount));
        assertEquals("完成量：0/3", row(a, 1, R.id.tvTaskFinishCount));

        View remind = a.findViewById(R.id.llTaskNotifyLayout);
        // isShown is true only if the bar and every ancestor are visible, so this proves the bar
        // really appears for an open task.
        assertTrue(remind.isShown());
        remind.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The reminder goes out only after 确认 is clicked in the dialog. The toast is awaited
        // rather than read at once, because the answer arrives after the click returns.
        find(d.getWindow().getDecorView(), TextView.class, "确认").performClick();
        waitFor(() -> "提醒已发送".equals(ShadowToast.getTextOfLatestToast()));

        // a row with feedback opens that department's screenshots
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, gallery.getLongExtra("department_id", -1));
        assertEquals((long) task.getId(), gallery.getLongExtra("task_id", -1));
    }

    @Test
    public void endedTaskHasNoRemind() throws Exception {
        Dispatched_tasks task = task("admin", "admin123", "上月活动回顾");
        // This guards the fixture: the rest of the test only means something if this task has
        // time_status 2.
        assertEquals(2, (int) task.getTime_status());
        loginAs("admin", "admin123");
        Activity a = openFeedback(task, 1);
        // The finished count may exceed the required one, as 2/1 shows, and the text is not
        // capped.
        assertEquals("完成量：2/1", row(a, 0, R.id.tvTaskFinishCount));
        assertEquals(View.GONE, a.findViewById(R.id.llTaskNotifyLayout).getVisibility());
    }
}
