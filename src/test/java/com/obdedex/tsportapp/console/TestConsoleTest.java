/*
 * Presses buttons on the test console screen and checks, through the log that Robolectric
 * captures, that each server call logs a zero error code. It then opens the opinion report screen,
 * whose list is loaded from the server, to show that the opinion sent from the console was stored.
 */
package com.obdedex.tsportapp.console;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionsBean;
import com.obdedex.tsportapp.mvp.ui.account.activity.OpinionReportActivity;
import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionReportFragment;
import com.obdedex.tsportapp.mvp.ui.account.activity.TestActivity;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TestConsoleTest extends AppTestBase {

    /**
     * Looks for an exact message match among all captured log items, of any tag or level; waitFor
     * polls this until the server answer has been logged.
     */
    static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (msg.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void buttonsReachTheServerAndLogItsAnswers() throws Exception {
        loginAs("user1", "user123");
        Activity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        a.findViewById(R.id.btn_6_3).performClick();
        waitFor(() -> logged("上传个推 id errorCode==0"));
        a.findViewById(R.id.button4).performClick();
        waitFor(() -> logged("检测更新,errorCode==0"));
        a.findViewById(R.id.btn_10_1).performClick();
        waitFor(() -> logged("用户基本信息 errorCode==0"));

        // the console's opinion is stored: the report list shows it
        OpinionReportActivity reports = Robolectric.buildActivity(OpinionReportActivity.class).setup().get();
        // The fragment is found under its class name as the tag, and the list is read from its
        // view.
        RecyclerView rows = (RecyclerView) reports.getSupportFragmentManager()
                .findFragmentByTag(OpinionReportFragment.class.getName()).getView().findViewById(R.id.recyclerView);
        // The list fills only after the server answers, so waitFor polls until exactly one row,
        // the console's opinion, is present.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("这个是张三上报的舆情哦哦,其他人负责收看哦哦",
                ((OpinionsBean) ((BaseQuickAdapter) rows.getAdapter()).getData().get(0)).getTitle());
    }
}
