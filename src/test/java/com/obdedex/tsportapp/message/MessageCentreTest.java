/*
 * Tests the message centre list reached from the "my" tab: ordering, marking all as read, opening
 * a detail, and paging. openMessageCentre logs in, follows the tab's row and builds the list
 * activity from the captured intent. It waits until data exists. adapter digs the adapter out of
 * the tagged fragment each time, so callers see current data. unread counts entries whose
 * read_flag is 0.
 */
package com.obdedex.tsportapp.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.MotionEvent;

import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.task.ServerTasks;
import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.my.MyTabTest;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MessageEntity;
import com.obdedex.tsportapp.mvp.ui.account.activity.message.MessageDetailActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.message.MessageListActivity;
import com.obdedex.tsportapp.mvp.ui.account.fragment.adapter.message.MessageListAdapter;
import com.obdedex.tsportapp.mvp.ui.account.fragment.message.MessageListFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest extends AppTestBase {

    /** Opens the message centre from the "my" tab and waits for the first page. */
    static MessageListActivity openMessageCentre(String name, String pwd) throws Exception {
        // Builds the list from the intent the tap actually started, so any extras it carries reach
        // the activity.
        MainActivity main = MyTabTest.tapMyTab(name, pwd);
        MyTabTest.my(main).findViewById(R.id.inc_my_item1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        // Returns only after the first page has loaded.
        waitFor(() -> adapter(list).getData().size() > 0);
        return list;
    }

    static MessageListAdapter adapter(MessageListActivity a) {
        MessageListFragment f = (MessageListFragment) a.getSupportFragmentManager().findFragmentByTag(MessageListFragment.class.getName());
        // Needs the fragment's view, so it can only be called after setup.
        return (MessageListAdapter) ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    static int unread(MessageListAdapter a) {
        int n = 0;
        for (Object o : a.getData()) {
            // Only a read_flag of exactly 0 counts as unread.
            n += ((MessageEntity) o).getRead_flag() == 0 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void listMarkAllReadAndOpenDetail() throws Exception {
        MessageListActivity list = openMessageCentre("user1", "user123");
        MessageListAdapter a = adapter(list);
        assertTrue(unread(a) > 0);
        // newest first
        MessageEntity first = (MessageEntity) a.getData().get(0);
        MessageEntity last = (MessageEntity) a.getData().get(a.getData().size() - 1);
        // Ids fall toward the end of the list, so the newest message comes first.
        assertTrue(first.getId() > last.getId());

        ShadowToast.reset();
        // The right toolbar button marks every message as read.
        list.findViewById(R.id.tv_right).performClick();
        // Re-reads the adapter and waits for both the toast and zero unread rows.
        waitFor(() -> "已全部标记为已读".equals(ShadowToast.getTextOfLatestToast()) && unread(adapter(list)) == 0);

        RecyclerView rv = (RecyclerView) list.getSupportFragmentManager().findFragmentByTag(MessageListFragment.class.getName())
                .getView().findViewById(R.id.recyclerView);
        // Measuring and laying out with a tall exact height makes the RecyclerView create view
        // holders for its items.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        // Positions start after any header rows, so getHeaderLayoutCount is the first message.
        rv.findViewHolderForAdapterPosition(a.getHeaderLayoutCount()).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail intent carries the id of the newest message; the default of 0 would fail the
        // check.
        assertEquals(first.getId(), next.getLongExtra("message_id", 0));
    }

    @Test
    public void pullUpLoadsTheNextPageOf15() throws Exception {
        // Sixteen notices is one more than the page size of 15, so a second page must exist.
        for (int i = 0; i < 16; i++) {
            ServerTasks.post(server.baseUrl(), "admin", "admin123", "rest/sys/createNotice", "title", "通知" + i, "content", "内容" + i);
        }
        MessageListActivity list = openMessageCentre("county1", "county123");
        MessageListAdapter a = adapter(list);
        assertEquals(15, a.getData().size());
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.findViewById(R.id.refreshLayout);
        // A drag from y 1000 up to y 0 on the refresh layout stands for the user pulling up to
        // load more.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 0, 0));
        waitFor(() -> a.getData().size() > 15);
        Set<Long> ids = new HashSet<>();
        for (Object o : a.getData()) {
            // Set.add returns false for a repeated id, so the two pages must not overlap.
            assertTrue(ids.add(((MessageEntity) o).getId()));
        }
        // the oldest notice made it onto the second page
        assertTrue(((MessageEntity) a.getData().get(a.getData().size() - 1)).getId()
                < ((MessageEntity) a.getData().get(14)).getId());
    }
}
