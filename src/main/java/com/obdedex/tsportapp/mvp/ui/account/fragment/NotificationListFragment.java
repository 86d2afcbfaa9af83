/*
 * Lists notices in a pull-to-refresh recycler and opens a tapped notice in the opinion detail
 * screen. A refresh sets page to 0 and asks the presenter for 15 notices. Load-more asks for the
 * current page, also with a size of 15. The presenter answers through showNotices, which stops
 * both refresh indicators and then either replaces the list (page 0) or appends to it (later
 * pages). When page 0 returns no data, the empty layout is shown instead. A tap copies the notice
 * into an OpinionsBean and starts OpinionDetailActivity with it.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obdedex.tsportapp.component.NotificationAddComponentImpl;
import com.obdedex.tsportapp.di.module.NotificationAddModule;
import com.obdedex.tsportapp.mvp.contract.NoticeContract;
import com.obdedex.tsportapp.mvp.presenter.NoticePresenter;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.NoticeBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionsBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.obdedex.tsportapp.mvp.ui.account.activity.OpinionDetailActivity;
import com.obdedex.tsportapp.mvp.ui.account.fragment.adapter.NotificationListAdapter;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

/**
 * @ Description :通知查看列表
 */
public class NotificationListFragment
        extends BaseRecyclerFragment<NoticePresenter>
        implements NoticeContract.NoticeView {

    /**
     * Takes no arguments, so the fragment needs no Bundle to read.
     */
    public static NotificationListFragment newInstance() {
        NotificationListFragment fragment = new NotificationListFragment();
        return fragment;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        // Builds a component from the host activity's component and a module bound to this view,
        // then injects the presenter that onRefresh and onLoadmore call.
        NotificationAddComponentImpl
                .builder()
                .initialize(activityComponent)
                .module(new NotificationAddModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_notify_list;
    }

    @Override
    protected void initViews(Bundle state) {
        super.initViews(state);
        initEmptyView();
    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        // Sets the classic pull header, then starts a refresh at once instead of waiting for the
        // user to pull.
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.autoRefresh();

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Starts from an empty mutable list, so the adapter already has a list when setNewData and
        // addData are first called.
        NotificationListAdapter mAdapter = new NotificationListAdapter(R.layout.list_item_notifiction_send, new ArrayList<>());
        return mAdapter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and the load-more animation, since the view is not told which of
        // the two was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void killMyself() {

    }

    // 从第一页重新加载
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The page is reset before the request so that showNotices sees 0 and replaces the list
        // rather than appending to it.
        this.page = 0;
        presenter.loadNotices(context, page, 15);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        // Sends whatever value page holds at this point. Because that value is not 0, showNotices
        // appends the returned rows.
        presenter.loadNotices(context, page, 15);

    }

    @Override
    public void showResult(BaseResult baseResult) {

    }

    @Override
    public void showNotices(BaseResult<List<NoticeBean>> listBaseResult) {
        // Both indicators are stopped before the checks below, so they also stop on a null or
        // failed result.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (null == listBaseResult) {
            return;
        }
        if (listBaseResult.isSuccess()) {
            // For example, a refresh that returns 15 notices replaces the whole list with those
            // 15. A refresh that returns a null or empty list leaves the rows unchanged and shows
            // the empty layout.
            if (this.page == 0) {
                if (null != listBaseResult.getData() && listBaseResult.getData().size() > 0) {
                    adapter.setNewData(listBaseResult.getData());
                } else {
                    // Uses the notice-specific no-data text instead of the generic message that
                    // initEmptyView set.
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setNoDataContent("暂无通知");
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    emptyLayout.setErrorImag(R.mipmap.ic_page_empty);
                }
            } else {
                // An empty later page changes nothing, so the rows already loaded stay as they
                // are.
                if (null != listBaseResult.getData() && listBaseResult.getData().size() > 0) {
                    adapter.addData(listBaseResult.getData());
                }

            }
        }
    }

    private void initEmptyView() {
        // The empty layout may be absent, so it is only configured when it exists.
        if (null != emptyLayout) {
            emptyLayout.setErrorMessage("暂无数据");
            emptyLayout.setErrorImag(R.mipmap.ic_page_empty);

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The cast relies on the adapter holding NoticeBean rows, as NotificationListAdapter is
        // filled from showNotices.
        NoticeBean item = (NoticeBean) adapter.getItem(position);
        if (null != item) {
            OpinionsBean opinionsBean = new OpinionsBean();
            opinionsBean.setId(item.getId());
            opinionsBean.setTitle(item.getTitle());
            opinionsBean.setContent(item.getContent());
            opinionsBean.setCreate_time(item.getCreate_time());
            opinionsBean.setFiles(item.getFiles());
            // Only the creator's id is copied, so the detail screen receives no real name for this
            // user.
            User create_user = new User();
            create_user.setId(item.getCreate_user());
            opinionsBean.setCreate_user(create_user);
            openOpinionDetail(opinionsBean);
        }
    }

    private void openOpinionDetail(OpinionsBean item) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), OpinionDetailActivity.class);
        intent.putExtra("opinionsBean", item);
        // Sends page type 1 together with the mapped bean under the key opinionsBean.
        intent.putExtra("page_type", 1);
        startActivity(intent);
    }
}
