/*
 * Tests for the append-task screen, where a manager may raise a task's amount, extend its end
 * time, add recipients and attach pictures. openAppend starts AppendTaskActivity with a dispatched
 * task as its extra, the way the detail screen's 追加 button does. It then waits until the recipient
 * count reaches the expected text, which shows the screen has loaded. send checks that a rejection
 * toast appears at once and the screen stays open. pickEnd moves the end time through the date
 * dialog. Before and after values come from the server through TaskTestBase's task helper, so the
 * saved result is checked rather than only the screen.
 */
package com.obdedex.tsportapp.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.ui.task.activity.AppendTaskActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppendTaskTest extends TaskTestBase {

    private static Activity openAppend(Dispatched_tasks task, String count) throws Exception {
        // as the detail screen's 追加 button opens it
        Activity a = Robolectric.buildActivity(AppendTaskActivity.class, new Intent().putExtra("task", task)).setup().get();
        TextView obj = a.findViewById(R.id.tvTaskObj);
        // The count text reads 已选N人 once the recipients have loaded.
        waitFor(() -> obj.getText().toString().equals(count));
        return a;
    }

    private static void send(Activity a, String toast) {
        // The toast is cleared first so an older toast cannot pass the check. The check runs right
        // after the click, so the validation must happen before any request is made.
        ShadowToast.reset();
        click(a, R.id.tvSendTask);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    /** Opens the end time picker, moves its year wheel by the given amount and confirms. */
    private static void pickEnd(Activity a, int years) {
        click(a, R.id.rlEndTimeLayout);
        Dialog d = ShadowDialog.getLatestDialog();
        // The first NumberPicker found in the dialog is taken as the year wheel.
        NumberPicker year = find(d.getWindow().getDecorView(), NumberPicker.class, null);
        // Adding 1 moves the end year forward by one; adding -1 moves it back by one.
        year.setValue(year.getValue() + years);
        find(d.getWindow().getDecorView(), TextView.class, "确定").performClick();
    }

    @Test
    public void countyManagerRaisesAmountAndEndTime() throws Exception {
        Dispatched_tasks task = task("county1", "county123", "本周舆情工作小结");
        // The task must allow appending for the county user.
        assertEquals(1, (int) task.getCan_zj_flag());
        loginAs("county1", "county123");
        Activity a = openAppend(task, "已选1人");
        // A county manager sees a single total label. The city manager test below sees the
        // per-level label.
        assertEquals("总任务量:", ((TextView) a.findViewById(R.id.tvTaskTotalTip)).getText().toString());
        assertEquals("1", ((EditText) a.findViewById(R.id.etTaskTotal)).getText().toString());

        ((EditText) a.findViewById(R.id.etTaskTotal)).setText("3");
        pickEnd(a, 1);
        click(a, R.id.tvSendTask);
        waitFor(a::isFinishing);

        Dispatched_tasks after = task("county1", "county123", "本周舆情工作小结");
        assertEquals(3, (int) after.getTotal_member_amount());
        // The saved end year is one more than before: if it was y, it is now y+1, so after minus 1
        // equals the old year.
        assertEquals(task.getEnd_time().substring(0, 4), String.valueOf(Integer.parseInt(after.getEnd_time().substring(0, 4)) - 1));
        // The saved end time ends in :59.
        assertTrue(after.getEnd_time().endsWith(":59"));
    }

    @Test
    public void cityManagerMustChangeSomethingAndMayNotShrink() throws Exception {
        Dispatched_tasks task = task("admin", "admin123", "城市交通新规解读评论");
        loginAs("admin", "admin123");
        Activity a = openAppend(task, "已选2人");
        assertEquals("各级任务量:", ((TextView) a.findViewById(R.id.tvTaskTotalTip)).getText().toString());
        EditText total = a.findViewById(R.id.etTaskTotal);
        assertEquals("2", total.getText().toString());

        // The checks come in this order: nothing changed, amount empty, amount reduced, end time
        // made earlier. Each step changes only one field so the next message can be reached.
        send(a, "信息内容未发生改变");
        total.setText("");
        send(a, "任务量不能为空");
        total.setText("1");
        // 1 is below the current 2, so it is refused.
        send(a, "任务量不能减少");
        total.setText("2");
        // With the amount back to 2, only the earlier end year is left to reject.
        pickEnd(a, -1);
        send(a, "追加任务时间只允许延长任务结束时间");
    }

    @Test
    public void cityManagerAddsRecipients() throws Exception {
        Dispatched_tasks task = task("admin", "admin123", "全市网络文明宣传周专题报道");
        loginAs("admin", "admin123");
        Activity a = openAppend(task, "已选4人");
        click(a, R.id.rlTaskObjLayout);
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The picker intent carries the four current recipients under locked_user_list.
        assertEquals(4, pick.getParcelableArrayListExtra("locked_user_list").size());
        // The picked result adds a fifth recipient, so the count goes from 4 to 5.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked(7));
        assertEquals("已选5人", ((TextView) a.findViewById(R.id.tvTaskObj)).getText().toString());
        click(a, R.id.tvSendTask);
        waitFor(a::isFinishing);
        // Reopening with a freshly fetched task and waiting for 已选5人 shows that the server stored
        // the new recipient.
        openAppend(task("admin", "admin123", "全市网络文明宣传周专题报道"), "已选5人");
    }

    @Test
    public void taskClosedMeanwhileShowsTheServersAnswer() throws Exception {
        // newTask with "[3]" makes a task that has a single recipient, as the 已选1人 count shows.
        Dispatched_tasks task = newTask("临时任务", "[3]");
        loginAs("admin", "admin123");
        Activity a = openAppend(task, "已选1人");
        // The task is disabled on the server while the screen is still open with it. The send that
        // follows therefore gets the server's refusal, not a client-side check.
        ServerTasks.post(server.baseUrl(), "admin", "admin123", "rest/task/disableTask", "task_id", String.valueOf(task.getId()));

        ((EditText) a.findViewById(R.id.etTaskTotal)).setText("5");
        click(a, R.id.tvSendTask);
        waitFor(() -> "任务已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void cancelledPickKeepsTheAddTileAndFailedUploadSendsNothing() throws Exception {
        Dispatched_tasks task = newTask("附件任务", "[3]");
        loginAs("admin", "admin123");
        Activity a = openAppend(task, "已选1人");
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // the file store refuses an empty file
        PictureSelector.setPickedFiles(File.createTempFile("empty", ".png").getPath());
        tapAddTile(grid);
        // With no files queued, the picker acts as if it was closed without a pick.
        PictureSelector.setPickedFiles(); // the picker is closed without a pick
        tapAddTile(grid);
        // The cancelled pick added nothing and removed nothing, so the add tile stays last.
        assertEquals(2, grid.getAdapter().getItemCount()); // the picture and the add tile

        click(a, R.id.tvSendTask);
        // The upload fails while sending, so the append is not sent and the screen shows the
        // failure toast.
        waitFor(() -> "追加任务失败".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog must be gone after the failure, and the screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    private static void tapAddTile(RecyclerView grid) {
        // Without measure and layout the RecyclerView has no child views. The last child is the
        // add tile.
        grid.measure(0, 0);
        grid.layout(0, 0, 800, 800);
        click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.imageView));
    }
}
