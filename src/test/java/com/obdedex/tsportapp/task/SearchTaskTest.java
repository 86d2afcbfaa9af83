/*
 * Checks task search as city and county managers. openSearch goes from the task tab's search icon
 * to SearchTaskActivity, and search types a keyword and fires the keyboard's search action.
 * Results are read through the list's adapter count and visibility, since an empty result hides
 * the list behind an empty view. Load-more adds a further page, and a new keyword replaces the
 * rows rather than extending them.
 */
package com.obdedex.tsportapp.task;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obdedex.tsportapp.mvp.ui.search.activity.SearchTaskActivity;
import com.obdedex.tsportapp.mvp.ui.search.task.SearchTaskFragment;
import com.obdedex.tsportapp.mvp.ui.task.adapter.CountySearchAdapter;
import com.obdedex.tsportapp.mvp.ui.task.adapter.TaskMainAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import net.dravator.wpy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTaskTest extends TaskTestBase {

    /** Opens the search from the task tab's search icon. */
    static AppCompatActivity openSearch(String name, String pwd) throws Exception {
        Fragment tab = TaskListTest.openTaskTab(name, pwd);
        // Under Robolectric the tap only records the started intent, so the search activity is
        // built from that intent by hand.
        tab.getView().findViewById(R.id.iv_left_back).performClick();
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(SearchTaskActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchTaskActivity.class, intent).setup().get();
    }

    static void search(AppCompatActivity a, String keyword) {
        EditText box = (EditText) a.findViewById(R.id.etSearchKeyWord);
        box.requestFocus();
        // Robolectric tracks the activity's focused view apart from the window
        shadowOf(a).setCurrentFocus(box);
        box.setText(keyword);
        // Submits the keyword through the IME search action, as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void cityManagerFindsTaskByKeyword() throws Exception {
        AppCompatActivity a = openSearch("admin", "admin123");
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        // The city manager gets the general task row adapter.
        assertTrue(rv.getAdapter() instanceof TaskMainAdapter);
        // no match on a fresh screen: the empty view replaces the list
        search(a, "不存在的关键字");
        waitFor(() -> rv.getVisibility() == View.GONE);
        // Spaces around the keyword still yield the one matching task.
        search(a, " 交通 ");
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getVisibility() == View.VISIBLE);
        // emptying the box shows the empty view again
        ((EditText) a.findViewById(R.id.etSearchKeyWord)).setText("");
        // Clearing the box hides the list at once, so no wait is used here.
        assertEquals(View.GONE, rv.getVisibility());
    }

    @Test
    public void countyManagerSearchesOnlyHisTasksWithCountyRows() throws Exception {
        AppCompatActivity a = openSearch("county1", "county123");
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        // The county manager gets county rows instead.
        assertTrue(rv.getAdapter() instanceof CountySearchAdapter);
        // 上月活动回顾 went to county2 only
        search(a, "活动");
        waitFor(() -> rv.getVisibility() == View.GONE);
        // A single character matches one of his own tasks.
        search(a, "网");
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getVisibility() == View.VISIBLE);
    }

    @Test
    public void pagesAddUpAndAFreshKeywordStartsEmpty() throws Exception {
        // Twelve matching tasks make more than one page of ten.
        for (int n = 0; n < 12; n++) {
            newTask("巡查通报" + n, "[6]");
        }
        AppCompatActivity a = openSearch("admin", "admin123");
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        search(a, "巡查通报");
        // The first page brings ten rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        ((SearchTaskFragment) a.getSupportFragmentManager().findFragmentByTag(SearchTaskFragment.class.getName()))
                .onLoadmore((RefreshLayout) a.findViewById(R.id.refreshLayout));
        // Load-more appends the remaining two: 10 + 2 = 12.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        // a keyword without a match after one with matches: the empty view, not the old rows
        search(a, "不存在的关键字");
        // isShown also looks at the parents, so the wait holds once the empty view has replaced
        // the list; that view then reads 暂无数据.
        waitFor(() -> !rv.isShown());
        assertTrue(find(a.findViewById(R.id.error_empty_layout), TextView.class, "暂无数据").isShown());
    }
}
