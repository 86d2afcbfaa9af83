/*
 * Keeps an editable list of links, where each row is an EditText with a remove area. setLinks
 * stores the caller's list by reference and refreshes every row. Each ViewHolder owns one
 * PositionTextWatcher that writes edits back into links at the position last bound to it. Tapping
 * the remove area deletes that entry and rebinds the rows.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionRemoveLink;

import java.util.ArrayList;

import net.dravator.wpy.R;

public class OpinionRemoveLinkAdapter extends RecyclerView.Adapter{

    /**
     * Starts empty, so getItemCount returns 0 before setLinks is called; after that it is the
     * caller's own list, and edits and removals change that list.
     */
    private ArrayList<OpinionRemoveLink> links = new ArrayList<>();

    @Override
    public int getItemCount() {
        // 返回item数量
        return links.size();
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder , int position) {
        // 绑定布局
        bindItem((ViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent , int viewType) {
        // 创建holder
        return createHolder(parent, viewType);
    }

    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    public void setLinks(ArrayList<OpinionRemoveLink> modules) {
        this.links = modules;
        notifyDataSetChanged();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Each holder gets a fresh watcher. Holders are reused across positions, so the watcher's
        // position is reset on every bind instead of being fixed here.
        ViewHolder viewHolder = new ViewHolder((LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycle_item_remove_opinion_link,
                parent,
                false
        )), new PositionTextWatcher());

        return viewHolder;
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final OpinionRemoveLink data = links.get(position);
        if (data != null) {

            // This must run before setText. setText fires afterTextChanged, which writes into
            // links at the watcher's position, so a stale position would copy this row's text into
            // the previously bound item.
            holder.watcher.setPosition(position);
            holder.etOpinionLink.setText(data.getOpinionLink());
            holder.rlRemoveOpinionLinkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured at bind time. After removal, the range change
                    // rebinds every remaining row so their listeners and watchers pick up the
                    // shifted positions; for example, removing index 0 of 3 makes the old index 1
                    // rebind as 0.
                    links.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(0, links.size());
                }
            });

        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rlRemoveOpinionLinkLayout)
        RelativeLayout rlRemoveOpinionLinkLayout;
        @BindView(R.id.etOpinionLink)
        EditText etOpinionLink;

        PositionTextWatcher watcher;

        public ViewHolder(View view, PositionTextWatcher textWatcher) {
            super(view);
            ButterKnife.bind(this, view);
            watcher = textWatcher;
            // The watcher stays attached for the holder's whole lifetime; only its position
            // changes.
            etOpinionLink.addTextChangedListener(textWatcher);
        }

    }

    // Writes edited text back to the link at the bound position
    private class PositionTextWatcher implements TextWatcher {
        private  int position;

        public void setPosition(int p){
            position = p;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is written back too, so clearing a field clears the link in the list.
            links.get(position).setOpinionLink(s.toString());

        }
    }
}
