/*
 * Shows link strings as rows. Each row displays its link, a tap on the row opens it in
 * WebActivity, and a long press on the text copies it to the clipboard and shows a toast.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdedex.tsportapp.mvp.ui.task.activity.WebActivity;
import com.dravator.xinhuasdk.utils.ToastUtils;

import java.util.List;

import net.dravator.wpy.R;

public class OpinionLinkAdapter extends BaseQuickAdapter {

    public OpinionLinkAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLink(helper, (String) item);
    }


    protected void bindLink(BaseViewHolder helper, final String link) {
        // The text and the tap handler are set only for a non-null link; the long-press handler
        // below is attached in every case.
        if (link != null) {
            helper.setText(R.id.tvLink, link);
            helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(link);
                }
            });
        }
        helper.getView(R.id.tvLink).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ((ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setText(link);
                ToastUtils.show("链接已复制到粘贴板");
                // Returning true marks the long press as consumed, so no further click handling
                // runs for it.
                return true;
            }
        });
    }

    /**
     * The URL reaches WebActivity as the "link" string extra, and the activity is started from the
     * adapter's context.
     */
    private void openLink(String link) {
        Intent intent = new Intent();
        intent.setClass(mContext, WebActivity.class);
        intent.putExtra("link",link);
        mContext.startActivity(intent);
    }

}
