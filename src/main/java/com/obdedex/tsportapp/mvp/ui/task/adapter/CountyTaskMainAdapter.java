/*
 * A TaskSummaryEntity adapter whose convert only forwards to convertSummary, which is empty here.
 * The protected constructor passes layout id 0 and no data, so only a subclass or code in this
 * package can create one.
 */
package com.obdedex.tsportapp.mvp.ui.task.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdedex.tsportapp.mvp.model.entity.realbean.TaskSummaryEntity;

public class CountyTaskMainAdapter extends BaseQuickAdapter<TaskSummaryEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, TaskSummaryEntity item) {
        convertSummary(helper, item);
    }

    protected CountyTaskMainAdapter() {
        super(0);
    }

    /**
     * Does nothing here, so rows bound by this class get no data.
     */
    protected void convertSummary(BaseViewHolder helper, TaskSummaryEntity summaryEntity) {

    }
}
