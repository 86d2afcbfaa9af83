/*
 * Binds search-result task rows in much the same way as the receive list. Each item is cast to
 * Dispatched_tasks, and bindTask draws an icon-prefixed title, the raw end time, a finished/total
 * count, a status tag, a colour-coded progress bar and action buttons shown according to per-task
 * flags. Unlike the receive list, the bar is computed separately inside each status branch, so its
 * value and colour depend on both the enabled flag and the time status. Listeners are reattached
 * on every bind and capture the bound task. Four private launchers start the append, dispatch,
 * feedback or detail screens with Intent extras.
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
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import java.util.List;

import net.dravator.wpy.R;

public class CountySearchAdapter extends BaseQuickAdapter {

    /**
     * Read once per adapter instance from stored preferences under "department_id"; an existing
     * adapter does not see a later change to that preference.
     */
    private Integer departmentId = PreferenceUtils.getInteger(WEApplication.instance, "department_id");

    public CountySearchAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast without a check; any element that is not a Dispatched_tasks throws
        // ClassCastException here.
        bindTask(helper, (Dispatched_tasks) item);
    }

    /**
     * A null task returns early and leaves a recycled row showing its previous content.
     */
    protected void bindTask(BaseViewHolder helper, final Dispatched_tasks task) {
        if (task == null) {
            return;
        }

        TextView tvTaskTitle = helper.getView(R.id.tvTaskTitle);
        // The "icon" characters are placeholders that ImageSpans draw over; the final space
        // separates the images from the title.
        SpannableString ss;
        if (task.getStar_flag() == 1) {
            ss = new SpannableString("icon icon ");
            ImageSpan d = new ImageSpan(mContext, R.mipmap.ic_icportance);
            // Indices 5 to 9 are the second "icon", present only in the starred string, so the
            // importance image follows the type image.
            ss.setSpan(d, 5, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("icon ");
        }
        // Types 0, 1 and 2 select a tag image; other types leave icon null.
        ImageSpan icon = null;
        if (task.getType() == 0) {
            icon = new ImageSpan(mContext, R.mipmap.ic_comment_tag);
        } else if (task.getType() == 1) {
            icon = new ImageSpan(mContext, R.mipmap.ic_transmit_tag);
        } else if (task.getType() == 2) {
            icon = new ImageSpan(mContext, R.mipmap.ic_publish_tag);
        }
        // Characters 0 to 4, the first "icon", exist whether or not the task is starred.
        ss.setSpan(icon, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTaskTitle.setText(ss);
        // The title is appended as plain text after the spanned prefix.
        tvTaskTitle.append(task.getTitle());
        // The end time goes straight to setText, with no hour-minute formatting here.
        helper.setText(R.id.tvTaskFinishTime, task.getEnd_time());
        Integer finished_amount = 0;
        Integer total_member_amount = 0;
        finished_amount = task.getFinished_amount();
        total_member_amount = task.getTotal_member_amount();

        // Raw counts, e.g. "3/4"; nothing is precomputed for the bar, and each branch below sets
        // it.
        helper.setText(R.id.tvTaskProgressCount, finished_amount + "/" + total_member_amount);

        // Only enabled == 0 counts as closed here; every other value, not just 1, takes the open
        // branch.
        if (task.getEnabled() == 0) {
            helper.getView(R.id.llBottomButtonLayout).setVisibility(View.GONE);
            helper.setText(R.id.tvTaskProgressTag, "已关闭");
            helper.getView(R.id.tvTaskProgressTag).setBackgroundResource(R.drawable.rectange_gray_corner);
            // Closed: a positive total equal to finished gives a full green bar; otherwise integer
            // finished*100/total on red, e.g. 2 of 3 gives 66. A null or non-positive total gives
            // 0 on red.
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
        } else {
            // Open tasks show the button row, whose buttons are then shown one by one according to
            // their flags.
            helper.getView(R.id.llBottomButtonLayout).setVisibility(View.VISIBLE);
            // Not started shows an empty red bar whatever the counts. A time status outside 0 to 2
            // sets neither tag nor bar, so both keep a recycled row's state.
            if (task.getTime_status() == 0) {
                helper.setText(R.id.tvTaskProgressTag, "未开始");
                ((TextView) helper.getView(R.id.tvTaskProgressTag)).setBackgroundResource(R.drawable.rectange_gray_corner);
                ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(0);
                ((ProgressBar) helper.getView(R.id.progressBar)).setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_red));
            } else if (task.getTime_status() == 1) {
                helper.setText(R.id.tvTaskProgressTag, "进行中");
                ((TextView) helper.getView(R.id.tvTaskProgressTag)).setBackgroundResource(R.drawable.rectange_red_corner);
                // In progress always uses the red drawable, even when complete; e.g. 1 of 3 gives
                // 33 and 4 of 4 gives a full red bar. Only a null or zero total skips the
                // division.
                if (total_member_amount != null && total_member_amount != 0) {
                    ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(finished_amount * 100 / total_member_amount);
                } else {
                    ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(0);
                }
                ((ProgressBar) helper.getView(R.id.progressBar)).setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_red));
            } else if (task.getTime_status() == 2) {
                helper.setText(R.id.tvTaskProgressTag, "已结束");
                ((TextView) helper.getView(R.id.tvTaskProgressTag)).setBackgroundResource(R.drawable.rectange_gray_corner);
                // Ended follows the closed rule: green only when finished exactly equals a
                // positive total, otherwise the integer percentage on red.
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

            TextView tvAppendTask = helper.getView(R.id.tvAppendTask);
            TextView tvAppendSendTask = helper.getView(R.id.tvAppendSendTask);
            TextView tvSendTask = helper.getView(R.id.tvSendTask);
            TextView tvLookFeedback = helper.getView(R.id.tvLookFeedback);

            View vDivider1 = helper.getView(R.id.vDivider1);
            View vDivider2 = helper.getView(R.id.vDivider2);
            View vDivider3 = helper.getView(R.id.vDivider3);


            // A button appears only for a non-null positive flag. Dividers 1 to 3 are toggled with
            // the following three buttons, so hiding one also hides its separator; the append
            // button has none.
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

        }

        /**
         * 设置点击事件
         */
        helper.getView(R.id.tvAppendTask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are attached even to hidden buttons and capture this bind's task, so a
                // recycled row opens the task it now displays.
                startAppendTask(mContext, task);
            }
        });

        helper.getView(R.id.tvAppendSendTask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 marks the extra-dispatch button and 0 the plain dispatch button; both reach
                // DispatchTaskActivity as the "isAppend" extra.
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
                // Sends the id with the row's enabled and time-status values.
                startFeedbackActivity(mContext, task.getId(), task.getEnabled(), task.getTime_status());
            }
        });

        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No parent sends -1; otherwise the parent id is read through intValue and widened
                // to long.
                if(task.getParent_id() == null) {
                    startTaskDetail(task.getId(), -1L);
                } else {
                    startTaskDetail(task.getId(), task.getParent_id().intValue());
                }
            }
        });

    }

    /**
     * The parameter shadows the adapter's mContext field. The whole task is put under "task",
     * relying on Dispatched_tasks being Serializable or Parcelable.
     */
    private void startAppendTask(Context mContext, Dispatched_tasks task) {
        Intent intent = new Intent();
        intent.setClass(mContext, AppendTaskActivity.class);
        intent.putExtra("task", task);
        mContext.startActivity(intent);
    }

    /**
     * isAppend is stored as an int extra, 1 or 0 depending on the button.
     */
    private void startDispatchTask(Context mContext, Dispatched_tasks task, int isAppend) {
        Intent intent = new Intent();
        intent.setClass(mContext, DispatchTaskActivity.class);
        intent.putExtra("task", task);
        intent.putExtra("isAppend", isAppend);
        mContext.startActivity(intent);
    }

    /**
     * The boxed Integers enabled and timeStatus go through putExtra's Serializable overload.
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
     * Uses the adapter's mContext field directly; both ids are stored as long extras.
     */
    private void startTaskDetail(long taskId, long parentId) {
        Intent intent = new Intent();
        intent.setClass(mContext, TaskDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("parentId", parentId);
        mContext.startActivity(intent);
    }
}
