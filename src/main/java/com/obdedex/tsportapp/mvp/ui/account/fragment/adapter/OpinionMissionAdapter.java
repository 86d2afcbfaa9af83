/*
 * Shows each mission's attachment as a row. FileInfoParser splits the mission's image_path into
 * name, size, type and path. Type "1" gets a thumbnail and opens AttachmentLookActivity with the
 * mission's enabled flag, type "2" gets the video badge and opens VideoPlayActivity, and other
 * types clear the image and show a toast on tap. setTitle supplies an optional title that
 * openAttachment forwards to the viewer.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MissionEntity;
import com.obdedex.tsportapp.mvp.ui.task.activity.AttachmentLookActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.VideoPlayActivity;
import com.obdedex.tsportapp.mvp.ui.util.FileInfoParser;
import com.dravator.xinhuasdk.utils.ToastUtils;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoaderManager;

import java.util.HashMap;
import java.util.List;

import net.dravator.wpy.R;

public class OpinionMissionAdapter extends BaseQuickAdapter {


    /**
     * Read at tap time rather than at bind time, so a later setTitle also affects rows that are
     * already bound.
     */
    private String title;

    public OpinionMissionAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMission(helper, (MissionEntity) item);
    }


    protected void bindMission(final BaseViewHolder helper, final MissionEntity mission) {
        // The method returns before touching any view if the mission is null, its image_path is
        // empty, or the path parses to nothing.
        if (mission != null && !TextUtils.isEmpty(mission.getImage_path())) {
            // Declared final so the anonymous click listeners below can capture it.
            final HashMap info = FileInfoParser.getInstance().parseFileInfo(mission.getImage_path());
            if (info == null || info.isEmpty()) return;
            ((TextView) helper.getView(R.id.tvAttachName)).setText((CharSequence)info.get("fileName"));
            ((TextView) helper.getView(R.id.tvAttachSize)).setText((CharSequence)info.get("fileSize"));
            // The thumbnail URL is filePath plus a fixed query suffix; unlike the plain attachment
            // adapter, no loader mode is set here.
            if (((String)info.get("fileType")).equals("1")) {
                ImageLoaderManager.createBuilder(mContext)
                        .load((String)info.get("filePath") + "?x-oss-process=style/app_mission_small")
                        .into(helper.getView(R.id.ivAttachment));
                helper.getView(R.id.ivVideoTag).setVisibility(View.GONE);
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // enabled is read from the mission when the row is tapped and passed on as
                        // an int extra.
                        openAttachment(mContext, (String) info.get("filePath"), mission.getEnabled());
                    }
                });
            } else if (((String)info.get("fileType")).equals("2")) {
                helper.getView(R.id.ivVideoTag).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVideo(mContext, (String) info.get("filePath"), "");
                    }
                });
            } else {
                // Because rows are recycled, the badge is hidden and the drawable cleared, so
                // neither a video badge nor a thumbnail from the row's previous item stays on
                // screen.
                helper.getView(R.id.ivVideoTag).setVisibility(View.GONE);
                ((ImageView) helper.getView(R.id.ivAttachment)).setImageDrawable(null);
                // For other types no type icon is set.
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show("手机不支持本格式文件的预览");
                    }
                });
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Puts the enabled and url extras, adds title only when it is non-empty, and then starts the
     * viewer.
     */
    private void openAttachment(Context context, String path, int enabled) {
        Intent intent = new Intent();
        intent.setClass(context, AttachmentLookActivity.class);
        intent.putExtra("enabled",enabled);
        intent.putExtra("url", path);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        mContext.startActivity(intent);
    }

    /**
     * Passes the path under "videoUrl" and the caller's preview under "picUrl"; the caller here
     * passes an empty string.
     */
    private void playVideo(Context context, String path, String preUrl) {
        Intent intent = new Intent();
        intent.setClass(context, VideoPlayActivity.class);
        intent.putExtra("videoUrl", path);
        intent.putExtra("picUrl", preUrl);
        mContext.startActivity(intent);
    }

}
