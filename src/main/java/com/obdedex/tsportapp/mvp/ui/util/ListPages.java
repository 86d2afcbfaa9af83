package com.obdedex.tsportapp.mvp.ui.util;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

/**
 * Shows a page of a list answer in a recycler screen whose pages count from 0.
 */
public class ListPages {

    /**
     * Page 0 replaces the rows (or shows the empty view with emptyText), a later page appends. A
     * failed answer changes nothing.
     */
    @SuppressWarnings("unchecked")
    public static void show(RefreshLayout refreshLayout, BaseQuickAdapter adapter, EmptyLayout emptyLayout,
                            BaseResult<? extends List<?>> result, int page, String emptyText) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (result == null || !result.isSuccess()) {
            return;
        }
        boolean hasRows = result.getData() != null && result.getData().size() > 0;
        if (page == 0) {
            if (hasRows) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                adapter.setNewData(result.getData());
            } else {
                adapter.setNewData(new ArrayList<>());
                emptyLayout.setNoDataContent(emptyText);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                emptyLayout.setErrorImag(R.mipmap.ic_page_empty);
            }
        } else if (hasRows) {
            adapter.addData(result.getData());
        }
    }
}
