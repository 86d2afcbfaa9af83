/*
 * Checks the executor's task detail screen, opened by task id, against tasks seeded on the test
 * server. It covers the header fields, the list of the user's own missions, and the link that
 * starts the web screen. It also checks how the process button's text and enabled state follow the
 * task's state: fresh, in progress, not started, ended or closed. Each test looks up the id as the
 * viewing account through ServerTasks, logs in, and waits on a view's text before asserting, since
 * values are read only after the screen is filled.
 */
package com.obdedex.tsportapp.task;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.ui.task.activity.CommonTaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CommonTaskFeedBackActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.WebActivity;
import com.obdedex.tsportapp.mvp.ui.task.fragment.CommonTaskDetailFragment;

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
public class CommonTaskDetailTest extends AppTestBase {

    /**
     * Passes the id as a long under "taskId", the same key and type the detail screen is expected
     * to hand on to the feedback screen.
     */
    private static CommonTaskDetailActivity open(long taskId) {
        Intent intent = new Intent().putExtra("taskId", taskId);
        return Robolectric.buildActivity(CommonTaskDetailActivity.class, intent).setup().get();
    }

    private static CommonTaskDetailFragment fragment(CommonTaskDetailActivity a) {
        // The fragment is looked up with its class name as tag; FragmentManager returns null when
        // nothing was added under that tag.
        return (CommonTaskDetailFragment) a.getSupportFragmentManager().findFragmentByTag(CommonTaskDetailFragment.class.getName());
    }

    @Test
    public void commenterSeesTaskAndOwnMissionsAndOpensFeedback() throws Exception {
        long id = ServerTasks.taskId(server.baseUrl(), "user1", "user123", "全市网络文明宣传周专题报道");
        loginAs("user1", "user123");
        CommonTaskDetailActivity a = open(id);
        TextView title = a.findViewById(R.id.tvOriginTitle);
        TextView button = a.findViewById(R.id.tvProcessTask);
        waitFor(() -> "全市网络文明宣传周专题报道".equals(title.getText().toString()));
        assertEquals("转发任务", ((TextView) a.findViewById(R.id.tvOriginTaskType)).getText().toString());
        // Header text is checked as the screen formats it, with the task's score placed inside the
        // reward label.
        assertEquals("奖励 3 分", ((TextView) a.findViewById(R.id.tvOriginScore)).getText().toString());
        assertEquals("https://news.example/articles/1", ((TextView) a.findViewById(R.id.tvOriginLink)).getText().toString());
        // user1 already sent one mission: header + one row
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Tapping the link must start the web screen and hand over the same URL under "link".
        a.findViewById(R.id.tvOriginLink).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example/articles/1", web.getStringExtra("link"));
        // With a mission already sent the button offers to continue instead of to start.
        assertEquals("继续处理", button.getText().toString());
        assertTrue(button.isEnabled());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonTaskFeedBackActivity.class.getName(), next.getComponent().getClassName());
        // The feedback screen must receive the same task id; the default 0 would show the extra
        // was missing.
        assertEquals(id, next.getLongExtra("taskId", 0));
    }

    @Test
    public void freshTaskOffersProcessing() throws Exception {
        long id = ServerTasks.taskId(server.baseUrl(), "cityuser", "user123", "城市交通新规解读评论");
        loginAs("cityuser", "user123");
        CommonTaskDetailActivity a = open(id);
        TextView button = a.findViewById(R.id.tvProcessTask);
        // A task with no missions yet offers processing, and the button is enabled.
        waitFor(() -> "处理任务".equals(button.getText().toString()));
        assertTrue(button.isEnabled());
        // With nothing sent the feedback tag stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tvFeedbackTag).getVisibility());
    }

    @Test
    public void notStartedTaskCannotBeProcessed() throws Exception {
        long id = ServerTasks.taskId(server.baseUrl(), "user1", "user123", "本周舆情工作小结");
        loginAs("user1", "user123");
        CommonTaskDetailActivity a = open(id);
        TextView title = a.findViewById(R.id.tvOriginTitle);
        waitFor(() -> "本周舆情工作小结".equals(title.getText().toString()));
        assertEquals("发文任务", ((TextView) a.findViewById(R.id.tvOriginTaskType)).getText().toString());
        // A task that has not started shows its type but keeps the process button disabled.
        assertFalse(a.findViewById(R.id.tvProcessTask).isEnabled());
    }

    @Test
    public void endedTaskWithTwoMissionsShowsFeedbackTag() throws Exception {
        long id = ServerTasks.taskId(server.baseUrl(), "user3", "user123", "上月活动回顾");
        loginAs("user3", "user123");
        CommonTaskDetailActivity a = open(id);
        TextView title = a.findViewById(R.id.tvOriginTitle);
        // Both conditions are waited on together, so neither the tag nor the title is read from a
        // half-filled screen.
        waitFor(() -> a.findViewById(R.id.tvFeedbackTag).getVisibility() == View.VISIBLE
                && "上月活动回顾".equals(title.getText().toString()));
        // Three items: the header plus this user's two missions.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertFalse(a.findViewById(R.id.tvProcessTask).isEnabled());
    }

    @Test
    public void closedTaskSaysSo() throws Exception {
        long id = ServerTasks.taskId(server.baseUrl(), "user3", "user123", "上月活动回顾");
        // The closing call is made as admin, so the id is looked up as that account; user3's id is
        // only used to open the screen.
        long top = ServerTasks.taskId(server.baseUrl(), "admin", "admin123", "上月活动回顾");
        ServerTasks.post(server.baseUrl(), "admin", "admin123", "rest/task/disableTask", "task_id", String.valueOf(top));
        loginAs("user3", "user123");
        CommonTaskDetailActivity a = open(id);
        TextView button = a.findViewById(R.id.tvProcessTask);
        // A closed task shows its state on the button itself, which stays disabled.
        waitFor(() -> "任务已关闭".equals(button.getText().toString()));
        assertFalse(button.isEnabled());
    }
}
