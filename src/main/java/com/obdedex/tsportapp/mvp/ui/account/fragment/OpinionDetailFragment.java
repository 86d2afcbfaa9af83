/*
 * Shows one opinion: a header holds its title, time, reporter and content plus a list of links,
 * and the main rows are its attached files. readArguments restores the page type and the bean from
 * the arguments that newInstance stored. initViews inflates the header and attaches it to the
 * attachment adapter. initAnimations then turns refresh off and fills the header, the link list
 * and the file rows from the bean. The refresh and load-more callbacks only defer to the base
 * class.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obdedex.tsportapp.component.AccountComponentImpl;
import com.obdedex.tsportapp.di.module.OpinionDetailModule;
import com.obdedex.tsportapp.mvp.contract.IdleContract;
import com.obdedex.tsportapp.mvp.presenter.NoticePresenter;
import com.obdedex.tsportapp.mvp.presenter.RoutePresenter;
import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionsBean;
import com.obdedex.tsportapp.mvp.ui.account.fragment.adapter.OpinionAttachmentAdapter;
import com.obdedex.tsportapp.mvp.ui.account.fragment.adapter.OpinionLinkAdapter;
import com.obdedex.tsportapp.mvp.ui.widget.DividerItemDecoration2;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.enums.RefreshMode;

import net.dravator.wpy.R;

/**
 * @ Description :意见详情
 */
public class OpinionDetailFragment
        extends BaseRecyclerFragment<RoutePresenter>
        implements IdleContract.IdleView {
    /**
     * Stays null when no arguments were given, in which case initAnimations leaves the header
     * empty.
     */
    private OpinionsBean opinionsBean = null;
    /**
     * Header views are found once in initViews and later written in initAnimations, so
     * initAnimations depends on initViews having run first.
     */
    private View headerView;
    private TextView titleView, nameView, timeView, contentView;
    private RecyclerView linkRecyclerView;
    /**
     * Defaults to 0, the value that shows the reporter's name; any other value blanks the name.
     */
    private int pageType = 0;
    private NoticePresenter presenter2 = null;
    public static OpinionDetailFragment newInstance(int pageType, OpinionsBean opinionsBean) {
        OpinionDetailFragment fragment = new OpinionDetailFragment();
        Bundle args = new Bundle();
        // These keys must match the ones readArguments reads back. A missing page_type reads back
        // as 0.
        args.putInt("page_type", pageType);
        args.putSerializable("mData", opinionsBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        if (args != null) {
            this.pageType = args.getInt("page_type");
            this.opinionsBean = (OpinionsBean) args.getSerializable("mData");
        }
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        AccountComponentImpl
                .builder()
                .initialize(activityComponent)
                .module(new OpinionDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_opinion_detail;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void initViews(Bundle state) {
        super.initViews(state);
        // Inflated without a parent, so the header stays detached until addHeaderView attaches it
        // above the attachment rows.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.headview_opinion_detail, null);
        titleView = (TextView) headerView.findViewById(R.id.tvOpinionTitle);
        timeView = (TextView) headerView.findViewById(R.id.tvOpinionTime);
        nameView = (TextView) headerView.findViewById(R.id.tvOpinionName);
        contentView = (TextView) headerView.findViewById(R.id.tvOpinionContent);
        linkRecyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerViewLink);
        // Adds the header to the adapter field, so the adapter must already exist when this runs.
        adapter.addHeaderView(headerView);
    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        // The detail screen has no paging, so both pull-to-refresh and load-more are turned off.
        setRefreshMode(RefreshMode.NONE);
        if (null != opinionsBean) {
            // TextUtils.isEmpty treats null as empty, so a missing title shows as blank text
            // instead of the word null.
            titleView.setText(TextUtils.isEmpty(opinionsBean.getTitle()) ? "" : opinionsBean.getTitle());
            if(pageType == 0) {
                if (null != opinionsBean.getCreate_user()) {
                    if (TextUtils.isEmpty(opinionsBean.getCreate_user().getReal_name())) {
                        nameView.setText("");
                    } else {
                        // For example, a real name "X" with page type 0 shows "上报人:X".
                        nameView.setText("上报人" + ":" + opinionsBean.getCreate_user().getReal_name());
                    }
                } else {
                    nameView.setText("");
                }
            }else{
                nameView.setText("");
            }
            timeView.setText(TextUtils.isEmpty(opinionsBean.getCreate_time()) ? "" : opinionsBean.getCreate_time());
            contentView.setText(TextUtils.isEmpty(opinionsBean.getContent()) ? "" : opinionsBean.getContent());
            // The link list only appears when there is at least one URL; a null or empty URL list
            // hides it entirely.
            if (null != opinionsBean.getUrls() && opinionsBean.getUrls().size() > 0) {
                linkRecyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                linkRecyclerView.setLayoutManager(layoutManager);
                // This local adapter only exists inside this branch. The addData call below goes
                // to the fragment's attachment adapter field.
                OpinionLinkAdapter adapter = new OpinionLinkAdapter(R.layout.recycle_item_link, opinionsBean.getUrls());
                linkRecyclerView.setAdapter(adapter);
            } else {
                linkRecyclerView.setVisibility(View.GONE);
            }
            if (null != opinionsBean.getFiles() && opinionsBean.getFiles().size() > 0) {
                // Files become the main rows below the header; with no files, only the header is
                // shown.
                adapter.addData(opinionsBean.getFiles());
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Assigns the field as well as returning it, which gives initViews an adapter on which to
        // call addHeaderView.
        adapter = new OpinionAttachmentAdapter(R.layout.recycle_item_opinion_attachment, null);
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Vertical dividers in divide_color, with 0.5f passed as given.
        return new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL, getResources().getColor(R.color.divide_color), 0.5f);
    }
}
