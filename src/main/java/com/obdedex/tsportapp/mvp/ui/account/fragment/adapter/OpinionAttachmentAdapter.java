/*
 * Fills a row for each attachment string. FileInfoParser turns the string into a map of fileName,
 * fileSize, fileType and filePath; the name and size go into text views, and fileType picks the
 * preview and the tap action. Type "1" loads a thumbnail and opens AttachmentLookActivity, and
 * type "2" shows the video badge and opens VideoPlayActivity. Any other type shows a fixed icon,
 * and a tap only raises a toast.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdedex.tsportapp.mvp.ui.task.activity.AttachmentLookActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.VideoPlayActivity;
import com.obdedex.tsportapp.mvp.ui.util.FileInfoParser;
import com.dravator.xinhuasdk.utils.ToastUtils;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoaderManager;

import java.util.HashMap;
import java.util.List;

import net.dravator.wpy.R;

public class OpinionAttachmentAdapter extends BaseQuickAdapter {
    /**
     * Optional title that openAttachment forwards to the viewer; it is left out when null or
     * empty.
     */
    private String title;

    public OpinionAttachmentAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAttachment(helper, (String) item);
    }


    /**
     * If the attachment is null, or it parses to a null or empty map, the method returns before
     * any view is set.
     */
    protected void bindAttachment(BaseViewHolder helper, String attachment) {
        if (attachment != null) {
            HashMap info = FileInfoParser.getInstance().parseFileInfo(attachment);
            if (info == null || info.isEmpty()) return;
            ((TextView) helper.getView(R.id.tvAttachName)).setText((CharSequence)info.get("fileName"));
            ((TextView) helper.getView(R.id.tvAttachSize)).setText((CharSequence)info.get("fileSize"));
            // fileType is compared as a String, so the map must hold it as one; for example "1"
            // takes the image branch.
            if (((String)info.get("fileType")).equals("1")) {
                // The thumbnail URL is filePath with a fixed query suffix appended, so path/a.jpg
                // becomes path/a.jpg?x-oss-process=style/app_mission_small; mode(3) is passed
                // through to the loader.
                ImageLoaderManager.createBuilder(mContext)
                        .load((String)info.get("filePath") + "?x-oss-process=style/app_mission_small")
                        .mode(3)
                        .into(helper.getView(R.id.ivAttachment));
                // The video badge is hidden explicitly because rows are recycled, and the row's
                // previous item may have left it visible.
                helper.getView(R.id.ivVideoTag).setVisibility(View.GONE);
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAttachment(mContext, (String) info.get("filePath"));
                    }
                });
            } else if (((String)info.get("fileType")).equals("2")) {
                // Video rows only turn the badge on; ivAttachment keeps whatever it already shows,
                // and a tap plays filePath.
                helper.getView(R.id.ivVideoTag).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVideo(mContext, (String) info.get("filePath"), "");
                    }
                });
            } else {
                // Types other than 1 and 2 get a static icon: 3 gets word, 4 pdf, 5 excel, 6 txt,
                // and anything else the unknown icon. Tapping these rows only shows a toast saying
                // the phone can't preview the format.
                helper.getView(R.id.ivVideoTag).setVisibility(View.GONE);
                if (((String)info.get("fileType")).equals("3")) {
                    helper.setImageResource(R.id.ivAttachment, R.mipmap.ic_word);
                } else if (((String)info.get("fileType")).equals("4")) {
                    helper.setImageResource(R.id.ivAttachment, R.mipmap.ic_pdf);
                } else if (((String)info.get("fileType")).equals("5")) {
                    helper.setImageResource(R.id.ivAttachment, R.mipmap.ic_excel);
                } else if (((String)info.get("fileType")).equals("6")) {
                    helper.setImageResource(R.id.ivAttachment, R.mipmap.ic_txt);
                } else {
                    helper.setImageResource(R.id.ivAttachment, R.mipmap.ic_unkonw);
                }
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show("手机不支持本格式文件的预览");
                    }
                });
            }
        }
    }

    /**
     * Puts the path under "url" and adds "title" only when title is non-empty, so otherwise the
     * viewer gets no title extra.
     */
    private void openAttachment(Context context, String path) {
        Intent intent = new Intent();
        intent.setClass(context, AttachmentLookActivity.class);
        intent.putExtra("url", path);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        mContext.startActivity(intent);
    }

    /**
     * Puts the path under "videoUrl" and the preview under "picUrl"; the callers in this adapter
     * pass an empty preview string.
     */
    private void playVideo(Context context, String path, String preUrl) {
        Intent intent = new Intent();
        intent.setClass(context, VideoPlayActivity.class);
        intent.putExtra("videoUrl", path);
        intent.putExtra("picUrl", preUrl);
        mContext.startActivity(intent);
    }

}
