/*
 * Binds each dispatched task to a list row whose layout depends on the signed-in user's role,
 * which is read from WEApplication at bind time. A starred task gets an inline icon before its
 * title. Commenter rows show the deadline, the score and the task type. Other roles see a circular
 * completion percentage, an undone count of departments (TOP_MGR) or members (all other roles),
 * and a reminder link whose taps are posted to the Handler given to the constructor. Tapping a row
 * opens a detail screen chosen by role code and passes the task id as the taskId extra.
 */
package com.obdedex.tsportapp.mvp.ui.main.fragment.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.config.UserRole;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.rxbus_bean.TaskRemindBean;
import com.obdedex.tsportapp.mvp.ui.util.TimeFormatter;
import com.obdedex.tsportapp.mvp.ui.task.activity.CommonTaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.widget.CircleProgressBar;

import java.util.List;

import net.dravator.wpy.R;

public class IndexTaskListAdapter extends BaseQuickAdapter<Dispatched_tasks, BaseViewHolder> {

  /**
   * Receives reminder messages from rows; only non-commenter rows use it, so it must be non-null
   * whenever another role can bind rows, or a reminder tap throws.
   */
  private Handler handler = null;

  public IndexTaskListAdapter(@Nullable List<Dispatched_tasks> data, Handler h) {
    super(R.layout.list_item_index_task, data);
    handler = h;
  }

  /**
   * Called by BaseQuickAdapter for each bound position; all binding goes through bindTask, which
   * is protected and can be overridden.
   */
  @Override protected void convert(BaseViewHolder helper, Dispatched_tasks item) {
    bindTask(helper, item);
  }

  protected void bindTask(final BaseViewHolder holder, final Dispatched_tasks dispatched_tasks) {
    // Sets the plain title first; the branch below rewrites the same TextView, so its final text
    // always comes from that branch.
    holder.setText(R.id.tv_name, dispatched_tasks.getTitle());
    TextView textView = holder.getView(R.id.tv_name);
    //1：重要
    if (dispatched_tasks.getStar_flag() == 1) {
      // The ImageSpan covers characters 0 to 4, so the drawable replaces the word and the trailing
      // space stays as a gap; a title "A" renders as icon, space, A.
      SpannableString spannableString = new SpannableString("icon ");
      ImageSpan imageSpan =
          new ImageSpan(mContext, R.mipmap.ic_icportance);
      spannableString.setSpan(imageSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      textView.setText(spannableString);
      textView.append(dispatched_tasks.getTitle());
    } else {
      textView.setText(dispatched_tasks.getTitle());
    }
    // The role is read on every bind, so rows that are rebound after a role change follow the new
    // role.
    UserRole.Role role = WEApplication.instance.getUserRole();
    // Each branch sets the visibility of both containers and the reminder text colour, because
    // rows are recycled and a view bound in one branch would otherwise keep the other branch's
    // state.
    if (role == UserRole.Role.COMMENTER) {
      holder.getView(R.id.ll_task_progress).setVisibility(View.GONE);
      holder.getView(R.id.ll_task_lv3).setVisibility(View.VISIBLE);
      ((TextView) holder.getView(R.id.tv_death_line_remind)).setTextColor(
          Color.parseColor("#999999"));
      holder.setText(R.id.tv_death_line_remind,
          "截止时间:" + TimeFormatter.getInstance().formatHourMinute(dispatched_tasks.getEnd_time()));
      holder.setText(R.id.tv_task_score, "可获" + dispatched_tasks.getScore() + "分");
      // Type 0 and type 1 have their own labels; any other value, including a negative one, gets
      // the third label.
      holder.setText(R.id.tv_task_type,
          dispatched_tasks.getType() == 0 ? "评论任务"
              : dispatched_tasks.getType() == 1 ? "转发任务" : "发文任务");
    } else {
      holder.getView(R.id.ll_task_progress).setVisibility(View.VISIBLE);
      holder.getView(R.id.ll_task_lv3).setVisibility(View.GONE);
      ((TextView) holder.getView(R.id.tv_death_line_remind)).setTextColor(
          mContext.getResources().getColor(R.color.main_txt));

      int progress = 0;

      if (role == UserRole.Role.TOP_MGR) {
        if (dispatched_tasks.getFinished_amount() > 0
            && dispatched_tasks.getTotal_department_amount() > 0) {
          // Multiplying by 100f keeps the fraction until the cast: 3 finished of 8 gives 37.5,
          // which is truncated to 37. Results above 100 are capped at 100. When either amount is
          // zero or negative, progress stays 0, which also avoids dividing by zero.
          progress = (int) (((dispatched_tasks.getFinished_amount()) * 100f
              / dispatched_tasks.getTotal_department_amount()));
          if (progress > 100) progress = 100;
        }

        //÷Integer在计算时自动拆箱，值为null抛NullPointerException
        if (dispatched_tasks.getDispatched_department_count() != null
            && dispatched_tasks.getFinished_department_count() != null) {
          // The undone count is dispatched minus finished, and a missing side counts as zero:
          // dispatched 5 with finished null shows 5, and null with finished 3 shows -3. When both
          // are null, the text is left unchanged.
          holder.setText(R.id.tv_undone_count,
              dispatched_tasks.getDispatched_department_count()
                  - dispatched_tasks.getFinished_department_count()
                  + "");
        } else if (dispatched_tasks.getDispatched_department_count() == null
            && dispatched_tasks.getFinished_department_count() != null) {
          holder.setText(R.id.tv_undone_count,
              0 - dispatched_tasks.getFinished_department_count() + "");
        } else if (dispatched_tasks.getDispatched_department_count() != null
            && dispatched_tasks.getFinished_department_count() == null) {
          holder.setText(R.id.tv_undone_count,
              0 + dispatched_tasks.getDispatched_department_count() + "");
        }

        holder.setText(R.id.tv_undone_name, "未完成部门");
      } else {
        // Same percentage rule as the department case, measured against the member total instead.
        if (dispatched_tasks.getFinished_amount() > 0
            && dispatched_tasks.getTotal_member_amount() > 0) {
          progress = (int) (((dispatched_tasks.getFinished_amount()) * 100f
              / dispatched_tasks.getTotal_member_amount()));
          if (progress > 100) progress = 100;
        }

        // Same undone-count rules as the department case, using the member counts.
        if (dispatched_tasks.getDispatched_member_count() != null
            && dispatched_tasks.getFinished_member_count() != null) {
          holder.setText(R.id.tv_undone_count,
              dispatched_tasks.getDispatched_member_count()
                  - dispatched_tasks.getFinished_member_count()
                  + "");
        } else if (dispatched_tasks.getDispatched_member_count() != null
            && dispatched_tasks.getFinished_member_count() == null) {
          holder.setText(R.id.tv_undone_count,
              0 + dispatched_tasks.getDispatched_member_count() + "");
        } else if (dispatched_tasks.getDispatched_member_count() == null
            && dispatched_tasks.getFinished_member_count() != null) {
          holder.setText(R.id.tv_undone_count, 0 - dispatched_tasks.getFinished_member_count() + "");
        }

        holder.setText(R.id.tv_undone_name, "未完成人员");
      }
      ((CircleProgressBar) holder.getView(R.id.circleBar)).setProgress(progress);
      holder.setText(R.id.tv_death_line_remind, "任务提醒");
      ((TextView) holder.getView(R.id.tv_death_line_remind)).setTextSize(TypedValue.COMPLEX_UNIT_SP,
          15);
      // A reminder is sent only for a positive id; message code 1000 and the tag indexTaskRemind
      // mark the request for whoever handles the Handler.
      holder.getView(R.id.tv_death_line_remind).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          //任务提醒
          if (dispatched_tasks.getId() > 0) {
            TaskRemindBean taskRemindBean =
                new TaskRemindBean("indexTaskRemind", dispatched_tasks.getId());
            Message msg = new Message();
            msg.what = 1000;
            msg.obj = taskRemindBean;
            handler.sendMessage(msg);
          }
        }
      });
    }
    //整行点击事件
    holder.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("taskId", dispatched_tasks.getId());
        // Role code 0 opens CommonTaskDetailActivity and every other code opens
        // TaskDetailActivity; both receive the id under the taskId extra.
        if (WEApplication.instance.getUserRole().getCode() == 0) {
          //跳转普通任务详情
          intent.setClass(mContext, CommonTaskDetailActivity.class);
        } else {
          intent.setClass(mContext, TaskDetailActivity.class);
        }
        mContext.startActivity(intent);
      }
    });
  }
}
