/*
 * Shows a list of LocalMedia items as feedback pictures in a RecyclerView. Each row holds the
 * picture, a delete icon and a text field filled with the item's cut path. An item with mime type
 * -1 is drawn as an add-picture placeholder with the other controls hidden. Each holder owns one
 * PositionTextWatcher attached when the holder is created, and binding stores the row position in
 * it. The list starts empty.
 */
package com.obdedex.tsportapp.mvp.ui.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

public class CommonTaskFeedBackAdapter extends RecyclerView.Adapter<CommonTaskFeedBackAdapter.ViewHolder> {

    /**
     * Captured from the parent in onCreateViewHolder and used by the image loader during binding.
     */
    private Context context;
    private ArrayList<LocalMedia> mediaList = new ArrayList<>();


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycle_item_common_task_feedback, parent, false),
                new PositionTextWatcher());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Captured as final so both click listeners below act on the item bound here.
        final LocalMedia media = mediaList.get(position);
        if (media != null) {
            // A mime type of -1 marks the add-picture slot: it shows the add icon and hides the
            // delete, link and divider views. A null item skips both branches and keeps whatever
            // the recycled holder last showed.
            if (media.getMimeType() == -1) {
                holder.ivDelete.setVisibility(View.GONE);
                holder.etLink.setVisibility(View.GONE);
                holder.vDivider.setVisibility(View.GONE);
                holder.ivPic.setImageResource(R.mipmap.ic_add_pic);
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
                holder.etLink.setVisibility(View.VISIBLE);
                holder.vDivider.setVisibility(View.VISIBLE);
                ImageLoaderManager.createBuilder(context).load(media.getPath()).into(holder.ivPic);
                // Updated before setText so the holder's watcher points at this row when setText
                // fires its callbacks.
                holder.textWatcher.setPosition(position);
                // A null or empty cut path is shown as empty text, so a recycled field never keeps
                // the previous row's link.
                holder.etLink.setText(TextUtils.isEmpty(media.getCutPath()) ? "" : media.getCutPath());
            }
        }
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a placeholder (mime type -1 or lower) removes the last element of
                // mediaList if there is one. A tap on a picture row does nothing.
                if (media != null && media.getMimeType() <= -1) {
                    List<LocalMedia> mediaList = CommonTaskFeedBackAdapter.this.mediaList;
                    if (mediaList.size() > 0) {
                        mediaList.remove(mediaList.size() - 1);
                    }
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (media != null) {
                    // Placeholder rows cannot be deleted. For other rows, the item at the bound
                    // position is removed, and notifyDataSetChanged rebinds every row so each gets
                    // its new position.
                    if (media.getMimeType() <= -1) {
                        return;
                    }
                }
                if (mediaList != null && mediaList.size() > 0) {
                    mediaList.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    /**
     * One instance per holder, listening to that holder's link field; position records which row
     * it currently serves.
     */
    private class PositionTextWatcher implements TextWatcher {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString() != null) {
                if (!s.toString().equals("")) {
                }
            }
        }
    }


    /**
     * Holds one row's views, bound by ButterKnife from the item view, plus the watcher created for
     * that holder.
     */
    public class ViewHolder extends BaseViewHolder {


        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.etLink)
        EditText etLink;
        @BindView(R.id.vDivider)
        View vDivider;

        PositionTextWatcher textWatcher;


        public ViewHolder(View itemView, PositionTextWatcher textWatcher) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.textWatcher = textWatcher;
            // The watcher is attached once here, not on each bind, so a recycled holder keeps a
            // single listener and binding only moves its position.
            etLink.addTextChangedListener(textWatcher);
        }
    }
}
