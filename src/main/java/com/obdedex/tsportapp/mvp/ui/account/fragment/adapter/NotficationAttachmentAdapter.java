/*
 * Binds a list of NetCommerNotificationBean rows. BaseQuickAdapter inflates the given layout for
 * each row and calls convert, which casts the item and passes it to the protected bindAttachment.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdedex.tsportapp.mvp.model.entity.NetCommerNotificationBean;

import java.util.List;

public class NotficationAttachmentAdapter extends BaseQuickAdapter {

    public NotficationAttachmentAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException if the list holds anything other than
        // NetCommerNotificationBean.
        bindAttachment(helper, (NetCommerNotificationBean) item);
    }


    /**
     * Protected, so a subclass can fill the row; this body leaves the inflated views as they are.
     */
    protected void bindAttachment(BaseViewHolder helper, NetCommerNotificationBean bean) {

    }


}
