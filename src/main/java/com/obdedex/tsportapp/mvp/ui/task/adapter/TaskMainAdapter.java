/*
 * Binds each Dispatched_tasks row of a task list through BaseQuickAdapter.convert. A row shows a
 * finished/total label, a title prefixed with image tags for task type and star flag, a status
 * tag, a progress bar, an end time and up to two action buttons. What a row shows depends on the
 * task's enabled value, its time_status and two permission flags. Clicks start other screens by
 * Intent from mContext. The row opens the detail screen, one button opens the append screen, and
 * the other opens one of two feedback screens chosen by the signed-in user's role type.
 */
package com.obdedex.tsportapp.mvp.ui.task.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.obdedex.tsportapp.mvp.ui.task.activity.AppendTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CountyFeedBackActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskFeedBackActivity;
import com.obdedex.tsportapp.mvp.ui.util.TimeFormatter;

import java.util.List;

import net.dravator.wpy.R;

public class TaskMainAdapter extends BaseQuickAdapter {

    /**
     * Fills every view of one row from the task. The progress label is finished over total: 3
     * finished of 8 departments reads 3/8.
     */
    protected void bindTaskItem(BaseViewHolder holder, final Dispatched_tasks task) {
        // A null task returns before any view is touched, so the reused row keeps what it showed
        // before.
        if (task == null)
            return;

        //进度标签
        holder.setText(R.id.tvTaskProgressCount, "" + task.getFinished_amount() + "/" + task.getTotal_department_amount());

        //任务标题
        TextView mTvTaskTitle = holder.getView(R.id.tvTaskTitle);
        // The title starts with placeholder text whose characters are covered by ImageSpans.
        // Characters 0 to 3 carry the type tag, and with star_flag 1 characters 5 to 8 carry the
        // importance icon. So "icon icon " becomes two icons and "icon " becomes one, each
        // followed by the space before the title.
        SpannableString spannableString = null;
        if (task.getStar_flag() == 1) {
            spannableString = new SpannableString("icon icon ");
            spannableString.setSpan(new ImageSpan(mContext, R.mipmap.ic_icportance), 5, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString("icon ");
        }

        ImageSpan span = null;
        // Type 0, 1 and 2 select the comment, transmit and publish tag images in that order.
        if ((task.getType().intValue() == 0)) {
            span = new ImageSpan(mContext, R.mipmap.ic_comment_tag);

        } else if ((task.getType().intValue() == 1)) {
            span = new ImageSpan(mContext, R.mipmap.ic_transmit_tag);

        } else if ((task.getType().intValue() == 2)) {
            span = new ImageSpan(mContext, R.mipmap.ic_publish_tag);
        }

        spannableString.setSpan(span, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvTaskTitle.setText(spannableString);
        // append adds the title as plain text after the spans, keeping the icons in front.
        mTvTaskTitle.append(task.getTitle());

        // Progress, end time, buttons and their listeners are set only when enabled is 1; a closed
        // task gets the 已关闭 tag, an empty progress bar and end time, and no buttons. Either row
        // opens its detail.
        if (task.getEnabled().intValue() == 1) {//打开

            // time_status 0, 1 and 2 set the tag text and background, and only the in-progress
            // state gets the red background.
            if (task.getTime_status().intValue() == 0) {//未开始
                holder.setText(R.id.tvTaskProgressTag, "未开始");

                TextView mTagText = holder.getView(R.id.tvTaskProgressTag);
                mTagText.setBackgroundResource(R.drawable.rectange_gray_corner);

            } else if (task.getTime_status().intValue() == 1) {//进行中
                holder.setText(R.id.tvTaskProgressTag, "进行中");

                TextView mTagText = holder.getView(R.id.tvTaskProgressTag);
                mTagText.setBackgroundResource(R.drawable.rectange_red_corner);

            } else if (task.getTime_status().intValue() == 2) {//已结束
                holder.setText(R.id.tvTaskProgressTag, "已结束");

                TextView mTagText = holder.getView(R.id.tvTaskProgressTag);
                mTagText.setBackgroundResource(R.drawable.rectange_gray_corner);

            }

            //进度条
            int progress = 0;

            // Both counts must be positive, which also keeps the divisor above zero. For example,
            // 3 of 8 gives 300/8 = 37.5, truncated to 37.
            if (task.getFinished_amount() > 0 && task.getTotal_department_amount() > 0) {
                progress = (int) ((task.getFinished_amount() * 100.0f) / task.getTotal_department_amount());
            }

            // A value of 100 or more is capped at 100 and drawn green; 9 of 8, giving 112, is one
            // such case. Anything lower is drawn red.
            if (progress >= 100) {
                ((ProgressBar) holder.getView(R.id.progressBar)).setProgress(100);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.progress_bar_green);
                ((ProgressBar) holder.getView(R.id.progressBar)).setProgressDrawable(drawable);

            } else {
                ((ProgressBar) holder.getView(R.id.progressBar)).setProgress(progress);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.progress_bar_red);
                ((ProgressBar) holder.getView(R.id.progressBar)).setProgressDrawable(drawable);
            }

            //结束时间
            holder.setText(R.id.tvTaskFinishTime, TimeFormatter.getInstance().formatHourMinute(task.getEnd_time()));

            //按钮布局
            if (task.getCan_zj_flag() != null && task.getCan_zj_flag().intValue() > 0 &&
                    task.getCan_ckfk_flag() != null && task.getCan_ckfk_flag().intValue() > 0) {
                // When both flags are positive, both buttons and the divider between them show.
                // With only one flag, only that button shows and the divider hides. With neither
                // flag, the whole button row hides.
                holder.getView(R.id.llBottomTwoButtonLayout).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvAppendTask).setVisibility(View.VISIBLE);
                holder.getView(R.id.vDivider).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvLookFeedback).setVisibility(View.VISIBLE);

            } else if (task.getCan_zj_flag() != null && task.getCan_zj_flag().intValue() > 0) {
                holder.getView(R.id.llBottomTwoButtonLayout).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvAppendTask).setVisibility(View.VISIBLE);
                holder.getView(R.id.vDivider).setVisibility(View.GONE);
                holder.getView(R.id.tvLookFeedback).setVisibility(View.GONE);

            } else if (task.getCan_ckfk_flag() != null && task.getCan_ckfk_flag().intValue() > 0) {
                holder.getView(R.id.llBottomTwoButtonLayout).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvAppendTask).setVisibility(View.GONE);
                holder.getView(R.id.vDivider).setVisibility(View.GONE);
                holder.getView(R.id.tvLookFeedback).setVisibility(View.VISIBLE);

            } else {
                holder.getView(R.id.llBottomTwoButtonLayout).setVisibility(View.GONE);
            }

            //追加任务
            holder.getView(R.id.tvAppendTask).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures this row's task, and a rebind of the reused row sets a
                    // new listener for the new task.
                    openAppendTask(task);
                }
            });

            //查看反馈
            holder.getView(R.id.tvLookFeedback).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Role type 9 opens TaskFeedBackActivity, and any other role opens
                    // CountyFeedBackActivity; both receive the same three extras.
                    if (WEApplication.instance.getUserRole().getRoleType() == 9) {
                        openTaskFeedBack(task.getId(), task.getEnabled(), task.getTime_status());

                    } else {
                        openCountyFeedBack(task.getId(), task.getEnabled(), task.getTime_status());

                    }

                }
            });
        } else {//关闭
            // The tag, progress and end time are set explicitly because a recycled row may still
            // show values from an open task.
            holder.setText(R.id.tvTaskProgressTag, "已关闭");

            TextView mTagText = holder.getView(R.id.tvTaskProgressTag);
            mTagText.setBackgroundResource(R.drawable.rectange_gray_corner);

            ((ProgressBar) holder.getView(R.id.progressBar)).setProgress(0);
            holder.setText(R.id.tvTaskFinishTime, "");

            // Hiding the button row is enough, because listeners from an earlier bind cannot be
            // reached while it is gone.
            holder.getView(R.id.llBottomTwoButtonLayout).setVisibility(View.GONE);
        }

        //条目跳转
        holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row click is bound for both open and closed tasks, so a closed task still
                // opens its detail screen.
                openTaskDetail(task.getId());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The adapter's data must hold only Dispatched_tasks objects, because each item is cast
        // before binding.
        bindTaskItem(holder, (Dispatched_tasks) item);
    }

    /**
     * layoutResId is the row layout, which must contain every view id that bindTaskItem looks up.
     */
    public TaskMainAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * 打开任务详情界面
     */
    private void openTaskDetail(long id) {
        Intent detailIntent = new Intent();
        // The id goes in as a long under "taskId", so the detail screen must read it with that key
        // and type.
        detailIntent.putExtra("taskId", id);
        detailIntent.setClass(mContext, TaskDetailActivity.class);
        mContext.startActivity(detailIntent);
    }

    /**
     * 追加任务
     */
    private void openAppendTask(Dispatched_tasks task) {
        Intent detailIntent = new Intent();
        detailIntent.setClass(mContext, AppendTaskActivity.class);
        // The whole task travels as an extra, so Dispatched_tasks must be Serializable or
        // Parcelable for putExtra to accept it.
        detailIntent.putExtra("task", task);
        mContext.startActivity(detailIntent);
    }

    /**
     * 查看反馈信息
     */
    private void openTaskFeedBack(long id, Integer enableStatus, Integer timeStatus) {
        Intent detailIntent = new Intent();
        detailIntent.setClass(mContext, TaskFeedBackActivity.class);
        // Both feedback screens receive the keys taskId, enabled and timeStatus, so both must read
        // those same names.
        detailIntent.putExtra("taskId", id);
        detailIntent.putExtra("enabled", enableStatus);
        detailIntent.putExtra("timeStatus", timeStatus);
        mContext.startActivity(detailIntent);
    }

    /**
     * 查看反馈信息(县里查看)
     */
    private void openCountyFeedBack(long id, Integer enableStatus, Integer timeStatus) {
        Intent detailIntent = new Intent();
        detailIntent.setClass(mContext, CountyFeedBackActivity.class);
        // The extras match openTaskFeedBack exactly; only the target activity differs.
        detailIntent.putExtra("taskId", id);
        detailIntent.putExtra("enabled", enableStatus);
        detailIntent.putExtra("timeStatus", timeStatus);
        mContext.startActivity(detailIntent);
    }
}
