/*
 * Shows a paged list of opinion reports with pull-to-refresh and load-more. Both gestures go
 * through load(), which chooses the presenter call from the current user's role and passes page
 * with a page size of 10. Either presenter callback lands in showPage. showPage hands the result,
 * the adapter and the current page to ListPages.show, with "暂无上报" as the empty text. page is the
 * one shared cursor: onRefresh resets it to 0, and onLoadmore uses its current value.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obdedex.tsportapp.mvp.ui.util.ListPages;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.component.OpinionReportComponentImpl;
import com.obdedex.tsportapp.di.module.OpinionReportModule;
import com.obdedex.tsportapp.mvp.config.UserRole;
import com.obdedex.tsportapp.mvp.contract.OpinionsContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionsBean;
import com.obdedex.tsportapp.mvp.presenter.OpinionsPresenter;
import com.obdedex.tsportapp.mvp.ui.account.activity.OpinionDetailActivity;
import com.obdedex.tsportapp.mvp.ui.account.fragment.adapter.OpinionReportAdapter;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

/**
 * Opinion reports, 10 a page: the city manager sees the reports sent to him
 * (rest/opn/inOpinions), everyone else the reports he sent (rest/opn/outOpinions). A row opens
 * the report's detail.
 */
public class OpinionReportFragment
        extends BaseRecyclerFragment<OpinionsPresenter>
        implements OpinionsContract.OpinionsView {

    public static OpinionReportFragment newInstance() {
        return new OpinionReportFragment();
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        // Injects OpinionsPresenter with this fragment as the view of OpinionReportModule. Every
        // load below goes through that presenter.
        OpinionReportComponentImpl
                .builder()
                .setAppComponent(activityComponent)
                .setOpinionReportModule(new OpinionReportModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_notify_list;
    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        // autoRefresh triggers the refresh listener, so onRefresh fetches the first page rather
        // than a separate initial call.
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.autoRefresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new OpinionReportAdapter(R.layout.recycle_item_opinion_report, new ArrayList<>());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Setting page to 0 before load() makes a refresh always ask for the first page, whatever
        // was loaded before.
        this.page = 0;
        load();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // load() is shared with refresh, so the two requests differ only in the page value they
        // carry.
        super.onLoadmore(refreshLayout);
        load();
    }

    private void load() {
        // The role is read from WEApplication.instance on every call. TOP_MGR uses loadOpinions
        // and every other role uses refreshOpinions, each with page and a page size of 10.
        if (WEApplication.instance.getUserRole() == UserRole.Role.TOP_MGR) {
            presenter.loadOpinions(context, page, 10);
        } else {
            presenter.refreshOpinions(context, page, 10);
        }
    }

    @Override
    public void hideLoading() {
        // Both indicators are stopped because hideLoading cannot tell whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showOpinions(BaseResult<List<OpinionsBean>> result) {
        // Both view callbacks share showPage, so the list is displayed the same way whichever
        // presenter method ran.
        showPage(result);
    }

    @Override
    public void showOpinionsPage(BaseResult<List<OpinionsBean>> result) {
        showPage(result);
    }

    private void showPage(BaseResult<List<OpinionsBean>> result) {
        ListPages.show(refreshLayout, adapter, emptyLayout, result, page, "暂无上报");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // A null item, for a position outside the data, makes the tap do nothing. The whole
        // OpinionsBean goes into the extras, not just an id.
        OpinionsBean item = (OpinionsBean) adapter.getItem(position);
        if (item != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), OpinionDetailActivity.class);
            intent.putExtra("opinionsBean", item);
            intent.putExtra("page_type", 0);
            startActivity(intent);
        }
    }
}
