/*
 * Base class for the task list fragments. It owns the paging loop and leaves the request filters
 * and the list contents to subclasses. Opening the fragment starts an automatic refresh; a refresh
 * resets page to 0, and both refresh and load-more call requestTasks. Subclasses build their
 * request from pageRequest and hand the presenter's answer to showPage, which reads the same page
 * value.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqTaskParamBean;
import com.obdedex.tsportapp.mvp.ui.util.ListPages;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import java.util.List;

/**
 * The task list fragments (the main screen's task tabs and the county task screens): pages of
 * rest/task/getList counted from 0, refreshed on open, pulled down to reload and up for more.
 */
abstract class TaskListFragment<P extends BasePresenter> extends BaseRecyclerFragment<P> {

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // autoRefresh fires the refresh listener, so the first page goes through onRefresh just
        // like a pull-down.
        refreshLayout.autoRefresh();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The page is reset before requestTasks, because pageRequest reads page when it builds the
        // request.
        this.page = 0;
        requestTasks();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        // page is not changed here, so the request uses whatever value page holds when load-more
        // fires.
        requestTasks();
    }

    /**
     * Sends the request for the current page, made with pageRequest() plus the list's filters.
     */
    abstract void requestTasks();

    /**
     * The current page, newest first.
     */
    ReqTaskParamBean pageRequest() {
        ReqTaskParamBean bean = new ReqTaskParamBean();
        bean.setPage_index(page);
        bean.setOrder_type(1);
        return bean;
    }

    /**
     * Ends the refresh or load-more when the presenter reports the end of loading.
     */
    public void hideLoading() {
        // Both the refresh and the load-more are finished, whichever of the two was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    void showPage(BaseResult<List<Dispatched_tasks>> result, String emptyText) {
        // This uses the current page value, so it has to be the same page the request was built
        // with.
        ListPages.show(refreshLayout, adapter, emptyLayout, result, page, emptyText);
    }
}
