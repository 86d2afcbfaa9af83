/*
 * Shows notices in a list. For each row BaseQuickAdapter calls convert, which casts the item to
 * NoticeBean and writes its title and creation time into the row's two text views.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdedex.tsportapp.mvp.model.entity.realbean.NoticeBean;

import java.util.List;

import net.dravator.wpy.R;

public class NotificationListAdapter extends BaseQuickAdapter {

    public NotificationListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindNotice(helper, (NoticeBean) item);
    }


    protected void bindNotice(BaseViewHolder helper, NoticeBean bean) {
        // setText returns the holder, so both fields are set in one chain; create_time is shown
        // exactly as the bean returns it, with no formatting.
        helper.setText(R.id.tv_notify_title,bean.getTitle())
                .setText(R.id.tv_notify_sendtime,bean.getCreate_time());
    }


}
