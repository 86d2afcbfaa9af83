/*
 * Checks that the home screen reloads its statistics and task list after it is paused and resumed,
 * and that the right-hand ring turns when one task type dominates. Tasks are created on the server
 * while the activity is stopped, so only the reload on resume can bring them in. This test changes
 * the server's task counts, so it runs on its own.
 */
package com.obdedex.tsportapp.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.task.ServerTasks;
import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.mvp.ui.main.fragment.HomeFragment;
import com.obdedex.tsportapp.mvp.ui.main.fragment.adapter.IndexTaskListAdapter;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** Own class: it adds tasks to the server, which the other home tests count. */
@RunWith(RobolectricTestRunner.class)
public class HomeRingRotationTest extends AppTestBase {

    @Test
    public void homeReloadsAfterPauseAndDominantPostShareRotatesTheRing() throws Exception {
        loginAs("admin", "admin123");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = HomeDashboardTest.home(main.get());
        View v = home.getView();
        // Before any extra tasks exist, the ring's start-angle offset is zero.
        assertEquals(0, HomeDashboardTest.chart(v, R.id.arcView_right, "fanshaped_start_angle_add"));
        IndexTaskListAdapter a = (IndexTaskListAdapter) ((RecyclerView) v.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(2, a.getData().size());

        // away from home: 10 more post tasks -> 1 comment, 2 forward, 10 post of 13; post share 0.77 > 0.75
        main.pause().stop();
        // Ten type "2" tasks are posted for user id 3 while home is not in the foreground.
        for (int i = 0; i < 10; i++) {
            ServerTasks.post(server.baseUrl(), "admin", "admin123", "rest/task/createTask", "title", "发文任务" + i, "type", "2",
                    "user_ids", "[3]");
        }
        // Resuming is the only trigger that can bring in the new counts.
        main.start().resume();
        // Polls until the total reads 13 and the adapter holds 10 rows, so both requests have
        // landed before the angle is read.
        waitFor(() -> "13\n任务数".equals(HomeDashboardTest.text(v, R.id.tv_total_tasks_right)) && a.getData().size() == 10);
        // largest at index 2: turned back by the first item's share, -(1/13 * 360)
        assertEquals(-27, HomeDashboardTest.chart(v, R.id.arcView_right, "fanshaped_start_angle_add"));
    }
}
