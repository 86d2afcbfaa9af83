/*
 * Binds Dispatched_tasks rows for a list in which every task is shown as closed. The title gets
 * the same type and star image spans as the county list, the tag is always the gray closed label,
 * and the button row is hidden. A bar and a count show finished against total members. convert
 * passes each item to convertTask, and tapping a row opens the task detail screen with the task id
 * and parent id, or -1 when there is no parent.
 */
package com.obdedex.tsportapp.mvp.ui.task.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskDetailActivity;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import java.util.List;

import net.dravator.wpy.R;

public class TaskCloseAdapter extends BaseQuickAdapter<Dispatched_tasks, BaseViewHolder> {
    /**
     * Read once from preferences under "department_id" when the adapter is built.
     */
    private Integer departmentId = PreferenceUtils.getInt(WEApplication.instance, "department_id");

    public TaskCloseAdapter(@LayoutRes int layoutResId, @Nullable List<Dispatched_tasks> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Dispatched_tasks item) {
        convertTask(helper, item);
    }

    protected void convertTask(BaseViewHolder helper, Dispatched_tasks task) {
        // A null item leaves the row as it was last bound.
        if (task == null) {
            return;
        }
        TextView tvTaskTitle = helper.getView(R.id.tvTaskTitle);
        SpannableString spannableString;
        // The placeholder layout matches the county list: chars 0-3 hold the type icon and chars
        // 5-8 the importance icon when the star flag is 1.
        if (task.getStar_flag() == 1) {
            spannableString = new SpannableString("icon icon ");
            spannableString.setSpan(new ImageSpan(mContext, R.mipmap.ic_icportance), 5, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString("icon ");
        }
        ImageSpan imageSpan = null;
        // Types 0, 1 and 2 pick the comment, transmit and publish tags; other types leave
        // imageSpan null.
        if (task.getType() == 0) {
            imageSpan = new ImageSpan(mContext, R.mipmap.ic_comment_tag);
        } else if (task.getType() == 1) {
            imageSpan = new ImageSpan(mContext, R.mipmap.ic_transmit_tag);
        } else if (task.getType() == 2) {
            imageSpan = new ImageSpan(mContext, R.mipmap.ic_publish_tag);
        }

        spannableString.setSpan(imageSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTaskTitle.setText(spannableString);

        // The title follows the placeholder space, and the spans set above are kept.
        tvTaskTitle.append(task.getTitle());

        //已关闭，无反馈
        helper.setText(R.id.tvTaskProgressTag, "已关闭");
        ((TextView) helper.getView(R.id.tvTaskProgressTag)).setBackgroundResource(R.drawable.rectange_gray_corner);
        // The buttons are hidden whatever the task's can-* flags say, so a closed row offers no
        // actions beyond the row tap.
        helper.getView(R.id.llBottomButtonLayout).setVisibility(View.GONE);

        Integer department_amount = 0;
        Integer finished_amount = 0;
        finished_amount = task.getFinished_amount();
        department_amount = task.getTotal_member_amount();
        int progress = 0;
        // The percentage is truncated from float and needs both amounts positive: 5 of 10 gives 50
        // in red, while 10 of 10 or more gives 100 or above, which pins the bar at 100 in green.
        if (finished_amount > 0 && department_amount > 0) {
            float ff = finished_amount;
            float dd = department_amount;
            float rate = (ff * 100) / dd;
            progress = (int) rate;
        }
        if (progress >= 100) {
            ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(100);
            ((ProgressBar) helper.getView(R.id.progressBar)).setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_green));
        } else {
            ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(progress);
            ((ProgressBar) helper.getView(R.id.progressBar)).setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_red));
        }
        helper.setText(R.id.tvTaskProgressCount, finished_amount + "/" + department_amount);
        // The end time is shown exactly as getEnd_time returns it, with no formatting.
        helper.setText(R.id.tvTaskFinishTime, task.getEnd_time());

        //item点击
        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A task with no parent sends -1 as parentId; otherwise the parent id passes
                // through intValue before being widened to long.
                if (task.getParent_id() == null) {
                    startTaskDetail(task.getId(), -1);
                } else {
                    startTaskDetail(task.getId(), task.getParent_id().intValue());
                }
            }
        });
    }

    /**
     * 跳转到任务详情
     */
    private void startTaskDetail(long taskId, long parentId) {
        // Uses the adapter's own mContext to start TaskDetailActivity with both ids as long
        // extras.
        Intent intent = new Intent();
        intent.setClass(mContext, TaskDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("parentId", parentId);
        mContext.startActivity(intent);
    }
}
