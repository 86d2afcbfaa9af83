/*
 * Lists score changes. Each row shows a signed amount and a time, a status label and colour chosen
 * from the record's type, and the title of the source task. Tapping the title opens the task
 * detail screen. The row layout is fixed to list_item_score_record.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdedex.tsportapp.mvp.model.entity.realbean.ScoreEntity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CommonTaskDetailActivity;

import java.util.List;

import net.dravator.wpy.R;

public class ScoreRecordListAdapter extends BaseQuickAdapter {

    public ScoreRecordListAdapter(@Nullable List data) {
        super(R.layout.list_item_score_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindScore(helper, (ScoreEntity) item);
    }


    protected void bindScore(BaseViewHolder helper, final ScoreEntity score) {
        // Non-negative amounts get a + sign and negatives keep their own minus, so 5 shows as +5,
        // 0 as +0 and -3 as -3.
        helper.setText(R.id.tv_score, ((score.getChanged_score() != null && score.getChanged_score() >= 0) ? "+" : "") + score.getChanged_score() + "");
        helper.setText(R.id.tv_time, score.getCreate_time());
        // Type 0 colours the status and the score green; null or any other type colours them red.
        if (score.getType() != null && score.getType() == 0) {
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.score_green));
            ((TextView) helper.getView(R.id.tv_score)).setTextColor(mContext.getResources().getColor(R.color.score_green));
        } else {
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.score_red));
            ((TextView) helper.getView(R.id.tv_score)).setTextColor(mContext.getResources().getColor(R.color.score_red));
        }
        helper.setText(R.id.tv_status, statusText(score.getType()));
        if (score.getTask() != null) {
            // Falls back to the unknown-source label when the task is null or its title is empty.
            helper.setText(R.id.tv_title, !TextUtils.isEmpty(score.getTask().getTitle()) ? score.getTask().getTitle() : "未知积分来源");
        } else {
            helper.setText(R.id.tv_title, "未知积分来源");
        }

        helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing unless a task with a non-zero id is attached.
                if (score.getTask() != null && score.getTask().getId() != 0) {
                    openTaskDetail(score.getTask().getId());
                }
            }
        });

    }

    /**
     * taskId is passed as a long extra to CommonTaskDetailActivity.
     */
    private void openTaskDetail(long taskId) {
        Intent intent = new Intent();
        intent.setClass(mContext, CommonTaskDetailActivity.class);
        intent.putExtra("taskId", taskId);
        mContext.startActivity(intent);
    }

    /**
     * Maps the type to a label. Null or 2 gives 任务关闭 and 1 gives 任务未达标, while 0 and any other
     * value give 任务完成, so a type 0 record shows green with 任务完成.
     */
    private String statusText(Integer type) {
        if (type == null || type == 2) {
            return "任务关闭";
        }
        if (type == 1) {
            return "任务未达标";
        }
        return "任务完成";
    }

}
