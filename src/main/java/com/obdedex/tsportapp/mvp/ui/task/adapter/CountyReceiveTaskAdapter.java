/*
 * Binds dispatched-task rows for a list. Each item is cast to Dispatched_tasks, and bindTask fills
 * the row in order: an icon-prefixed title, a finished/total count with a percentage bar, a status
 * tag with the end time, and a row of action buttons shown according to per-task flags. Rows are
 * recycled, so each branch sets text, visibility and drawables explicitly. Click listeners are
 * reattached on every bind and capture the bound task. They hand off to four private launchers,
 * which start the append, dispatch, feedback or detail screen with the task or its id as Intent
 * extras.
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
import com.obdedex.tsportapp.mvp.ui.util.TimeFormatter;
import com.obdedex.tsportapp.mvp.ui.task.activity.AppendTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CountyFeedBackActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.DispatchTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskDetailActivity;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import java.util.List;

import net.dravator.wpy.R;

public class CountyReceiveTaskAdapter extends BaseQuickAdapter {

    /**
     * Read once per adapter instance from stored preferences under "department_id"; an existing
     * adapter does not see a later change to that preference.
     */
    private Integer departmentId = PreferenceUtils.getInteger(WEApplication.instance, "department_id");

    public CountyReceiveTaskAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast without a check, so any other element type in the data list throws
        // ClassCastException here.
        bindTask(helper, (Dispatched_tasks) item);
    }

    /**
     * A null task returns before any view is touched, so the row keeps whatever a recycled holder
     * last showed.
     */
    protected void bindTask(BaseViewHolder helper, final Dispatched_tasks task) {
        if (task == null) {
            return;
        }

        TextView tvTaskTitle = helper.getView(R.id.tvTaskTitle);
        // The literal "icon" text only reserves characters for ImageSpans to draw over; the
        // trailing space separates the images from the title appended below.
        SpannableString ss;
        if (task.getStar_flag() == 1) {
            ss = new SpannableString("icon icon ");
            ImageSpan d = new ImageSpan(mContext, R.mipmap.ic_icportance);
            // Indices 5 to 9 cover the second "icon" in "icon icon ", placing the importance image
            // after the type image. Only the starred string has those characters, so this span
            // must stay inside this branch.
            ss.setSpan(d, 5, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("icon ");
        }
        // Types 0, 1 and 2 each pick a tag image; any other type leaves icon null.
        ImageSpan icon = null;
        if (task.getType() == 0) {
            icon = new ImageSpan(mContext, R.mipmap.ic_comment_tag);
        } else if (task.getType() == 1) {
            icon = new ImageSpan(mContext, R.mipmap.ic_transmit_tag);
        } else if (task.getType() == 2) {
            icon = new ImageSpan(mContext, R.mipmap.ic_publish_tag);
        }
        // Characters 0 to 4 are the first "icon", which exists in both string shapes.
        ss.setSpan(icon, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTaskTitle.setText(ss);
        // append adds the plain title after the spanned prefix and keeps the spans in place.
        tvTaskTitle.append(task.getTitle());

        Integer finished_amount = 0;
        Integer total_member_amount = 0;
        finished_amount = task.getFinished_amount();
        total_member_amount = task.getTotal_member_amount();

        // Shown as raw counts, e.g. "3/4", even when either value is zero.
        helper.setText(R.id.tvTaskProgressCount, finished_amount + "/" + total_member_amount);
        int progress = 0;
        // The percentage is computed only when both counts are positive; otherwise it stays 0.
        // Example: 3 of 4 gives 3*100.0/4 = 75.0, truncated to 75, and 5 of 4 gives 125.
        if (finished_amount > 0 && total_member_amount > 0) {
            progress = (int) (finished_amount * 100.0f / total_member_amount);
        }
        // A value of 100 or more is clamped to a full bar on the green drawable, and anything
        // lower shows on red. The drawable is set on every bind because a recycled row may carry
        // the other colour.
        if (progress >= 100) {
            ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(100);
            ((ProgressBar) helper.getView(R.id.progressBar)).setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_green));
        } else {
            ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(progress);
            ((ProgressBar) helper.getView(R.id.progressBar)).setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_red));
        }

        // Only an enabled value of exactly 1 takes this branch; every other value is rendered as
        // closed.
        if (task.getEnabled() == 1) {
            helper.getView(R.id.ll_root).setVisibility(View.VISIBLE);
            helper.getView(R.id.llBottomButtonLayout).setVisibility(View.VISIBLE);
            // Time status 0, 1 and 2 map to not started (gray), in progress (red) and ended
            // (gray). Any other value leaves the tag's text and background unchanged.
            if (task.getTime_status() == 0) {
                helper.setText(R.id.tvTaskProgressTag, "未开始");
                ((TextView) helper.getView(R.id.tvTaskProgressTag)).setBackgroundResource(R.drawable.rectange_gray_corner);
            } else if (task.getTime_status() == 1) {
                helper.setText(R.id.tvTaskProgressTag, "进行中");
                ((TextView) helper.getView(R.id.tvTaskProgressTag)).setBackgroundResource(R.drawable.rectange_red_corner);

            } else if (task.getTime_status() == 2) {
                helper.setText(R.id.tvTaskProgressTag, "已结束");
                ((TextView) helper.getView(R.id.tvTaskProgressTag)).setBackgroundResource(R.drawable.rectange_gray_corner);
            }

            String formatTime = TimeFormatter.getInstance().formatHourMinute(task.getEnd_time());
            helper.setText(R.id.tvTaskFinishTime, formatTime);

            TextView tvAppendTask = helper.getView(R.id.tvAppendTask);
            TextView tvAppendSendTask = helper.getView(R.id.tvAppendSendTask);
            TextView tvSendTask = helper.getView(R.id.tvSendTask);
            TextView tvLookFeedback = helper.getView(R.id.tvLookFeedback);

            View vDivider1 = helper.getView(R.id.vDivider1);
            View vDivider2 = helper.getView(R.id.vDivider2);
            View vDivider3 = helper.getView(R.id.vDivider3);

            // A button is shown only when its flag is non-null and positive. The append button has
            // no divider, while dividers 1 to 3 are toggled together with the next three buttons,
            // so a hidden button leaves no stray separator.
            if (task.getCan_zj_flag() != null && task.getCan_zj_flag().intValue() > 0) {
                tvAppendTask.setVisibility(View.VISIBLE);
            } else {
                tvAppendTask.setVisibility(View.GONE);
            }
            if (task.getCan_jxpf_flag() != null && task.getCan_jxpf_flag().intValue() > 0) {
                vDivider1.setVisibility(View.VISIBLE);
                tvAppendSendTask.setVisibility(View.VISIBLE);
            } else {
                vDivider1.setVisibility(View.GONE);
                tvAppendSendTask.setVisibility(View.GONE);
            }
            if (task.getCan_pf_flag() != null && task.getCan_pf_flag().intValue() > 0) {
                vDivider2.setVisibility(View.VISIBLE);
                tvSendTask.setVisibility(View.VISIBLE);
            } else {
                vDivider2.setVisibility(View.GONE);
                tvSendTask.setVisibility(View.GONE);
            }
            if (task.getCan_ckfk_flag() != null && task.getCan_ckfk_flag().intValue() > 0) {
                vDivider3.setVisibility(View.VISIBLE);
                tvLookFeedback.setVisibility(View.VISIBLE);
            } else {
                vDivider3.setVisibility(View.GONE);
                tvLookFeedback.setVisibility(View.GONE);
            }

        } else {
            // A closed task hides the whole button row, and its progress bar is recomputed with
            // integer math below, replacing the value set earlier.
            helper.setText(R.id.tvTaskProgressTag, "已关闭");
            String formatTime = TimeFormatter.getInstance().formatHourMinute(task.getEnd_time());
            helper.setText(R.id.tvTaskFinishTime, formatTime);
            ((TextView) helper.getView(R.id.tvTaskProgressTag)).setBackgroundResource(R.drawable.rectange_gray_corner);
            helper.getView(R.id.llBottomButtonLayout).setVisibility(View.GONE);
            // A positive total equal to finished gives a full green bar; otherwise the bar shows
            // finished*100/total by integer division on red, e.g. 2 of 3 gives 66. A null or
            // non-positive total shows 0 on red.
            if (total_member_amount != null && total_member_amount > 0) {
                if (total_member_amount.equals(finished_amount)) {
                    ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(100);
                    ((ProgressBar) helper.getView(R.id.progressBar)).setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_green));
                } else {
                    ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(finished_amount * 100 / total_member_amount);
                    ((ProgressBar) helper.getView(R.id.progressBar)).setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_red));
                }

            } else {
                ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(0);
                ((ProgressBar) helper.getView(R.id.progressBar)).setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_red));

            }
        }


        /**
         * 设置点击事件
         */
        helper.getView(R.id.tvAppendTask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are set even on hidden buttons. Each captures this bind's task, so a
                // recycled row acts on the task it currently shows.
                startAppendTask(mContext, task);
            }
        });

        helper.getView(R.id.tvAppendSendTask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 marks the extra-dispatch button and 0 the plain dispatch button below; both
                // reach DispatchTaskActivity as the "isAppend" extra.
                startDispatchTask(mContext, task, 1);
            }
        });

        helper.getView(R.id.tvSendTask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDispatchTask(mContext, task, 0);
            }
        });

        helper.getView(R.id.tvLookFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the id together with the row's enabled and time-status values as extras.
                startFeedbackActivity(mContext, task.getId(), task.getEnabled(), task.getTime_status());
            }
        });

        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A task without a parent sends -1 as parentId; otherwise the parent id is read
                // through intValue and widened to long for the call.
                if(task.getParent_id() == null) {
                    startTaskDetail(task.getId(), -1L);
                } else {
                    startTaskDetail(task.getId(), task.getParent_id().intValue());
                }
            }
        });

    }

    /**
     * The Context parameter shadows the adapter's mContext field, and callers pass that field. The
     * whole task goes under "task", which putExtra accepts only because Dispatched_tasks is
     * Serializable or Parcelable.
     */
    private void startAppendTask(Context mContext, Dispatched_tasks task) {
        Intent intent = new Intent();
        intent.setClass(mContext, AppendTaskActivity.class);
        intent.putExtra("task", task);
        mContext.startActivity(intent);
    }

    /**
     * isAppend is stored as an int extra: 1 from the extra-dispatch button and 0 from the plain
     * one.
     */
    private void startDispatchTask(Context mContext, Dispatched_tasks task, int isAppend) {
        Intent intent = new Intent();
        intent.setClass(mContext, DispatchTaskActivity.class);
        intent.putExtra("task", task);
        intent.putExtra("isAppend", isAppend);
        mContext.startActivity(intent);
    }

    /**
     * enabled and timeStatus are boxed Integers, so putExtra resolves to its Serializable overload
     * for them.
     */
    private void startFeedbackActivity(Context mContext, long taskId, Integer enabled, Integer timeStatus) {
        Intent intent = new Intent();
        intent.setClass(mContext, CountyFeedBackActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("enabled", enabled);
        intent.putExtra("timeStatus", timeStatus);
        mContext.startActivity(intent);
    }

    /**
     * Uses the adapter's mContext field directly, unlike the other launchers; both ids are stored
     * as long extras.
     */
    private void startTaskDetail(long taskId, long parentId) {
        Intent intent = new Intent();
        intent.setClass(mContext, TaskDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("parentId", parentId);
        mContext.startActivity(intent);
    }
}
