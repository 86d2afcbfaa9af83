/*
 * Covers publishing a notice and reading it back. One test publishes a notice through the add
 * screen and its confirm dialog. It then finds the notice in the sent list and opens it in the
 * opinion detail screen, which shows notice fields. The other tests check that title and content
 * are validated before any dialog, and that an account with no sent notices sees the empty text.
 */
package com.obdedex.tsportapp.notice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.mvp.ui.account.activity.NotificationAddActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.NotificationListActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.OpinionDetailActivity;
import com.obdedex.tsportapp.mvp.ui.account.fragment.NotificationListFragment;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends AppTestBase {

    @Test
    public void publishedNoticeIsListedAndOpensNoticeDetail() throws Exception {
        loginAs("county1", "county123");
        NotificationAddActivity add = Robolectric.buildActivity(NotificationAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.etNoticeTitle)).setText("周例会");
        ((EditText) add.findViewById(R.id.etNoticeContent)).setText("周五下午三点开会");
        add.findViewById(R.id.tv_right).performClick();
        // Publishing goes through a confirm dialog; only tapping "确认" sends the request.
        clickText(ShadowDialog.getLatestDialog(), "确认");
        // The add screen finishes only after a successful publish.
        waitFor(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tvSentNotices).performClick();
        Intent toList = shadowOf(add).getNextStartedActivity();
        assertEquals(NotificationListActivity.class.getName(), toList.getComponent().getClassName());
        // Builds the list from the intent the button started.
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, toList).setup().get();
        RecyclerView rows = (RecyclerView) list.getSupportFragmentManager()
                .findFragmentByTag(NotificationListFragment.class.getName()).getView().findViewById(R.id.recyclerView);
        // Exactly one row: the notice just published by this account.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Zero specs measure unspecified; the fixed layout then creates a holder for row 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 800, 1600);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        // Notices open in the opinion detail screen.
        assertEquals(OpinionDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        OpinionDetailActivity detail = Robolectric.buildActivity(OpinionDetailActivity.class, toDetail).setup().get();
        // The toolbar title shows that the screen runs in notice mode; the name field stays empty.
        assertEquals("通知详情", ((TextView) detail.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals("周例会", ((TextView) detail.findViewById(R.id.tvOpinionTitle)).getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.tvOpinionName)).getText().toString());
        assertEquals("周五下午三点开会", ((TextView) detail.findViewById(R.id.tvOpinionContent)).getText().toString());
    }

    @Test
    public void titleAndContentAreRequired() throws Exception {
        loginAs("county1", "county123");
        NotificationAddActivity add = Robolectric.buildActivity(NotificationAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.etNoticeContent)).setText("内容");
        // Missing title is rejected first, with its own toast.
        add.findViewById(R.id.tv_right).performClick();
        assertEquals("通知标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etNoticeTitle)).setText("标题");
        ((EditText) add.findViewById(R.id.etNoticeContent)).setText(" ");
        add.findViewById(R.id.tv_right).performClick();
        assertEquals("通知内容不能为空", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt got as far as the confirm dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noSentNoticesShowsEmptyText() throws Exception {
        // This account has sent no notices.
        loginAs("county2", "county123");
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        View empty = list.findViewById(R.id.error_empty_layout);
        // Waits until the empty layout is visible and contains a TextView reading "暂无通知".
        waitFor(() -> empty.getVisibility() == View.VISIBLE && findVisible(empty, TextView.class, "暂无通知") != null);
    }
}
