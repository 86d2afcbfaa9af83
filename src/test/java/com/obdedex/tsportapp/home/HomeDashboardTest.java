/*
 * Checks the home tab of the main screen for several user roles against the seeded server data. It
 * covers the stat circles in the pager, the ring charts, the title rows shown for each role, and
 * the task list with its click targets. openHome logs in and builds the main screen; home waits
 * until both the list and the pager have data, then lays the list out so every row has a view
 * holder for row to find. circles reads the pager pages as text, and chart reads a chart's private
 * field by reflection.
 */
package com.obdedex.tsportapp.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.ui.main.fragment.HomeFragment;
import com.obdedex.tsportapp.mvp.ui.main.fragment.adapter.IndexTaskListAdapter;
import com.obdedex.tsportapp.mvp.ui.task.activity.CommonTaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskDetailActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest extends AppTestBase {

    /** Logs in, opens the main screen and waits for the home list; the list is laid out tall enough for every row. */
    static HomeFragment openHome(String name, String pwd) throws Exception {
        loginAs(name, pwd);
        return home(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    static HomeFragment home(MainActivity main) throws Exception {
        // The home tab fragment is registered under the tag main_tab_home.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_home");
        RecyclerView list = (RecyclerView) home.getView().findViewById(R.id.recyclerView);
        waitFor(() -> ((IndexTaskListAdapter) list.getAdapter()).getData().size() > 0
                && ((ViewPager) home.getView().findViewById(R.id.viewPager)).getAdapter() != null);
        // A RecyclerView binds only the rows that fit its height; an exact 1080x20000 size binds
        // them all, so findViewHolderForAdapterPosition finds every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return home;
    }

    static View row(HomeFragment home, int i) {
        RecyclerView list = (RecyclerView) home.getView().findViewById(R.id.recyclerView);
        IndexTaskListAdapter a = (IndexTaskListAdapter) list.getAdapter();
        // Adapter positions count the header views first, so data row i sits at the header count
        // plus i.
        return list.findViewHolderForAdapterPosition(a.getHeaderLayoutCount() + i).itemView;
    }

    static List<String> circles(HomeFragment home) {
        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.viewPager);
        List<String> r = new ArrayList<>();
        // Reads only the pager's attached child pages, each as name=value.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            r.add(((TextView) v.findViewById(R.id.tv_task_name)).getText() + "=" + ((TextView) v.findViewById(R.id.tv_innter_oval)).getText());
        }
        return r;
    }

    /** What the ring chart was given to draw (its private state). */
    static Object chart(View root, int id, String field) throws Exception {
        // The field must be declared on the view's own class; a field inherited from a superclass
        // makes getDeclaredField throw.
        java.lang.reflect.Field f = root.findViewById(id).getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(root.findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void adminHomeShowsStatsAndOpensTaskDetail() throws Exception {
        HomeFragment home = openHome("admin", "admin123");
        // admin dispatched 3 tasks, 1 finished (seed)
        List<String> c = circles(home);
        // Five pages are attached, page 3 repeats page 0 and page 4 repeats page 1, and the pager
        // starts on item 2, the completion rate.
        assertEquals(5, c.size());
        assertEquals("发布任务数=3", c.get(1));
        // 1 finished task out of 3 is 33.3%, shown as 33%.
        assertEquals("任务完成率=33%", c.get(2));
        // Only the shape of the average time is fixed: two or more digits, a colon, then two
        // digits.
        assertTrue(c.get(3).startsWith("完成平均耗时=") && c.get(3).matches(".*=\\d\\d+:\\d\\d"));
        assertEquals(c.get(0), c.get(3));
        assertEquals(c.get(1), c.get(4));
        assertEquals(2, ((ViewPager) home.getView().findViewById(R.id.viewPager)).getCurrentItem());
        View v = home.getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.rl_title_city).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.rl_title_county).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.rl_chart_left).getVisibility());
        assertEquals("3\n任务数", text(v, R.id.tv_total_tasks_right));
        // comment / forward / post: 0 of 1, 1 of 2, none; weights are shares of the 3 tasks
        assertEquals(Arrays.asList("P=0%", "P=50%", "P=0%"), chart(v, R.id.arcView_right, "subInfos"));
        // 1 and 2 of the 3 tasks give weights 1/3 and 2/3, and the percent labels are the finished
        // share within each kind: 0 of 1 and 1 of 2.
        assertEquals(Arrays.asList(1f / 3, 2f / 3, 0f), chart(v, R.id.arcView_right, "weights"));
        assertEquals(0, chart(v, R.id.arcView_right, "fanshaped_start_angle_add"));

        // unfinished, running tasks only
        IndexTaskListAdapter a = (IndexTaskListAdapter) ((RecyclerView) v.findViewById(R.id.recyclerView)).getAdapter();
        // Only two of admin's three tasks appear; the finished one is left out.
        assertEquals(2, a.getData().size());
        Dispatched_tasks first = a.getData().get(0);
        assertEquals("全市网络文明宣传周专题报道", first.getTitle());
        assertEquals("未完成部门", text(row(home, 0), R.id.tv_undone_name));
        row(home, 0).findViewById(R.id.rl_root).performClick();
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
        // Admin rows open the full task detail, with the task id passed as a long extra.
        assertEquals(first.getId(), next.getLongExtra("taskId", 0));
    }

    @Test
    public void commenterHomeHasNoStatsAndOpensCommonDetail() throws Exception {
        HomeFragment home = openHome("user2", "user123");
        List<String> c = circles(home);
        assertEquals("接收任务数=1", c.get(1));
        assertTrue(c.get(0).startsWith("任务总积分="));
        // For a commenter the city title row is missing from the layout, not just hidden.
        assertNull(home.getView().findViewById(R.id.rl_title_city));
        IndexTaskListAdapter a = (IndexTaskListAdapter) ((RecyclerView) home.getView().findViewById(R.id.recyclerView)).getAdapter();
        View r = row(home, 0);
        // Commenter rows hide the progress block and show the score the task is worth.
        assertEquals(View.GONE, r.findViewById(R.id.ll_task_progress).getVisibility());
        assertEquals("可获" + a.getData().get(0).getScore() + "分", text(r, R.id.tv_task_score));
        r.findViewById(R.id.rl_root).performClick();
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        // Commenter rows open the common detail screen instead of the admin detail.
        assertEquals(CommonTaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.getData().get(0).getId(), next.getLongExtra("taskId", 0));
    }

    @Test
    public void countyHomeShowsMemberChart() throws Exception {
        HomeFragment home = openHome("county1", "county123");
        View v = home.getView();
        assertEquals(View.GONE, v.findViewById(R.id.rl_title_city).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.rl_title_county).getVisibility());
        // member total is the sum of the finish-rate bands: user1 and user2
        assertEquals("2\n总人数", text(v, R.id.tv_total_tasks_left));
        assertEquals("3\n任务数", text(v, R.id.tv_total_tasks_right));
        // bands lowest first: both members are below 60%
        assertEquals(Arrays.asList("P<60%", "60%≤P<80%", "P≥80%"), chart(v, R.id.arcView_left, "subInfos"));
        // Both members fall in the lowest band, so that band gets weight 1 and the others get 0.
        assertEquals(Arrays.asList(1f, 0f, 0f), chart(v, R.id.arcView_left, "weights"));
        // Tapping the right tab swaps which chart is visible.
        v.findViewById(R.id.tv_task_right).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.rl_chart_right).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.rl_chart_left).getVisibility());
    }

    @Test
    public void commenterWithNothingOpenSeesEmptyFooter() throws Exception {
        loginAs("user1", "user123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_home");
        IndexTaskListAdapter a = (IndexTaskListAdapter) ((RecyclerView) home.getView().findViewById(R.id.recyclerView)).getAdapter();
        // user1 has already done the running task; the other starts tomorrow
        waitFor(() -> a.getItemCount() > a.getHeaderLayoutCount());
        assertEquals(0, a.getData().size());
    }
}
