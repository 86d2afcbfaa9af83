/*
 * Notification detail screen built on BaseRecyclerFragment. setupComponent injects a
 * TrafficPresenter through AccountFragmentComponentImpl, and initViews finds the title, time and
 * content text views. createAdapter supplies the attachment list adapter. The loading and close
 * callbacks required by SilentView do nothing.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdedex.tsportapp.component.AccountFragmentComponentImpl;
import com.obdedex.tsportapp.di.module.AccountFragmentModule;
import com.obdedex.tsportapp.mvp.contract.SilentContract;
import com.obdedex.tsportapp.mvp.presenter.TrafficPresenter;
import com.obdedex.tsportapp.mvp.ui.account.fragment.adapter.NotficationAttachmentAdapter;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.enums.RefreshMode;

import net.dravator.wpy.R;

/**
 * 通知详情
 */
public class NotificationDetailFragment extends BaseRecyclerFragment<TrafficPresenter> implements SilentContract.SilentView {
	/**
	 * Takes no arguments, so the fragment carries no argument Bundle.
	 */
	public static NotificationDetailFragment newInstance() {
		NotificationDetailFragment fragment = new NotificationDetailFragment();
		return fragment;
	}

	@Override
	public void setupComponent(ActivityComponent activityComponent) {
		// The module is built around this fragment; this injection has to happen before any code
		// reads presenter.
		AccountFragmentComponentImpl.builder().initialize(activityComponent).accountFragmentModule(new AccountFragmentModule(this)).build().inject(this);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_notification_detail;
	}

	/**
	 * These text views are looked up in initViews and stay null until it has run.
	 */
	private TextView titleView;

	private TextView timeView;
	private TextView contentView;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// The lookups below come after the base class's own setup in super.
		super.initViews(savedInstanceState);
		titleView = (TextView) findViewById(R.id.tvTitle);
	    timeView = (TextView) findViewById(R.id.tvTime);
	    contentView=(TextView) findViewById(R.id.tvContent);
	}

	@Override
	public void initAnimations(Bundle savedInstanceState) {
		super.initAnimations(savedInstanceState);
		// Refresh is turned off, so the onRefresh and onLoadmore overrides only defer to the base
		// class.
		setRefreshMode(RefreshMode.NONE);
	}

	@Override
	public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
		super.onRefresh(refreshLayout);
	}

	@Override
	public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
		super.onLoadmore(refreshLayout);
	}

	/**
	 * The loading, hiding and close callbacks are empty, so calls to them from the presenter have
	 * no visible effect.
	 */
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
	protected BaseQuickAdapter createAdapter() {
		// The adapter starts with null data, which BaseQuickAdapter treats as an empty list; the
		// same instance is also stored in the inherited adapter field.
		adapter= new NotficationAttachmentAdapter(R.layout.recycle_item_opinion_attachment,null);
		return adapter;
	}


}
