package com.obdedex.tsportapp.mvp.ui.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdedex.tsportapp.mvp.model.entity.DepartmentUserTreeBean;
import com.obdedex.tsportapp.mvp.ui.task.adapter.helper.SelectionHelper;
import com.unnamed.b.atv.model.TreeNode;

import net.dravator.wpy.R;

/**
 * 功能描述：任务对象树——节点视图
 */
public class UserNodeAltHolder extends TreeNode.BaseNodeViewHolder<DepartmentUserTreeBean> {


    private TextView nameView;

    private ImageView checkView,userIconView;

    private DepartmentUserTreeBean node = null;

    public UserNodeAltHolder(Context context) {
        super(context);
    }

    /**
     * Same rules as UserNodeHolder, but built from the item_task_obj_tree_holder5 layout. The bean
     * is kept for the check in toggleSelectionMode(). Check status 1 starts the node checked.
     */
    @Override
    public View createNodeView(final TreeNode node, DepartmentUserTreeBean value) {
        this.node = value;
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_obj_tree_holder5, null, false);
        nameView = view.findViewById(R.id.tvTaskObjNode);
        checkView = view.findViewById(R.id.cbTaskObj);
        userIconView = view.findViewById(R.id.icon_user);
        nameView.setText(value.getNodeName());
        userIconView.setVisibility(mNode.isLeaf() && value.getUser_id() > 0 ? View.VISIBLE : View.GONE);
        // A node with change disabled always shows the blue icon and highlighted name, cannot be
        // tapped, and is later skipped by toggleSelectionMode().
        if (!value.isEnableChangeStatus()) {
            checkView.setClickable(false);
            checkView.setSelected(false);
            checkView.setImageResource(R.mipmap.ic_choice_blue);
            mNode.setSelectable(false);
            setNameColor(true);
        } else {
            checkView.setClickable(true);
            checkView.setTag(value.getCheckStataus());
            checkView.setImageResource(value.getCheckStataus() == 1?R.mipmap.ic_choice_blue:R.mipmap.ic_choice_gray);
            mNode.setSelectable(true);
            mNode.setSelected(value.getCheckStataus() == 1);
            setNameColor(mNode.isSelected());
            // A node that is checked on creation pushes that state through propagateSelection at
            // build time.
            if (mNode.isSelected()) {
                SelectionHelper.propagateSelection(node, this, true);
            }
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // State comes from the view's selected flag, not from the tag. The subtree is
                    // set first, then propagateSelection runs, then the colour follows mNode.isSelected().
                    v.setSelected(!v.isSelected());
                    ((ImageView) v).setImageResource(v.isSelected() ? R.mipmap.ic_choice_blue : R.mipmap.ic_choice_gray);
                    SelectionHelper.setChildrenSelected(node, UserNodeAltHolder.this, v.isSelected());
                    SelectionHelper.propagateSelection(node, UserNodeAltHolder.this, v.isSelected());
                    setNameColor(mNode.isSelected());
                }
            });
        }
        return view;
    }

    /**
     * Only changeable nodes are repainted, always from mNode.isSelected() rather than from the argument.
     */
    @Override
    public void toggleSelectionMode(boolean selected) {
        if (null == node || node.isEnableChangeStatus()) {
            checkView.setSelected(mNode.isSelected());
            checkView.setImageResource(mNode.isSelected() ? R.mipmap.ic_choice_blue : R.mipmap.ic_choice_gray);
            setNameColor(mNode.isSelected());
        }
    }

    /**
     * Highlight #00AAE2 when true, grey #666666 when false.
     */
    private void setNameColor(boolean isHash) {
        if (isHash) {
            nameView.setTextColor(Color.parseColor("#00AAE2"));
        } else {
            nameView.setTextColor(Color.parseColor("#666666"));
        }
    }
}
