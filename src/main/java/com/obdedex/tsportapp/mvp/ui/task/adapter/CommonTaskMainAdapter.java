/*
 * Binds Dispatched_tasks to rows of a BaseQuickAdapter list. Each title is prefixed with inline
 * image spans for the task type and, for starred tasks, an urgency icon. The row also shows the
 * deadline, a status tag picked from the enabled flag and time status, the score, and a check mark
 * when the user's mission count is above zero. Tapping a row opens CommonTaskDetailActivity for
 * that task.
 */
package com.obdedex.tsportapp.mvp.ui.task.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.ui.task.activity.CommonTaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.util.TimeFormatter;

import java.util.List;

import net.dravator.wpy.R;

public class CommonTaskMainAdapter extends BaseQuickAdapter<Dispatched_tasks, BaseViewHolder> {

  protected void bindTaskItem(BaseViewHolder helper, final Dispatched_tasks item) {
    if (item != null){
      TextView textView = helper.getView(R.id.tvTaskTitle);
      // Each "icon" word is a placeholder covered by an image span: "icon " gives indexes 0–4 for
      // the type tag, and the starred form "icon icon " adds 5–9 for the urgency icon. The spaces
      // separate the icons from each other and from the title.
      SpannableString spannableString = item.getStar_flag() ==1 ? new SpannableString("icon icon ") : new SpannableString("icon ");
      if (item.getStar_flag() ==1){//设置紧急图标
        ImageSpan jinji = new ImageSpan(mContext, R.mipmap.ic_icportance);
        spannableString.setSpan(jinji,5,9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      }
      ImageSpan imageSpan =null;//首个“icon”区域按任务类型显示标签
      // Type 0 maps to the comment tag, 1 to the transmit tag and 2 to the publish tag.
      if (item.getType() == 0) {
         imageSpan = new ImageSpan(mContext, R.mipmap.ic_comment_tag);
      } else if (item.getType() == 1) {
         imageSpan = new ImageSpan(mContext, R.mipmap.ic_transmit_tag);
      } else if (item.getType() == 2) {
         imageSpan = new ImageSpan(mContext, R.mipmap.ic_publish_tag);
      }
      spannableString.setSpan(imageSpan,0,4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      textView.setText(spannableString);
      // append adds the plain title after the spanned text, so the icons always lead the line.
      textView.append(item.getTitle());
      helper.setText(R.id.tvTaskFinishTime,"截止时间："+ TimeFormatter.getInstance().formatHourMinute(item.getEnd_time()));//设置截止时间
      // With enabled 1, the time status picks the tag: 0 not started and 2 ended are gray, and 1
      // in progress is red. enabled 0 shows closed in gray. Any other combination leaves the tag
      // as the recycled row last set it.
      if (item.getEnabled()==1){
        //进行中或结束状态标签
        if (item.getTime_status() == 0){
          helper.setText(R.id.tvTaskProgressTag,"未开始");//暂未开始
          TextView tvTag = helper.getView(R.id.tvTaskProgressTag);
          tvTag.setBackgroundResource(R.drawable.rectange_gray_corner);
        }else if (item.getTime_status() == 1){
          helper.setText(R.id.tvTaskProgressTag,"进行中");//进行中
          TextView tvTag = helper.getView(R.id.tvTaskProgressTag);
          tvTag.setBackgroundResource(R.drawable.rectange_red_corner);
        }else if (item.getTime_status() == 2){
          helper.setText(R.id.tvTaskProgressTag,"已结束");//已结束
          TextView tvTag = helper.getView(R.id.tvTaskProgressTag);
          tvTag.setBackgroundResource(R.drawable.rectange_gray_corner);
        }
      }else if(item.getEnabled()==0){
        helper.setText(R.id.tvTaskProgressTag,"已关闭");//任务被关闭
        TextView tvTag = helper.getView(R.id.tvTaskProgressTag);
        tvTag.setBackgroundResource(R.drawable.rectange_gray_corner);
      }
      // A null score is shown as 0, and the + "" turns the number into text.
      helper.setText(R.id.tvScore,(item.getScore()==null? 0 : item.getScore())+"");
      //任务完成类型，是否显示对号
      if (item.getMy_mission_count()!=null&&item.getMy_mission_count() > 0){
        helper.getView(R.id.ivProcess).setVisibility(View.VISIBLE);
      }else {
        helper.getView(R.id.ivProcess).setVisibility(View.GONE);
      }
      // Set on every bind so a recycled row opens the task it now shows, not the one it showed
      // before.
      helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          openTaskDetail(item.getId());
        }
      });
    }

  }

  @Override
  protected void convert(BaseViewHolder helper, Dispatched_tasks item) {
    bindTaskItem(helper, item);
  }

  public CommonTaskMainAdapter(@LayoutRes int layoutResId, @Nullable List<Dispatched_tasks> data) {
    super(layoutResId, data);
  }

  /**
   * Starts the detail screen from the adapter's context, passing the id under the taskId extra
   * that the detail screen reads.
   */
  private void openTaskDetail(long id) {
    Intent intent = new Intent();
    intent.setClass(mContext, CommonTaskDetailActivity.class);
    intent.putExtra("taskId", id);
    mContext.startActivity(intent);
  }
}
