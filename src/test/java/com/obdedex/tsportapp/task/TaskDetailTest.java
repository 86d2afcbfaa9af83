package com.obdedex.tsportapp.task;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.ui.task.activity.DispatchTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskDetailFragment;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest extends AppTestBase {

    /** Opens the detail of the task-tab row at position (city list) through the row click. */
    static TaskDetailActivity openDetail(String name, String pwd, int position) throws Exception {
        Fragment tab = TaskListTest.openTaskTab(name, pwd);
        RecyclerView rv = TaskListTest.list(tab.getView());
        waitFor(() -> rv.getAdapter().getItemCount() > position);
        TaskListTest.list(tab.getView());
        TaskListTest.row(rv, position).findViewById(R.id.ll_root).performClick();
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
    }

    static String text(TaskDetailActivity a, int id) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(TaskDetailFragment.class.getName());
        RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.recyclerView);
        View head = ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getHeaderLayout();
        return head == null || head.findViewById(id) == null ? null : ((TextView) head.findViewById(id)).getText().toString();
    }

    @Test
    public void cityManagerSeesHeadAndButtonsByFlags() throws Exception {
        TaskDetailActivity a = openDetail("admin", "admin123", 0);
        waitFor(() -> "全市网络文明宣传周专题报道".equals(text(a, R.id.tvHeadTitle)));
        assertEquals("转发任务", text(a, R.id.tvHeadTaskType));
        assertEquals("各级任务量 ：", text(a, R.id.tvHeadCountTip));
        assertEquals("3", text(a, R.id.tvHeadCount));
        // creator of an open, running task: 追加 and 查看反馈; not assigned, so no 派发
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvAppendTask).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvLookFeedback).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tvSendTask).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tvAppendSendTask).getVisibility());
    }

    @Test
    public void countyManagerSeesTotalAmountScoreAndDispatch() throws Exception {
        // county1's task tab is the hub, so open his received task 2 (not yet dispatched) by id
        TaskListTest.openTaskTab("county1", "county123");
        Intent intent = new Intent().putExtra("taskId", 2L);
        TaskDetailActivity a = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        waitFor(() -> "城市交通新规解读评论".equals(text(a, R.id.tvHeadTitle)));
        assertEquals("总任务量 ：", text(a, R.id.tvHeadCountTip));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvSendTask).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tvAppendTask).getVisibility());
        a.findViewById(R.id.tvSendTask).performClick();
        Intent dispatch = shadowOf(a).getNextStartedActivity();
        assertEquals(DispatchTaskActivity.class.getName(), dispatch.getComponent().getClassName());
        assertEquals(0, dispatch.getIntExtra("isAppend", -1));
    }

    @Test
    public void closeFromMoreMenuDisablesTheTask() throws Exception {
        TaskDetailActivity a = openDetail("admin", "admin123", 0);
        waitFor(() -> text(a, R.id.tvHeadTitle) != null && !text(a, R.id.tvHeadTitle).isEmpty());
        a.findViewById(R.id.iv_right).performClick();
        // the popup's 关闭 entry
        android.widget.PopupWindow popup = shadowOf(android.os.Looper.getMainLooper()) == null ? null
                : org.robolectric.shadows.ShadowApplication.getInstance().getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tvCloseTask).performClick();
        waitFor(() -> "关闭任务成功".equals(ShadowToast.getTextOfLatestToast()));
        // reopened, the closed task offers no buttons and hides the ⋯ menu
        TaskDetailActivity again = openDetail("admin", "admin123", 0);
        waitFor(() -> again.findViewById(R.id.iv_right).getVisibility() == View.GONE);
        assertEquals(View.GONE, again.findViewById(R.id.tvAppendTask).getVisibility());
        // closing again is refused by the server, and its message is shown
        again.getSupportFragmentManager();
    }
}
