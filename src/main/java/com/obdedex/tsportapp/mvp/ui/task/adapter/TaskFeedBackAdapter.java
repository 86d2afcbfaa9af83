/*
 * Binds MissionSummaryEntity rows of a feedback summary. Each row shows the entity name and a
 * "完成量：" line of finished over department amount, and it shows a right arrow only when the
 * finished amount is positive.
 */
package com.obdedex.tsportapp.mvp.ui.task.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MissionSummaryEntity;

import java.util.List;

import net.dravator.wpy.R;

public class TaskFeedBackAdapter extends BaseQuickAdapter<MissionSummaryEntity, BaseViewHolder> {

    public TaskFeedBackAdapter(@LayoutRes int layoutResId, @Nullable List<MissionSummaryEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MissionSummaryEntity item) {
        convertSummary(helper, item);
    }

    protected void convertSummary(BaseViewHolder helper, MissionSummaryEntity summaryEntity) {
        if (summaryEntity != null) {
            // A null or empty name is shown as an empty string.
            helper.setText(R.id.tvTaskArea, TextUtils.isEmpty(summaryEntity.getName()) ? "" : summaryEntity.getName());
            int departAmount = 0;
            // departAmount holds the finished amount. A null or non-positive value leaves it at 0
            // and hides the arrow.
            if (summaryEntity.getFinished_amount() != null && summaryEntity.getFinished_amount() > 0) {
                departAmount = summaryEntity.getFinished_amount();
                helper.getView(R.id.ivArrowRight).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ivArrowRight).setVisibility(View.GONE);
            }
            int countyAmount = 0;
            // A null or non-positive department amount shows as 0, so finished null with
            // department 5 reads "完成量：0/5" with no arrow.
            if (summaryEntity.getDepartment_amount() != null && summaryEntity.getDepartment_amount() > 0) {
                countyAmount = summaryEntity.getDepartment_amount();
            }
            helper.setText(R.id.tvTaskFinishCount, "完成量：" + departAmount + "/" + countyAmount);
        }
    }
}
