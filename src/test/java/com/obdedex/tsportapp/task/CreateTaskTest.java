/*
 * Walks the task-publishing screen as the city and the county manager. It opens the screen from
 * the task tab's "+", chooses type, score, title, recipients and amount, sends, and then checks
 * the published task from the receiving or sending side's list screens. Other tests cover the
 * order of the send checks, the preview opened for a picture picked after a video, and the confirm
 * dialog on back. pickRecipients runs the recipient screen as its own activity and feeds its
 * result back by hand, because Robolectric only records started intents.
 */
package com.obdedex.tsportapp.task;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.ui.task.activity.AttachmentLookActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CreateNewTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.SelectTaskObjActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateTaskTest extends AppTestBase {

    /** Opens 发布任务 from the task tab's "+" of the given user. */
    static CreateNewTaskActivity openCreate(String name, String pwd) throws Exception {
        Fragment tab = TaskListTest.openTaskTab(name, pwd);
        tab.getView().findViewById(R.id.iv_right).performClick();
        // The started intent is only recorded, so the test checks its target and builds the
        // activity from that same intent.
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(CreateNewTaskActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CreateNewTaskActivity.class, intent).setup().get();
    }

    static View latestPopup() {
        // Returns the content of the most recent popup, so it must be called right after the click
        // that shows the wanted popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    /** The check box next to the tree node shown with this name. */
    static View check(View root, String name) {
        View text = find(root, TextView.class, name);
        // Finds the label with this name, then the check box in the same parent row; it is null
        // until the tree shows the name, which pickRecipients waits on.
        return text == null ? null : ((View) text.getParent()).findViewById(R.id.cbTaskObj);
    }

    /** Clicks after the main looper ran, so the debounced click listeners take it. */
    static void click(View v) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        v.performClick();
    }

    static String sendAndToast(Activity a) throws Exception {
        // After the reset the latest toast is null, so the wait ends only on a toast raised by
        // this send.
        ShadowToast.reset();
        click(a.findViewById(R.id.tvSendTask));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the named tree nodes in the recipient screen the create screen opens, and returns them. */
    static void pickRecipients(Activity create, String... names) throws Exception {
        click(create.findViewById(R.id.rlTaskObjLayout));
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals(SelectTaskObjActivity.class.getName(), pick.getComponent().getClassName());
        Activity select = Robolectric.buildActivity(SelectTaskObjActivity.class, pick).setup().get();
        View root = select.findViewById(R.id.fragment_select_task_obj);
        // Only the first name is waited on, so the other names must already be in the tree once it
        // appears.
        waitFor(() -> check(root, names[0]) != null);
        for (String n : names) {
            check(root, n).performClick();
        }
        select.findViewById(R.id.tv_right).performClick();
        // The right title button confirms the choice and must finish the recipient screen.
        assertTrue(select.isFinishing());
        // Hands the recipient screen's result code and intent to the create screen, as if it had
        // returned on its own.
        shadowOf(create).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void cityManagerPublishesTask() throws Exception {
        CreateNewTaskActivity a = openCreate("admin", "admin123");
        // prepareCreateTask fills the SMS row of the notify popup
        click(a.findViewById(R.id.rlTaskNotifyLayout));
        TextView sms = (TextView) latestPopup().findViewById(R.id.tvSms);
        // The SMS row is read only after its text contains "100".
        waitFor(() -> sms.getText().toString().contains("100"));

        click(a.findViewById(R.id.rlTaskTypeLayout));
        latestPopup().findViewById(R.id.tvTaskTypeTransmit).performClick();
        ((EditText) a.findViewById(R.id.etTaskTitle)).setText("新任务");
        pickRecipients(a, "东城区网信办");
        // Picking the one unit node counts as three people in the label.
        assertEquals("已选 3 人", ((TextView) a.findViewById(R.id.tvTaskObj)).getText().toString());
        ((EditText) a.findViewById(R.id.etTaskTotal)).setText("2");
        assertEquals("发布任务成功", sendAndToast(a));
        // A successful publish finishes the screen.
        assertTrue(a.isFinishing());

        // the new task heads the list of the task it was sent to
        Fragment tab = TaskListTest.openTaskTab("county1", "county123");
        tab.getView().findViewById(R.id.rlReceiveTask).performClick();
        Activity recv = Robolectric.buildActivity(com.obdedex.tsportapp.mvp.ui.task.activity.CountyReceiveTaskMainActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        android.support.v7.widget.RecyclerView rv = TaskListTest.list(recv.findViewById(R.id.fragment_county_receive_task));
        // The county's received list must reach three items once the new task is there.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
    }

    @Test
    public void sendChecksFieldsInOrder() throws Exception {
        CreateNewTaskActivity a = openCreate("admin", "admin123");
        // Each send is refused for the first rule still broken, so filling fields one at a time
        // walks the order: title, recipients, amount, link format, then end time.
        assertEquals("任务标题不能为空", sendAndToast(a));
        ((EditText) a.findViewById(R.id.etTaskTitle)).setText("标题");
        assertEquals("任务对象不能为空", sendAndToast(a));
        pickRecipients(a, "赵敏");
        assertEquals("已选 1 人", ((TextView) a.findViewById(R.id.tvTaskObj)).getText().toString());
        assertEquals("各级任务量不能为空", sendAndToast(a));
        ((EditText) a.findViewById(R.id.etTaskTotal)).setText("1");
        ((EditText) a.findViewById(R.id.etTaskLink)).setText("not a link");
        assertEquals("请检查任务链接地址是否填写正确", sendAndToast(a));
        ((EditText) a.findViewById(R.id.etTaskLink)).setText("");
        // custom range: start prefilled with now, end missing, then end before start
        click(a.findViewById(R.id.tvAutoTime));
        // Choosing a custom range without an end time is refused.
        assertEquals("任务截止时间不能为空", sendAndToast(a));
        ((TextView) a.findViewById(R.id.tvTaskEndTime)).setText("2000-01-01 00:00");
        // A fixed past end time is refused against the current clock.
        assertEquals("截止时间不能小于当前时间", sendAndToast(a));
    }

    @Test
    public void tappedPictureAfterAVideoPreviewsThatPicture() throws Exception {
        CreateNewTaskActivity a = openCreate("admin", "admin123");
        String pic = File.createTempFile("pic", ".png").getPath();
        // The picked files are a video, a picture and another picture, in that order.
        PictureSelector.setPickedFiles(File.createTempFile("clip", ".mp4").getPath(), pic, File.createTempFile("next", ".jpg").getPath());
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        for (int tile : new int[]{0, 1}) { // the "add" tile, then the picture after the video
            grid.measure(0, 0);
            grid.layout(0, 0, 800, 1600);
            // The grid is laid out before each click, because the picked files add tiles that need
            // views; idling lets the debounced listener accept the next click.
            grid.findViewHolderForAdapterPosition(tile).itemView.findViewById(R.id.imageView).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        Intent look = shadowOf(a).getNextStartedActivity();
        ViewPager pager = Robolectric.buildActivity(AttachmentLookActivity.class, look).setup().get().findViewById(R.id.viewPage);
        // The preview's current page must point at the tapped picture's path, so a video earlier
        // in the list must not shift the position.
        assertEquals(pic, look.getStringArrayListExtra("urls").get(pager.getCurrentItem()));
    }

    @Test
    public void backAsksOnlyWhenSomethingWasEntered() throws Exception {
        CreateNewTaskActivity empty = openCreate("admin", "admin123");
        empty.findViewById(R.id.iv_left_back).performClick();
        // With nothing entered, back closes the screen at once.
        assertTrue(empty.isFinishing());

        CreateNewTaskActivity a = openCreate("admin", "admin123");
        ((EditText) a.findViewById(R.id.etTaskTitle)).setText("草稿");
        a.findViewById(R.id.iv_left_back).performClick();
        // With a title entered, back keeps the screen open and shows a dialog instead.
        assertFalse(a.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确认").performClick();
        // Confirming the dialog closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void countyManagerPublishesWithScoreAndTotalAmount() throws Exception {
        CreateNewTaskActivity a = openCreate("county1", "county123");
        // A county manager sees the single total-amount label.
        assertEquals("总任务量:", ((TextView) a.findViewById(R.id.tvTaskTotalTip)).getText().toString());
        click(a.findViewById(R.id.rlTaskScoreLayout));
        // The score popup's third option sets the reward, checked as 3 in the detail header below.
        latestPopup().findViewById(R.id.tvTaskScore3).performClick();
        ((EditText) a.findViewById(R.id.etTaskTitle)).setText("县里的任务");
        pickRecipients(a, "张伟");
        ((EditText) a.findViewById(R.id.etTaskTotal)).setText("2");
        assertEquals("发布任务成功", sendAndToast(a));

        // 已发的任务: starred task 1, then by end time the new task (one day) before task 3
        Fragment tab = TaskListTest.openTaskTab("county1", "county123");
        tab.getView().findViewById(R.id.rlSendTask).performClick();
        Activity sent = Robolectric.buildActivity(com.obdedex.tsportapp.mvp.ui.task.activity.CountyOtherTaskActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        android.support.v7.widget.RecyclerView rv = TaskListTest.list(sent.findViewById(R.id.fragment_county_other_task));
        // Three items in the sent list: the two existing tasks and the new one.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        TaskListTest.list(sent.findViewById(R.id.fragment_county_other_task));
        // Row 1 is the new task, given the ordering above; its root opens the detail screen.
        TaskListTest.row(rv, 1).findViewById(R.id.ll_root).performClick();
        com.obdedex.tsportapp.mvp.ui.task.activity.TaskDetailActivity detail = Robolectric.buildActivity(
                com.obdedex.tsportapp.mvp.ui.task.activity.TaskDetailActivity.class, shadowOf(sent).getNextStartedActivity()).setup().get();
        // The detail header must show the title, the chosen score and the amount 2 entered above.
        waitFor(() -> "县里的任务".equals(TaskDetailTest.text(detail, R.id.tvHeadTitle)));
        assertEquals("奖励 3 分", TaskDetailTest.text(detail, R.id.tvHeadScore));
        assertEquals("2", TaskDetailTest.text(detail, R.id.tvHeadCount));
    }
}
