package com.obdedex.tsportapp.home;

import android.view.View;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.message.MessageDetailTest;
import com.obdedex.tsportapp.mvp.ui.main.fragment.HomeFragment;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Own class: it adds tasks to the server, which the other home tests count. */
@RunWith(RobolectricTestRunner.class)
public class HomeRingRotationTest extends AppTestBase {

    @Test
    public void dominantPostShareRotatesTheTaskRing() throws Exception {
        // 10 more post tasks: 1 comment, 2 forward, 10 post of 13 -> post share 0.77 > 0.75
        for (int i = 0; i < 10; i++) {
            MessageDetailTest.postAs("admin", "admin123", "rest/task/createTask", "title", "发文任务" + i, "type", "2",
                    "user_ids", "[3]");
        }
        HomeFragment home = HomeDashboardTest.openHome("admin", "admin123");
        View v = home.getView();
        assertEquals("13\n任务数", HomeDashboardTest.text(v, R.id.tv_total_tasks_right));
        // largest at index 2: turned back by the first item's share, -(1/13 * 360)
        assertEquals(-27, HomeDashboardTest.chart(v, R.id.arcView_right, "fanshaped_start_angle_add"));
    }
}
