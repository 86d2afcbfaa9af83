package com.obdedex.tsportapp;

import android.content.Intent;

import com.obdedex.tsportapp.mvp.ui.account.activity.ScoreRecordListActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CommonTaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CountyFeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each flavour of component injects its screen's presenter: the presenter's first request
 * reaches the server when the screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class InjectionTest extends AppTestBase {

    @Test
    public void screensOfEachComponentFlavourSendTheirFirstRequest() throws Exception {
        loginAs("user1", "user123");
        // Dagger-generated style: DaggerMissionComponent
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), CommonTaskDetailActivity.class).putExtra("taskId", 1L);
        Robolectric.buildActivity(CommonTaskDetailActivity.class, detail).setup();
        waitFor(() -> server.calls.contains("rest/task/info"));
        // hand-written ComponentImpl with builder setters
        Robolectric.buildActivity(ScoreRecordListActivity.class).setup();
        waitFor(() -> server.calls.contains("rest/user/getScoreList"));
        // builder with activityComponent(...): TaskComponent3
        Intent feedback = new Intent(RuntimeEnvironment.getApplication(), CountyFeedBackActivity.class).putExtra("taskId", 1L).putExtra("enabled", 1);
        Robolectric.buildActivity(CountyFeedBackActivity.class, feedback).setup();
        waitFor(() -> server.calls.contains("rest/task/getFinishedUsers"));
    }
}
