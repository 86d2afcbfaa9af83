package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.ui.search.activity.SearchTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CreateNewTaskActivity;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

/**
 * Shared by the task list fragments (the main screen's task tabs and the county task screens).
 */
final class TaskTabs {

    private TaskTabs() {
    }

    /**
     * search opens the task search; create opens a new task and shows only when canCreate.
     */
    static void setupToolbar(final Fragment fragment, ImageView search, ImageView create, boolean canCreate) {
        search.setImageResource(android.R.drawable.ic_menu_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch(fragment);
            }
        });
        create.setImageResource(R.mipmap.ic_add_task);
        create.setVisibility(canCreate ? View.VISIBLE : View.GONE);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), CreateNewTaskActivity.class);
                fragment.startActivity(intent);
            }
        });
    }

    static void openSearch(Fragment fragment) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SearchTaskActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * Page 0 replaces the rows (or shows the empty view), a later page appends. A failed answer
     * changes nothing.
     */
    @SuppressWarnings("unchecked")
    static void showPage(RefreshLayout refreshLayout, BaseQuickAdapter adapter, EmptyLayout emptyLayout,
                         BaseResult<List<Dispatched_tasks>> result, int page, String emptyText) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (result == null || !result.isSuccess()) {
            return;
        }
        boolean hasRows = result.getData() != null && result.getData().size() > 0;
        if (page == 0) {
            if (hasRows) {
                emptyLayout.setErrorType(4);
                adapter.setNewData(result.getData());
            } else {
                adapter.setNewData(new ArrayList<>());
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setNoDataContent(emptyText);
                emptyLayout.setErrorType(3);
                emptyLayout.setErrorImag(R.mipmap.ic_page_empty);
            }
        } else if (hasRows) {
            adapter.addData(result.getData());
        }
    }
}
