/*
 * Shows a RecyclerView strip of task images. Each image is loaded from the item's image path, made
 * into an absolute URL. An outline label is drawn only on the row whose index equals
 * selectedPosition. Callers fill the shared items list through addItems or setItems, and every
 * change, including a new selection, calls notifyDataSetChanged so all rows rebind. Row clicks
 * reach the registered OnItemClickListener with the row index that binding stored as a view tag.
 */
package com.obdedex.tsportapp.mvp.ui.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdedex.tsportapp.mvp.model.entity.TaskDealBean;
import com.obdedex.tsportapp.mvp.ui.util.UrlUtil;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

public class ImageGalleryAdapter extends RecyclerView.Adapter {

    private OnItemClickListener listener = null;
    private Context context = null;
    /**
     * -1 matches no row index, so no outline label shows until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    /**
     * The list is declared as Object, but bindItemHolder casts each entry to TaskDealBean, so any
     * other type put in through setItems fails with a ClassCastException when its row binds.
     */
    protected List<Object> items = new ArrayList<>();

    public ImageGalleryAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * With recent true the batch goes in front of the existing rows and keeps its own order: rows
     * [A,B] plus [C,D] become [C,D,A,B], otherwise [A,B,C,D]. A null or empty batch changes
     * nothing and sends no notification.
     */
    public void addItems(List<TaskDealBean> items, boolean recent) {
        if (items != null && items.size() > 0) {
            if (recent) {
                this.items.addAll(0, items);
            } else {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list itself, so edits made through it show only after a notify call.
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * Replaces all rows, but a null or empty argument leaves the current rows in place instead of
     * clearing them.
     */
    public void setItems(List items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public ImageItemHolder inflateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_imagegallery, null);

        ImageItemHolder holder = new ImageItemHolder(view);
        return holder;
    }

    public void bindItemHolder(ImageItemHolder holder, int position) {
        TaskDealBean item = (TaskDealBean) items.get(position);
        String icon = item.getImage_path();

        // A fixed style query string is appended to the absolute URL, and the launcher icon shows
        // while the image loads.
        ImageLoaderManager.createBuilder(context)
                .load(UrlUtil.toAbsoluteUrl(icon) + "?x-oss-process=style/app_mission_small")
                .mode(1)
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.picImage);

        holder.outLineText.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        // The click handler reads this tag back as the row position, so it is rewritten on every
        // bind because holders are reused for other positions.
        holder.itemView.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ImageItemHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rebinds every row so the old row loses its label and the new one gains it; -1 clears the
     * label everywhere.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    class ImageItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rootView = null;
        public ImageView picImage = null;
        public TextView outLineText = null;

        public ImageItemHolder(View itemView) {

            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            picImage = (ImageView) itemView.findViewById(R.id.ivPic);
            outLineText = (TextView) itemView.findViewById(R.id.tv_out_line);

            // Clicks are taken on the rootView child found in the inflated layout.
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The tag is unboxed to int, so it must hold an Integer before any click arrives.
                listener.onItemClick(view, (int) view.getTag());
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

}
