/*
 * Checks the score record list against records produced on the test server. ServerTasks first
 * performs task actions as different accounts over HTTP, then the user logs in and the screen
 * shows one row per record, newest first, each with a signed score and a status text, plus a total
 * line. Rows are read from laid-out child views. For that, openList waits for the expected adapter
 * count and then lays the list out tall enough for every row to get a child view. Load-more is
 * triggered directly on the fragment to check that a second page is appended.
 */
package com.obdedex.tsportapp.score;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.ui.account.activity.ScoreRecordListActivity;
import com.obdedex.tsportapp.mvp.ui.account.fragment.ScoreRecordListFragment;
import com.obdedex.tsportapp.mvp.ui.task.activity.CommonTaskDetailActivity;
import com.obdedex.tsportapp.task.ServerTasks;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoreRecordListTest extends AppTestBase {

    /**
     * getChildAt counts laid-out children, which matches adapter positions only because the list
     * is laid out from the top with every row visible.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static RecyclerView openList(ScoreRecordListActivity a, int rows) throws Exception {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        list.measure(0, 0);
        // A height of 5000 px leaves room for all rows these tests read, so no row is recycled
        // away.
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    @Test
    public void showsRecordsAndTotalAndOpensTheTask() throws Exception {
        // The task id is looked up before login so the intent opened from the record can be
        // checked against it.
        long id = ServerTasks.taskId(server.baseUrl(), "user1", "user123", "全市网络文明宣传周专题报道");
        loginAs("user1", "user123");
        ScoreRecordListActivity a = Robolectric.buildActivity(ScoreRecordListActivity.class).setup().get();
        RecyclerView list = openList(a, 1);
        assertEquals("截止目前积分总分:3", ((TextView) a.findViewById(R.id.tv_total_score)).getText().toString());
        assertEquals("+3", text(list, 0, R.id.tv_score));
        assertEquals("任务完成", text(list, 0, R.id.tv_status));
        assertEquals("全市网络文明宣传周专题报道", text(list, 0, R.id.tv_title));
        // The title view itself takes the click that opens the task detail.
        list.getChildAt(0).findViewById(R.id.tv_title).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonTaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getLongExtra("taskId", 0));
    }

    @Test
    public void statusTextsAndTotalFromNewestRecord() throws Exception {
        // user2: done (+3), then the feedback marked as failing (-3), then the task closed (0)
        String base = server.baseUrl();
        long id = ServerTasks.taskId(base, "user2", "user123", "全市网络文明宣传周专题报道");
        // The submitted mission gives the +3 record, county1 disabling that mission adds the -3
        // record, and admin disabling the task adds the 0 record. Newest first, the list is
        // therefore closed, failing, done.
        JsonElement mission = ServerTasks.post(base, "user2", "user123", "rest/task/submitManualMission",
                "task_id", String.valueOf(id), "image_paths", "[\"rest/seed/0c1f6b2a9e8d4c7b8a6f5e4d3c2b1a01_69_1.png\"]", "urls", "[\"\"]")
                .getAsJsonArray("data").get(0);
        ServerTasks.post(base, "county1", "county123", "rest/task/disableMission",
                "mission_id", mission.getAsJsonObject().get("id").getAsString());
        ServerTasks.post(base, "admin", "admin123", "rest/task/disableTask",
                "task_id", String.valueOf(ServerTasks.taskId(base, "admin", "admin123", "全市网络文明宣传周专题报道")));
        loginAs("user2", "user123");
        ScoreRecordListActivity a = Robolectric.buildActivity(ScoreRecordListActivity.class).setup().get();
        RecyclerView list = openList(a, 3);
        // The total of 0 matches the three records: +3, then -3, then +0.
        assertEquals("截止目前积分总分:0", ((TextView) a.findViewById(R.id.tv_total_score)).getText().toString());
        assertEquals("任务关闭", text(list, 0, R.id.tv_status));
        assertEquals("+0", text(list, 0, R.id.tv_score));
        assertEquals("任务未达标", text(list, 1, R.id.tv_status));
        assertEquals("-3", text(list, 1, R.id.tv_score));
        assertEquals("任务完成", text(list, 2, R.id.tv_status));
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        // twelve closed tasks give user3 twelve "closed" records beyond the seed's
        String base = server.baseUrl();
        // Each task is created for user id 7 and closed at once, which adds one closed record per
        // task.
        for (int i = 0; i < 12; i++) {
            long id = ServerTasks.post(base, "admin", "admin123", "rest/task/createTask", "title", "关闭任务" + i, "user_ids", "[7]")
                    .getAsJsonObject("data").get("id").getAsLong();
            ServerTasks.post(base, "admin", "admin123", "rest/task/disableTask", "task_id", String.valueOf(id));
        }
        loginAs("user3", "user123");
        ScoreRecordListActivity a = Robolectric.buildActivity(ScoreRecordListActivity.class).setup().get();
        // Only 10 rows arrive at first, so the first page holds 10 of the records.
        RecyclerView list = openList(a, 10);
        ScoreRecordListFragment f = (ScoreRecordListFragment) a.getSupportFragmentManager()
                .findFragmentByTag(ScoreRecordListFragment.class.getName());
        // onLoadmore is called on the fragment directly instead of scrolling the list to its end.
        f.onLoadmore((RefreshLayout) a.findViewById(R.id.refreshLayout));
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        // The looper is idled so the whole append lands. The 13 rows are the 12 closed records
        // plus the one record user3 had before.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, list.getAdapter().getItemCount());
    }
}
