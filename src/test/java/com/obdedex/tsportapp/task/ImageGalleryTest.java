/*
 * Exercises the screenshot gallery of a task's feedback. Each test logs in and opens
 * ImageGalleryActivity with the extras a feedback row sends: task_id plus either mission_id or
 * department_id, and the task's enabled and time-status flags. It then waits for the indicator,
 * which reads submitter, department and position over total. The ⋯ menu is a popup that the
 * helpers read back from the latest popup window. Marking a screenshot, following its link and
 * paging in further screenshots are checked against what the server stores.
 */
package com.obdedex.tsportapp.task;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.ui.task.activity.ImageGalleryActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.WebActivity;
import com.obdedex.tsportapp.mvp.ui.task.fragment.ImageGalleryFragment;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryTest extends TaskTestBase {

    /**
     * Polls the indicator until it reads the expected submitter, department and position, since
     * the screenshots load asynchronously after setup.
     */
    private static Activity openGallery(Intent i, String indicator) throws Exception {
        Activity a = Robolectric.buildActivity(ImageGalleryActivity.class, i).setup().get();
        TextView tv = a.findViewById(R.id.tv_indicator);
        waitFor(() -> tv.getText().toString().equals(indicator));
        return a;
    }

    /** Opens the ⋯ menu of the shown screenshot. */
    private static View menu(Activity a, int id) {
        // Every call taps ⋯ again and reads the newest popup, so a view returned by an earlier
        // call belongs to an older popup and is not reused.
        click(a, R.id.iv_right);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    private static int flag(Activity a) {
        ViewPager pager = a.findViewById(R.id.viewPage);
        // Reads the mark badge on the pager's first child view; the tests use it only while a
        // single screenshot is shown.
        return pager.getChildAt(0).findViewById(R.id.iv_useless_flag).getVisibility();
    }

    @Test
    public void countyManagerMarksAScreenshot() throws Exception {
        Dispatched_tasks task = task("county1", "county123", "全市网络文明宣传周专题报道");
        // Asks the server, as the county manager, for the task's finished users and takes the
        // first row's mission_id, which selects that user's screenshots.
        long missionId = ServerTasks.post(server.baseUrl(), "county1", "county123", "rest/task/getFinishedUsers", "task_id", String.valueOf(task.getId()))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("mission_id").getAsLong();
        loginAs("county1", "county123");
        // as a county feedback row opens it
        Intent i = new Intent().putExtra("task_id", task.getId()).putExtra("mission_id", missionId)
                .putExtra("enabled", (int) task.getEnabled()).putExtra("timeStatus", (int) task.getTime_status());
        Activity a = openGallery(i, "张伟  东城区网信办  (1/1)");
        // Not yet marked, so the badge is hidden.
        assertEquals(View.GONE, flag(a));

        View mark = menu(a, R.id.tvDisable);
        assertTrue(mark.isEnabled());
        mark.performClick();
        // Marking asks for confirmation; the dialog's 确认 button is found by its text.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确认").performClick();
        // The badge turns visible only after the mark round-trips, hence the wait.
        waitFor(() -> flag(a) == View.VISIBLE);

        // marked on the server: a new gallery shows it marked and offers no second mark
        Activity again = openGallery(i, "张伟  东城区网信办  (1/1)");
        assertEquals(View.VISIBLE, flag(again));
        assertFalse(menu(again, R.id.tvDisable).isEnabled());
    }

    @Test
    public void cityManagerBrowsesADepartmentOfAnEndedTask() throws Exception {
        Dispatched_tasks task = task("admin", "admin123", "上月活动回顾");
        loginAs("admin", "admin123");
        // as a city feedback row opens it: the department, no start mission
        Intent i = new Intent().putExtra("task_id", task.getId()).putExtra("department_id", 3L)
                .putExtra("enabled", (int) task.getEnabled()).putExtra("timeStatus", (int) task.getTime_status());
        // Passing department_id without mission_id lists that department's screenshots, here two,
        // newest first.
        Activity a = openGallery(i, "杨洋  西城区网信办  (1/2)");
        // the task is over: nothing may be marked; the newest screenshot has no link
        assertFalse(menu(a, R.id.tvDisable).isEnabled());
        // The link entry is hidden when the shown screenshot has no link.
        assertEquals(View.GONE, menu(a, R.id.tvPicLink).getVisibility());

        ((ViewPager) a.findViewById(R.id.viewPage)).setCurrentItem(1);
        // Moving the pager updates the indicator at once, so no wait is needed here.
        assertEquals("杨洋  西城区网信办  (2/2)", ((TextView) a.findViewById(R.id.tv_indicator)).getText().toString());
        View link = menu(a, R.id.tvPicLink);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        // Tapping the link starts WebActivity with the screenshot's link in the link extra.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://weibo.example/p/1002", web.getStringExtra("link"));
    }

    @Test
    public void pagesOlderScreenshotsInAtTheEnd() throws Exception {
        Dispatched_tasks task = task("admin", "admin123", "城市交通新规解读评论");
        StringBuilder images = new StringBuilder();
        // Builds a JSON array of 13 quoted paths. For n 0 no comma is added and every later n adds
        // a leading one, giving ["rest/u/p0.png","rest/u/p1.png",…,"rest/u/p12.png"].
        for (int n = 0; n < 13; n++) {
            images.append(n == 0 ? "" : ",").append("\"rest/u/p").append(n).append(".png\"");
        }
        // Submits the 13 screenshots as cityuser, so one submitter holds more than one page of
        // them.
        ServerTasks.post(server.baseUrl(), "cityuser", "user123", "rest/task/submitManualMission",
                "task_id", String.valueOf(task.getId()), "image_paths", "[" + images + "]");
        loginAs("admin", "admin123");
        Intent i = new Intent().putExtra("task_id", task.getId()).putExtra("enabled", 1).putExtra("timeStatus", 1);
        Activity a = openGallery(i, "赵敏  市委网信办  (1/13)");
        ImageGalleryFragment f = (ImageGalleryFragment) ((AppCompatActivity) a).getSupportFragmentManager()
                .findFragmentByTag(ImageGalleryFragment.class.getName());
        ViewPager pager = a.findViewById(R.id.viewPage);
        // The first page holds ten screenshots although the server has 13.
        assertEquals(10, pager.getAdapter().getCount());
        // a slide keeps the server's total, not the loaded count
        pager.setCurrentItem(1);
        assertEquals("赵敏  市委网信办  (2/13)", ((TextView) a.findViewById(R.id.tv_indicator)).getText().toString());

        // pulled at the end: the page after the last one, without repeating it
        f.onRightRefreshing();
        // The right-edge pull fetches the next page and appends its three screenshots, 10 + 3 =
        // 13, with none repeated.
        waitFor(() -> pager.getAdapter().getCount() == 13);
        pager.setCurrentItem(12);
        assertEquals("赵敏  市委网信办  (13/13)", ((TextView) a.findViewById(R.id.tv_indicator)).getText().toString());
        f.onRightRefreshing();
        // A pull after the last page only shows the no-more toast; the count stays at 13.
        waitFor(() -> "没有更多啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, pager.getAdapter().getCount());
    }
}
