/*
 * Binds each Dispatched_tasks row of a county task list. The title starts with image spans for the
 * task type and star flag, and a count and progress bar show finished against total members. A
 * status tag and a row of action buttons are set from the task's enabled, time_status and can-*
 * flags. convert hands every item to convertTask, which also rebinds click listeners so the
 * buttons and the row open the append, dispatch, feedback or detail screens for that task. Each
 * private start* helper builds an explicit Intent and starts it on a context.
 */
package com.obdedex.tsportapp.mvp.ui.task.adapter;

import android.content.Context;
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
import com.obdedex.tsportapp.mvp.ui.task.activity.AppendTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CountyFeedBackActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.DispatchTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.util.TimeFormatter;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import java.util.List;

import net.dravator.wpy.R;

public class CountySendaskAdapter extends BaseQuickAdapter<Dispatched_tasks, BaseViewHolder> {
    /**
     * Read once from preferences under "department_id" when the adapter is built, so later changes
     * to that preference are not seen by this instance.
     */
    private Integer departmentId = PreferenceUtils.getInt(WEApplication.instance, "department_id");

    public CountySendaskAdapter(@LayoutRes int layoutResId, @Nullable List<Dispatched_tasks> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Dispatched_tasks item) {
        convertTask(helper, item);
    }

    /**
     * A null item returns before any view is touched, so the row keeps whatever a recycled view
     * last showed.
     */
    protected void convertTask(BaseViewHolder helper, Dispatched_tasks task) {
        if (task == null)
            return;
        helper.getView(R.id.ll_root).setVisibility(View.VISIBLE);
        TextView tvTaskTitle = helper.getView(R.id.tvTaskTitle);
        SpannableString spannableString;
        // With star flag 1 the text is "icon icon ": chars 0-3 get the type icon below and chars
        // 5-8 the importance icon, and the exclusive end at 9 keeps the last space as a gap before
        // the title.
        if (task.getStar_flag() == 1) {
            spannableString = new SpannableString("icon icon ");
            spannableString.setSpan(new ImageSpan(mContext, R.mipmap.ic_icportance), 5, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Without the star only one placeholder word (chars 0-3) and its trailing space are
            // used.
            spannableString = new SpannableString("icon ");
        }

        ImageSpan imageSpan = null;
        // Types 0, 1 and 2 pick the comment, transmit and publish tags; any other type leaves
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
        // append adds the title after the placeholder text and keeps the spans that setText
        // applied.
        tvTaskTitle.append(task.getTitle());
        Integer department_amount = 0;
        Integer finished_amount = 0;

        finished_amount = task.getFinished_amount();
        department_amount = task.getTotal_member_amount();

        // The count shows the raw values, for example "3/8" for 3 finished of 8 members.
        helper.setText(R.id.tvTaskProgressCount, finished_amount + "/" + department_amount);
        int progress = 0;
        // The percentage is worked out only when both amounts are positive, in float and then
        // truncated: 3 of 8 gives 300 / 8 = 37.5, so 37; otherwise progress stays 0.
        if (finished_amount > 0 && department_amount != null && department_amount > 0) {
            float ff = finished_amount;
            float dd = department_amount;
            float rate = (ff * 100) / dd;
            progress = (int) rate;
        }
        // A value of 100 or more (9 of 8 gives 112) pins the bar at 100 and turns it green;
        // anything lower is drawn red.
        if (progress >= 100) {
            ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(100);
            ((ProgressBar) helper.getView(R.id.progressBar)).setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_green));
        } else {
            ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(progress);
            ((ProgressBar) helper.getView(R.id.progressBar)).setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_red));
        }
        helper.setText(R.id.tvTaskFinishTime, TimeFormatter.getInstance().formatHourMinute(task.getEnd_time()));
        // Only tasks with enabled == 1 show the bottom buttons and a time-based tag; any other
        // value takes the closed branch below.
        if (task.getEnabled() == 1) {
            helper.getView(R.id.llBottomButtonLayout).setVisibility(View.VISIBLE);
            // A time_status outside 0 to 2 sets no tag, so the tag keeps its text and background
            // from the previous binding of this view.
            if (task.getTime_status() == 0) {//未开始
                helper.setText(R.id.tvTaskProgressTag, "未开始");
                ((TextView) helper.getView(R.id.tvTaskProgressTag)).setBackgroundResource(R.drawable.rectange_gray_corner);
            } else if (task.getTime_status() == 1) {//进行中
                helper.setText(R.id.tvTaskProgressTag, "进行中");
                ((TextView) helper.getView(R.id.tvTaskProgressTag)).setBackgroundResource(R.drawable.rectange_red_corner);
            } else if (task.getTime_status() == 2) {//已结束
                helper.setText(R.id.tvTaskProgressTag, "已结束");
                ((TextView) helper.getView(R.id.tvTaskProgressTag)).setBackgroundResource(R.drawable.rectange_gray_corner);
            }

            TextView tvAppendTask = helper.getView(R.id.tvAppendTask);//增加
            TextView tvAppendSendTask = helper.getView(R.id.tvAppendSendTask);
            TextView tvDispatchTask = helper.getView(R.id.tvSendTask);     //通报派发
            TextView tvCheckFeedback = helper.getView(R.id.tvLookFeedback);//查看反馈
            View vDivider1 = helper.getView(R.id.vDivider1);    //竖分割线1
            View vDivider2 = helper.getView(R.id.vDivider2);    //竖分割线2
            View vDivider3 = helper.getView(R.id.vDivider3);    //竖分割线3

            //用于控制按钮的显示与隐藏
            if (task.getCan_zj_flag() != null && task.getCan_zj_flag() > 0) {//才能增加任务
                tvAppendTask.setVisibility(View.VISIBLE);
            } else {
                tvAppendTask.setVisibility(View.GONE);
            }
            // A flag counts as granted only when it is non-null and positive. Each later button is
            // hidden together with the divider before it, so no stray separator stays when that
            // button is gone.
            if (task.getCan_jxpf_flag() != null && task.getCan_jxpf_flag() > 0) {
                vDivider1.setVisibility(View.VISIBLE);
                tvAppendSendTask.setVisibility(View.VISIBLE);
            } else {
                vDivider1.setVisibility(View.GONE);
                tvAppendSendTask.setVisibility(View.GONE);
            }
            if (task.getCan_pf_flag() != null && task.getCan_pf_flag() > 0) {
                vDivider2.setVisibility(View.VISIBLE);
                tvDispatchTask.setVisibility(View.VISIBLE);
            } else {
                vDivider2.setVisibility(View.GONE);
                tvDispatchTask.setVisibility(View.GONE);
            }
            if (task.getCan_ckfk_flag() != null && task.getCan_ckfk_flag() > 0) {
                vDivider3.setVisibility(View.VISIBLE);
                tvCheckFeedback.setVisibility(View.VISIBLE);
            } else {
                vDivider3.setVisibility(View.GONE);
                tvCheckFeedback.setVisibility(View.GONE);
            }

        } else {
            // The closed branch fixes the tag and hides the buttons, and it also redraws the
            // progress bar, replacing what was set above.
            helper.setText(R.id.tvTaskProgressTag, "已关闭");
            ((TextView) helper.getView(R.id.tvTaskProgressTag)).setBackgroundResource(R.drawable.rectange_gray_corner);
            helper.getView(R.id.llBottomButtonLayout).setVisibility(View.GONE);
            // Here the bar turns green only when finished equals total (8 of 8). Otherwise it
            // shows the truncated percentage in red, for example 7 of 8 gives (int) 87.5 = 87.
            if (department_amount != null && department_amount > 0) {
                if (finished_amount.equals(department_amount)) {
                    ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(100);
                    ((ProgressBar) helper.getView(R.id.progressBar)).setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_green));
                } else {
                    ((ProgressBar) helper.getView(R.id.progressBar)).setProgress((int) (finished_amount * 100.0F / department_amount));
                    ((ProgressBar) helper.getView(R.id.progressBar)).setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_red));
                }
            } else {
                ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(0);
                ((ProgressBar) helper.getView(R.id.progressBar)).setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_red));
            }
        }

        //增加任务
        helper.getView(R.id.tvAppendTask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppendTask(mContext, task);
            }
        });

        // Listeners are set on every bind, even for hidden buttons, so a recycled row always acts
        // on the task it now shows.
        helper.getView(R.id.tvAppendSendTask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An isAppend value of 1 tells DispatchTaskActivity that it runs as part of adding
                // to the task.
                startDispatchTask(mContext, task, 1);//作为增加任务的一部分
            }
        });
        //通报派发
        helper.getView(R.id.tvSendTask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An isAppend value of 0 opens the same dispatch screen for the task on its own.
                startDispatchTask(mContext, task, 0);//作为独立出来的任务
            }
        });
        //查看反馈
        helper.getView(R.id.tvLookFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enabled and time_status values are passed along so the feedback list knows
                // whether the task is closed and what stage it is in.
                startFeedback(mContext, task.getId(), task.getEnabled(), task.getTime_status());
            }
        });
        //item点击
        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A task with no parent sends -1 as parentId; otherwise the parent id is narrowed
                // with intValue and then widened back to long.
                if (task.getParent_id() == null) {
                    startTaskDetail(task.getId(), -1);
                } else {
                    startTaskDetail(task.getId(), task.getParent_id().intValue());
                }
            }
        });
    }

    /**
     * 增加任务
     */
    private void startAppendTask(Context mContext, Dispatched_tasks task) {
        Intent intent = new Intent();
        intent.setClass(mContext, AppendTaskActivity.class);
        // The whole entity is sent under "task", so putExtra needs Dispatched_tasks to be
        // Serializable or Parcelable.
        intent.putExtra("task", task);
        mContext.startActivity(intent);
    }

    /**
     * 派发任务
     *
     * @param isAppend 是否作为增加任务的一部分
     */
    private void startDispatchTask(Context mContext, Dispatched_tasks task, int isAppend) {
        Intent intent = new Intent();
        intent.setClass(mContext, DispatchTaskActivity.class);
        intent.putExtra("task", task);
        // Sent as an int extra under "isAppend", holding 0 or 1 from the callers above.
        intent.putExtra("isAppend", isAppend);
        mContext.startActivity(intent);
    }

    /**
     * 跳转反馈列表
     */
    private void startFeedback(Context mContext, long taskId, Integer enabled, Integer time_status) {
        Intent intent = new Intent();
        intent.setClass(mContext, CountyFeedBackActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("enabled", enabled);//任务派发状态，0代表已关闭，无反馈，1代表未关闭
        intent.putExtra("timeStatus", time_status);//任务进行阶段，0代表未开始，1正在进行，2代表已结束
        mContext.startActivity(intent);
    }

    /**
     * 跳转到任务详情
     */
    private void startTaskDetail(long taskId, long parentId) {
        // Unlike the other helpers, this one takes no context parameter and uses the adapter's own
        // mContext.
        Intent intent = new Intent();
        intent.setClass(mContext, TaskDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("parentId", parentId);
        mContext.startActivity(intent);
    }
}
