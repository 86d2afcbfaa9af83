/*
 * Runs the dispatch screen against the server as different managers. Each test fetches a task as a
 * user, logs in as that user and opens DispatchTaskActivity with the intent the detail screen
 * sends. It then answers the recipient picker with chosen user ids and taps send. The recipient
 * counter label is what every step waits on. Reopening with the same intent after a send shows
 * what the server stored.
 */
package com.obdedex.tsportapp.task;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.ui.task.activity.DispatchTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.SelectTaskObjActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest extends TaskTestBase {

    /**
     * Builds the activity through its full lifecycle, then polls until the counter shows the
     * expected text, because the existing recipients arrive asynchronously after setup.
     */
    private static Activity openDispatch(Intent fromDetail, String count) throws Exception {
        Activity a = Robolectric.buildActivity(DispatchTaskActivity.class, fromDetail).setup().get();
        TextView obj = a.findViewById(R.id.tvTaskObj);
        waitFor(() -> obj.getText().toString().equals(count));
        return a;
    }

    /**
     * The picker is never built: the test checks the intent the recipient row started and feeds
     * RESULT_OK with picked(userIds) straight back to the screen, then taps send. The result must
     * be delivered before the send tap, or the screen still has no recipients.
     */
    private static void pickAndSend(Activity a, long... userIds) throws Exception {
        click(a, R.id.rlTaskObjLayout);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectTaskObjActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked(userIds));
        click(a, R.id.tvDispatchTask);
    }

    @Test
    public void countyManagerDispatchesToPickedUsers() throws Exception {
        Dispatched_tasks task = task("county1", "county123", "城市交通新规解读评论");
        // The county manager may dispatch this task only because its can_pf_flag is 1; the rest of
        // the test rests on that fixture value.
        assertEquals(1, (int) task.getCan_pf_flag());
        loginAs("county1", "county123");
        // as the detail screen's 派发 button opens it
        Intent dispatch = new Intent().putExtra("task", task).putExtra("isAppend", 0);
        Activity a = openDispatch(dispatch, "已选0人");

        // nobody on the task yet and nobody picked: refused before any request
        click(a, R.id.tvDispatchTask);
        assertEquals("任务对象不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        pickAndSend(a, 4, 5);
        // A successful send closes the screen, so finishing is the signal to wait for before
        // reading the toast.
        waitFor(a::isFinishing);
        assertEquals("派发任务成功", ShadowToast.getTextOfLatestToast());
        // the new child task holds both users
        openDispatch(dispatch, "已选2人");
    }

    @Test
    public void cityManagerAppendAndDispatchAddsThePick() throws Exception {
        Dispatched_tasks task = task("admin", "admin123", "全市网络文明宣传周专题报道");
        loginAs("admin", "admin123");
        // as the detail screen's 追加并派发 button opens it
        Intent dispatch = new Intent().putExtra("task", task).putExtra("isAppend", 1);
        // In append mode the screen preloads the task's current four recipients.
        Activity a = openDispatch(dispatch, "已选4人");
        // Append mode hides the score row.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.rlTaskScoreLayout).getVisibility());

        pickAndSend(a, 2);
        waitFor(a::isFinishing);
        assertEquals("追加派发任务成功", ShadowToast.getTextOfLatestToast());
        // Four existing recipients plus the one picked: the counter reads 5 once the append is
        // stored.
        openDispatch(dispatch, "已选5人");
    }

    @Test
    public void taskClosedMeanwhileShowsTheServersAnswer() throws Exception {
        // Creates a task with the recipient list [6] and keeps its id so the admin can close it
        // below.
        long id = newTask("临时任务", "[6]").getId();
        Dispatched_tasks task = task("county2", "county123", "临时任务");
        loginAs("county2", "county123");
        Activity a = openDispatch(new Intent().putExtra("task", task).putExtra("isAppend", 0), "已选0人");
        // Closes the task on the server after the screen has loaded it as open, so only the send
        // request learns of it.
        ServerTasks.post(server.baseUrl(), "admin", "admin123", "rest/task/disableTask", "task_id", String.valueOf(id));

        pickAndSend(a, 7);
        // The toast carries the server's own message for a closed task, so the wait matches that
        // exact text.
        waitFor(() -> "任务已关闭".equals(ShadowToast.getTextOfLatestToast()));
        // A refused send keeps the screen open.
        assertFalse(a.isFinishing());
    }
}
