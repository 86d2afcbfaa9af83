/*
 * Robolectric test of TaskStaticsActivity's ViewPager of three figures, built from the activity
 * class with no intent. It waits for the adapter, then checks the padded page count and the start
 * page. It then moves onto each padding page to see the pager jump to the real page that padding
 * mirrors. text reads a view from the page whose tag is "item" plus the current position.
 */
package com.obdedex.tsportapp.task;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.obdedex.tsportapp.mvp.ui.task.activity.TaskStaticsActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Nothing in the app starts this screen; it is opened directly. */
@RunWith(RobolectricTestRunner.class)
public class TaskStaticsTest extends TaskTestBase {

    @Test
    public void showsItsThreeFiguresInAWrappingPager() throws Exception {
        Activity a = Robolectric.buildActivity(TaskStaticsActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        // three figures padded at both ends, opened at the second
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("任务完成率", text(pager, R.id.tv_task_name));
        assertEquals("78%", text(pager, R.id.tv_innter_oval));

        // paging onto the padding page jumps to the real page it mirrors
        pager.setCurrentItem(4);
        // Worked case: page 4 is the trailing pad and lands on 1, the first real page. Page 0 is
        // the leading pad and lands on 3, the last real page.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("50", text(pager, R.id.tv_innter_oval));
        pager.setCurrentItem(0);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("10:30", text(pager, R.id.tv_innter_oval));
    }

    /** A text of the page shown (the adapter tags its pages "item" + position). */
    private static String text(ViewPager pager, int id) {
        // This throws NullPointerException if no attached page carries the tag for the current
        // item.
        return ((TextView) pager.findViewWithTag("item" + pager.getCurrentItem()).findViewById(id)).getText().toString();
    }
}
