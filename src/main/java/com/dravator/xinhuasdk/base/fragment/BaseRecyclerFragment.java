/*
 * List-screen base built on BaseTitleFragment that hides the title bar, wires a RecyclerView to
 * the adapter from createAdapter, and connects the refresh layout's refresh and load-more
 * gestures. onRefresh resets the page to 1 and onLoadmore advances it, and isRefreshing tells
 * subclasses whether to replace or append results. Subclasses that override these callbacks keep
 * this page bookkeeping by calling super.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.enums.RefreshMode;
import com.dravator.xinhuasdk.mvp.BasePresenter;

/**
 * description: recyclerview基类
 */
public abstract class BaseRecyclerFragment<P extends BasePresenter> extends BaseTitleFragment<P>
        implements BaseQuickAdapter.OnItemClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener {

    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    protected RefreshLayout refreshLayout;
    /**
     * Page index starting at 1; after a refresh and then two load-mores it is 3.
     */
    protected int page = 1;
    /**
     * True after a refresh and false after a load-more.
     */
    protected boolean isRefreshing = true;
    protected RefreshMode refreshMode = RefreshMode.BOTH;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // titleBar and divider are assigned in BaseTitleFragment.initViews, so super must run
        // before these lines.
        titleBar.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        adapter = createAdapter();
        // Item clicks come back to this fragment's onItemClick, which does nothing unless
        // overridden.
        adapter.setOnItemClickListener(this);
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        // createItemDecoration may return null to skip decoration; the default adds a vertical
        // divider.
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        // A content layout without refreshLayout leaves it null; setRefreshMode is applied only
        // when it is present because it dereferences it.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshLoadmoreListener(this);
            setRefreshMode(refreshMode);
        }

    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
    }

    protected abstract BaseQuickAdapter createAdapter();

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    /**
     * Calling this while refreshLayout is null throws NullPointerException. Any mode other than
     * BOTH, TOP or BOTTOM disables both pull-to-refresh and load-more.
     */
    protected void setRefreshMode(RefreshMode mode) {
        refreshMode = mode;
        if (refreshMode == RefreshMode.BOTH) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(true);
        } else if (refreshMode == RefreshMode.TOP) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(false);
        } else if (refreshMode == RefreshMode.BOTTOM) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    protected void onRetry() {
        // A retry from the empty layout runs a full refresh, so page goes back to 1.
        onRefresh(refreshLayout);
    }

    // load more
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        page++;
    }


    // refresh
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        page = 1;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
