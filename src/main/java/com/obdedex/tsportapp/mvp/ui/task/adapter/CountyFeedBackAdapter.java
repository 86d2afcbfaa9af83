/*
 * Binds CountyMissionEntity rows in a BaseQuickAdapter list. Each row shows the person's real
 * name, full department name and screenshot count. A right arrow appears only when that count is
 * above zero.
 */
package com.obdedex.tsportapp.mvp.ui.task.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdedex.tsportapp.mvp.model.entity.realbean.CountyMissionEntity;

import java.util.List;

import net.dravator.wpy.R;

public class CountyFeedBackAdapter extends BaseQuickAdapter<CountyMissionEntity, BaseViewHolder> {

  protected void bindCountyItem(BaseViewHolder helper, final CountyMissionEntity item) {
    if (item != null){
      TextView tvTaskName = helper.getView(R.id.tvTaskName);
      // Null or empty names and departments are written as empty text rather than left as the
      // recycled row's old value.
      tvTaskName.setText(TextUtils.isEmpty(item.getReal_name()) ? "" : item.getReal_name());

      TextView tvDepartment = helper.getView(R.id.tvDepartment);
      tvDepartment.setText(TextUtils.isEmpty(item.getFull_department_name()) ? "" : item.getFull_department_name());

      TextView tvPicCount = helper.getView(R.id.tvPicCount);
      // A null count is shown as 0 and, in the check below, hides the arrow just as a count of 0
      // does.
      tvPicCount.setText("截图数：" + (item.getMission_count() == null ? "0" : item.getMission_count()));

      if (item != null && item.getMission_count() != null && item.getMission_count()>0) {
        helper.getView(R.id.ivArrowRight).setVisibility(View.VISIBLE);
      } else {
        helper.getView(R.id.ivArrowRight).setVisibility(View.GONE);
      }
    }

  }

  @Override
  protected void convert(BaseViewHolder helper, CountyMissionEntity item) {
    bindCountyItem(helper, item);
  }

  public CountyFeedBackAdapter(@LayoutRes int layoutResId, @Nullable List<CountyMissionEntity> data) {
    super(layoutResId, data);
  }

}
