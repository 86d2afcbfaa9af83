/*
 * Checks the task detail screen, reached the way the app reaches it. openDetail opens the task
 * tab, taps a row and builds TaskDetailActivity from the intent that tap started. text reads a
 * head or foot field from the detail fragment's list and returns null when it is not bound. Tests
 * cover which buttons each role sees, the head counts, closing from the ⋯ menu and how an append
 * shows in the foot. Reopening with the same intent shows what the server kept.
 */
package com.obdedex.tsportapp.task;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.ui.task.activity.AppendTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CountyReceiveTaskMainActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.DispatchTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskDetailFragment;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest extends AppTestBase {

    /** Opens the detail of the task-tab row at position (city list) through the row click. */
    static TaskDetailActivity openDetail(String name, String pwd, int position) throws Exception {
        Fragment tab = TaskListTest.openTaskTab(name, pwd);
        RecyclerView rv = TaskListTest.list(tab.getView());
        // Rows load asynchronously; the wanted position must exist before it is read.
        waitFor(() -> rv.getAdapter().getItemCount() > position);
        TaskListTest.list(tab.getView());
        // The click goes to the row's ll_root, the view that opens the detail.
        TaskListTest.row(rv, position).findViewById(R.id.ll_root).performClick();
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
    }

    static String text(TaskDetailActivity a, int id) {
        // Head and foot are rows of the fragment's list, found through the fragment's class-name
        // tag, so a field exists only once its row is bound.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(TaskDetailFragment.class.getName());
        TextView v = (TextView) TaskListTest.list(f.getView()).findViewById(id);
        // Null means the field's row is not in the list, for example no foot before any append.
        return v == null ? null : v.getText().toString();
    }

    @Test
    public void cityManagerSeesHeadAndButtonsByFlags() throws Exception {
        TaskDetailActivity a = openDetail("admin", "admin123", 0);
        waitFor(() -> "全市网络文明宣传周专题报道".equals(text(a, R.id.tvHeadTitle)));
        assertEquals("转发任务", text(a, R.id.tvHeadTaskType));
        assertEquals("各级任务量 ：", text(a, R.id.tvHeadCountTip));
        // The head shows 各级任务量 with the per-level amount 3 for this task.
        assertEquals("3", text(a, R.id.tvHeadCount));
        // creator of an open, running task: 追加 and 查看反馈; not assigned, so no 派发
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvAppendTask).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvLookFeedback).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tvSendTask).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tvAppendSendTask).getVisibility());
    }

    @Test
    public void countyManagerSeesTotalAmountScoreAndDispatch() throws Exception {
        // county1's task tab is the hub: open 收到的任务, row 1 is task 2 (not yet dispatched)
        Fragment tab = TaskListTest.openTaskTab("county1", "county123");
        // County tasks are reached through 收到的任务, built from the intent the hub row starts.
        tab.getView().findViewById(R.id.rlReceiveTask).performClick();
        AppCompatActivity recv = Robolectric.buildActivity(CountyReceiveTaskMainActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView rv = TaskListTest.list(recv.findViewById(R.id.fragment_county_receive_task));
        // Both received tasks must be loaded before row 1 is clicked.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        TaskListTest.list(recv.findViewById(R.id.fragment_county_receive_task));
        TaskListTest.row(rv, 1).findViewById(R.id.ll_root).performClick();
        TaskDetailActivity a = Robolectric.buildActivity(TaskDetailActivity.class,
                shadowOf(recv).getNextStartedActivity()).setup().get();
        waitFor(() -> "城市交通新规解读评论".equals(text(a, R.id.tvHeadTitle)));
        // A county manager sees the total-amount label instead of the per-level one.
        assertEquals("总任务量 ：", text(a, R.id.tvHeadCountTip));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvSendTask).getVisibility());
        // Append is hidden for the county manager.
        assertEquals(View.GONE, a.findViewById(R.id.tvAppendTask).getVisibility());
        a.findViewById(R.id.tvSendTask).performClick();
        Intent dispatch = shadowOf(a).getNextStartedActivity();
        assertEquals(DispatchTaskActivity.class.getName(), dispatch.getComponent().getClassName());
        // Send opens the dispatch screen in plain mode: isAppend 0, with -1 as the default if the
        // extra were absent.
        assertEquals(0, dispatch.getIntExtra("isAppend", -1));
    }

    @Test
    public void closeFromMoreMenuDisablesTheTask() throws Exception {
        // row 1: the ended task 上月活动回顾 (starred first, then by end time)
        TaskDetailActivity a = openDetail("admin", "admin123", 1);
        waitFor(() -> "上月活动回顾".equals(text(a, R.id.tvHeadTitle)));
        a.findViewById(R.id.iv_right).performClick();
        // The ⋯ menu is a popup, read back as the latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Cleared first so the wait below only sees the close result.
        ShadowToast.reset();
        popup.getContentView().findViewById(R.id.tvCloseTask).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("关闭任务成功", ShadowToast.getTextOfLatestToast());
        // reopened, the closed task offers no buttons and hides the ⋯ menu
        TaskDetailActivity again = Robolectric.buildActivity(TaskDetailActivity.class, a.getIntent()).setup().get();
        // The hidden ⋯ button is the sign that the closed state has loaded.
        waitFor(() -> again.findViewById(R.id.iv_right).getVisibility() == View.GONE);
        assertEquals(View.GONE, again.findViewById(R.id.tvAppendTask).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tvLookFeedback).getVisibility());
    }

    @Test
    public void footShowsTheLastAppendWithFallbacks() throws Exception {
        // row 2: 城市交通新规解读评论 (各级任务量 2); append through its 追加 button
        TaskDetailActivity a = openDetail("admin", "admin123", 2);
        waitFor(() -> "城市交通新规解读评论".equals(text(a, R.id.tvHeadTitle)));
        // No append yet, so the foot row is absent and text returns null.
        assertEquals(null, text(a, R.id.tvFootTitle));
        a.findViewById(R.id.tvAppendTask).performClick();
        Intent append = shadowOf(a).getNextStartedActivity();
        assertEquals(AppendTaskActivity.class.getName(), append.getComponent().getClassName());
        AppCompatActivity add = Robolectric.buildActivity(AppendTaskActivity.class, append).setup().get();
        // the existing recipients (rest/task/prepareUpdateTask)
        waitFor(() -> ((TextView) add.findViewById(R.id.tvTaskObj)).getText().toString().startsWith("已选"));
        ((EditText) add.findViewById(R.id.etTaskInfo)).setText("追加说明");
        ((EditText) add.findViewById(R.id.etTaskTotal)).setText("5");
        // Runs pending main-looper work so the screen has taken the typed text before the send
        // tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        add.findViewById(R.id.tvSendTask).performClick();
        // The append screen finishes once the server accepts the append.
        waitFor(add::isFinishing);

        TaskDetailActivity again = Robolectric.buildActivity(TaskDetailActivity.class, a.getIntent()).setup().get();
        // The foot shows the newest append's text.
        waitFor(() -> "追加说明".equals(text(again, R.id.tvFootContent)));
        // type and link as the task has them
        assertEquals("跟评任务", text(again, R.id.tvFootTaskType));
        assertEquals("https://news.example/articles/2", text(again, R.id.tvFootLink));
        // The foot shows the appended amount 5, and the head count becomes 5 as well, up from 2.
        assertEquals("5", text(again, R.id.tvFootCount));
        assertEquals("5", text(again, R.id.tvHeadCount));
    }
}
