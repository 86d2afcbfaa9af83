/*
 * Robolectric tests of MainActivity's task tab for a city manager and for a county manager, who
 * get different fragments under the same tag. openTaskTab builds MainActivity from the intent
 * loginAs returns, clicks the task button and looks the fragment up by tag. list forces a measure
 * and layout so that rows get view holders, and row then reads one row by adapter position. Tests
 * that change data post to the backend through ServerTasks first, then open the tab so that it
 * loads the changed state. Each click's launch is read from the shadow's queue of started
 * activities.
 */
package com.obdedex.tsportapp.task;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CountyFeedBackActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CountyOtherTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CountyReceiveTaskMainActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.DispatchTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskFeedBackActivity;
import com.obdedex.tsportapp.mvp.ui.task.fragment.CountyOtherTaskFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.CountyTaskMainFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskMainFragment;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskListTest extends AppTestBase {

    static Fragment openTaskTab(String name, String pwd) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, loginAs(name, pwd)).setup().get();
        main.findViewById(R.id.rb_main_task).performClick();
        // Fragment transactions commit asynchronously. Without idling, the click's transaction is
        // still queued and findFragmentByTag returns null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_task");
    }

    static RecyclerView list(View root) {
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.recyclerView);
        // Measuring and laying out by hand makes RecyclerView bind its rows. A 1080 by 20000 px
        // box is large enough for every row these tests read; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        // This throws NullPointerException if the position has no laid-out holder, which is why
        // callers run list() again after the adapter fills.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void cityManagerTaskTabListsTasksAndRowOpensDetail() throws Exception {
        Fragment tab = openTaskTab("admin", "admin123");
        assertTrue(tab instanceof TaskMainFragment);
        RecyclerView rv = list(tab.getView());
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // The first list() call only provides the view to poll. Once the items arrive, a second
        // layout is needed to create their holders before row() can read them.
        list(tab.getView());
        // order_type 1: starred first, then by end time
        assertTrue(((TextView) row(rv, 0).findViewById(R.id.tvTaskTitle)).getText().toString().endsWith("全市网络文明宣传周专题报道"));
        // getNextStartedActivity removes the intent it returns, so the two clicks are checked in
        // the order they launched.
        row(rv, 0).findViewById(R.id.tvLookFeedback).performClick();
        Intent feedback = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(TaskFeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        row(rv, 0).findViewById(R.id.ll_root).performClick();
        Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Only a positive id is required; the exact id of the first row is not pinned down.
        assertTrue(detail.getLongExtra("taskId", 0) > 0);
    }

    @Test
    public void countyManagerHubOpensReceivedSentAndClosedLists() throws Exception {
        Fragment tab = openTaskTab("county1", "county123");
        // A county manager gets a hub of three entries under the tag instead of a task list.
        assertTrue(tab instanceof CountyTaskMainFragment);
        tab.getView().findViewById(R.id.rlReceiveTask).performClick();
        Intent receive = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(CountyReceiveTaskMainActivity.class.getName(), receive.getComponent().getClassName());
        tab.getView().findViewById(R.id.rlSendTask).performClick();
        Intent sent = shadowOf(tab.getActivity()).getNextStartedActivity();
        // The sent and closed entries are told apart only by the type extra: 1 for sent and 0 for
        // closed. The closed one opens CountyOtherTaskActivity, and the sent intent is also built
        // into that activity below.
        assertEquals(1, sent.getIntExtra("type", -1));
        tab.getView().findViewById(R.id.rlCloseTask).performClick();
        Intent closed = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(CountyOtherTaskActivity.class.getName(), closed.getComponent().getClassName());
        assertEquals(0, closed.getIntExtra("type", -1));

        // received: the two tasks sent to county1; 派发 (can_pf) opens dispatch with isAppend 0
        AppCompatActivity recv = Robolectric.buildActivity(CountyReceiveTaskMainActivity.class, receive).setup().get();
        // These activities hold their list inside a fragment, so the RecyclerView is looked up
        // under the fragment's container view.
        RecyclerView rv = list(recv.findViewById(R.id.fragment_county_receive_task));
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        list(recv.findViewById(R.id.fragment_county_receive_task));
        // starred task 1 (already dispatched on: 继续派发), then task 2 (not yet: 派发)
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tvAppendSendTask).getVisibility());
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tvSendTask).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.tvSendTask).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tvAppendTask).getVisibility());
        row(rv, 1).findViewById(R.id.tvSendTask).performClick();
        Intent dispatch = shadowOf(recv).getNextStartedActivity();
        assertEquals(DispatchTaskActivity.class.getName(), dispatch.getComponent().getClassName());
        assertEquals(0, dispatch.getIntExtra("isAppend", -1));
        // The received list's feedback button leads to CountyFeedBackActivity rather than the
        // city's TaskFeedBackActivity.
        row(rv, 0).findViewById(R.id.tvLookFeedback).performClick();
        assertEquals(CountyFeedBackActivity.class.getName(), shadowOf(recv).getNextStartedActivity().getComponent().getClassName());

        // sent: the task county1 created and the one he dispatched on
        AppCompatActivity send = Robolectric.buildActivity(CountyOtherTaskActivity.class, sent).setup().get();
        // The same activity gets its title from the type extra; this is the only thing that
        // separates the sent screen from the closed one.
        assertEquals("已发的任务", send.getTitle().toString());
        RecyclerView sv = list(send.findViewById(R.id.fragment_county_other_task));
        waitFor(() -> sv.getAdapter().getItemCount() == 2);

        // closed: none yet
        AppCompatActivity close = Robolectric.buildActivity(CountyOtherTaskActivity.class, closed).setup().get();
        assertEquals("关闭的任务", close.getTitle().toString());
        // No items are awaited here because nothing has been closed yet, so only the fragment's
        // presence is checked.
        assertTrue(close.getSupportFragmentManager().findFragmentById(R.id.fragment_county_other_task) instanceof CountyOtherTaskFragment);
    }

    @Test
    public void cityManagerSeesAClosedTaskAsClosed() throws Exception {
        String base = server.baseUrl();
        long id = ServerTasks.taskId(base, "admin", "admin123", "上月活动回顾");
        // The task is closed before the tab opens, so the list loads it already closed. Its id
        // comes from looking it up by title as admin.
        ServerTasks.post(base, "admin", "admin123", "rest/task/disableTask", "task_id", String.valueOf(id));
        Fragment tab = openTaskTab("admin", "admin123");
        RecyclerView rv = list(tab.getView());
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        list(tab.getView());
        // starred first, then by end time: the ended 上月活动回顾 is second
        View closed = row(rv, 1);
        assertTrue(((TextView) closed.findViewById(R.id.tvTaskTitle)).getText().toString().endsWith("上月活动回顾"));
        // A closed row shows 已关闭 in its progress tag and hides the two-button bar. isShown is
        // false if the bar or any of its ancestors is not visible.
        assertEquals("已关闭", ((TextView) closed.findViewById(R.id.tvTaskProgressTag)).getText().toString());
        assertFalse(closed.findViewById(R.id.llBottomTwoButtonLayout).isShown());
        closed.findViewById(R.id.ll_root).performClick();
        Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A closed row still opens the detail screen with its own task id.
        assertEquals(id, detail.getLongExtra("taskId", 0));
    }

    @Test
    public void countyManagerClosedListShowsNoButtons() throws Exception {
        String base = server.baseUrl();
        // county1 creates its own task and closes it, so the closed list has exactly one row. The
        // id is read from data.id in the create answer.
        long id = ServerTasks.post(base, "county1", "county123", "rest/task/createTask", "title", "已关的任务", "user_ids", "[4]")
                .getAsJsonObject("data").get("id").getAsLong();
        ServerTasks.post(base, "county1", "county123", "rest/task/disableTask", "task_id", String.valueOf(id));
        Fragment tab = openTaskTab("county1", "county123");
        tab.getView().findViewById(R.id.rlCloseTask).performClick();
        AppCompatActivity close = Robolectric.buildActivity(CountyOtherTaskActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView rv = list(close.findViewById(R.id.fragment_county_other_task));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        list(close.findViewById(R.id.fragment_county_other_task));
        assertEquals("已关闭", ((TextView) row(rv, 0).findViewById(R.id.tvTaskProgressTag)).getText().toString());
        assertTrue(row(rv, 0).findViewById(R.id.tvTaskProgressTag).isShown());
        // County rows use the single-button bar llBottomButtonLayout, unlike the city list's
        // llBottomTwoButtonLayout.
        assertFalse(row(rv, 0).findViewById(R.id.llBottomButtonLayout).isShown());
    }
}
