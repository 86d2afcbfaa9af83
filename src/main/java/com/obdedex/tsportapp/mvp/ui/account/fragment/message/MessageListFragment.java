/*
 * Lists the user's messages with pull-to-refresh and load-more. Both ask
 * UnreadPresenter.loadMessages for page with a page size of 15. Results arrive in
 * showUnreadMessages and go to ListPages.show with "暂无消息" as the empty text. requestMarkAllRead is
 * the other request, and its answer comes back through showResult. On success, showResult reloads
 * from the first page so the list shows the new read state. The shared page field is reset only by
 * onRefresh.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.message;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obdedex.tsportapp.mvp.ui.util.ListPages;
import com.obdedex.tsportapp.component.MessageComponentImpl;
import com.obdedex.tsportapp.di.module.MessageListModule;
import com.obdedex.tsportapp.mvp.contract.UnreadMessageContract;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exMessageUnread;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MessageEntity;
import com.obdedex.tsportapp.mvp.presenter.UnreadPresenter;
import com.obdedex.tsportapp.mvp.ui.account.activity.message.MessageDetailActivity;
import com.obdedex.tsportapp.mvp.ui.account.fragment.adapter.message.MessageListAdapter;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.utils.ToastUtils;

import java.util.ArrayList;

import net.dravator.wpy.R;

/**
 * Message centre: the user's messages, 15 a page, newest first as the server sends them. A row
 * opens the message detail; the host's "全部标记已读" calls requestMarkAllRead.
 */
public class MessageListFragment
        extends BaseRecyclerFragment<UnreadPresenter>
        implements UnreadMessageContract.UnreadMessageView {

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        // Injects UnreadPresenter with this fragment as the view of MessageListModule. Every
        // request below goes through that presenter.
        MessageComponentImpl
                .builder()
                .appComponent(activityComponent)
                .messageModule(new MessageListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_notify_list;
    }

    @Override
    public void initAnimations(android.os.Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // autoRefresh runs the refresh listener once, so onRefresh fetches the first page.
        refreshLayout.autoRefresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new MessageListAdapter(R.layout.recycle_item_message, new ArrayList<>());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Pages count from 0 on the server; page 0 replaces the rows.
        this.page = 0;
        presenter.loadMessages(context, page, 15);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        // Unlike onRefresh, this leaves page as it is, so the request carries whatever page value
        // the fragment currently holds.
        presenter.loadMessages(context, page, 15);
    }

    public void requestMarkAllRead() {
        // Only sends the request. All feedback, including the reload on success, happens in
        // showResult.
        presenter.markAllRead(context);
    }

    @Override
    public void hideLoading() {
        // Stops both indicators because either a refresh or a load-more may be the request that
        // just ended.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showResult(BaseResult result) {
        // A null result shows the generic network error. On success the list is reloaded by
        // calling onRefresh directly, which resets page to 0. On failure the server's error_msg is
        // shown and the list is left unchanged.
        if (result == null) {
            ToastUtils.show(getString(R.string.msg_net_error));
        } else if (result.isSuccess()) {
            ToastUtils.show("已全部标记为已读");
            onRefresh(refreshLayout);
        } else {
            ToastUtils.show(result.getError_msg());
        }
    }

    @Override
    public void showUnreadMessages(BaseResult_exMessageUnread result) {
        // The current page value goes along with the result, so the same call serves both the
        // first page and later ones.
        ListPages.show(refreshLayout, adapter, emptyLayout, result, page, "暂无消息");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Only the message id goes into the extras, under "message_id". A null item, for a
        // position outside the data, makes the tap do nothing.
        MessageEntity item = (MessageEntity) adapter.getItem(position);
        if (item != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MessageDetailActivity.class);
            intent.putExtra("message_id", item.getId());
            startActivity(intent);
        }
    }
}
