/*
 * Shows each reported opinion as a row with its title, its reporter and its formatted creation
 * time, and substitutes defaults when fields are missing.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionsBean;
import com.obdedex.tsportapp.mvp.ui.util.TimeFormatter;

import java.util.List;

import net.dravator.wpy.R;

public class OpinionReportAdapter extends BaseQuickAdapter {

    public OpinionReportAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindReport(helper, (OpinionsBean) item);
    }


    protected void bindReport(BaseViewHolder helper, OpinionsBean opinion) {
        if (opinion != null) {
            // A null or empty title is shown as an empty string.
            helper.setText(R.id.tvOpinionReportTitle, TextUtils.isEmpty(opinion.getTitle()) ? "" : opinion.getTitle());
            if (opinion.getCreate_user() != null) {
                // The reporter prefix always appears, and the real name is appended only when it
                // is non-empty, so a null user or an empty name leaves just the prefix.
                helper.setText(R.id.tvOpinionReportName, TextUtils.isEmpty(opinion.getCreate_user().getReal_name()) ? "上报人：" : "上报人：" + opinion.getCreate_user().getReal_name());
            } else {
                helper.setText(R.id.tvOpinionReportName, "上报人：");
            }
            // create_time passes through TimeFormatter's formatHourMinute before it is displayed.
            helper.setText(R.id.tvOpinionReportTime, TimeFormatter.getInstance().formatHourMinute(opinion.getCreate_time()));
        }
    }

}
