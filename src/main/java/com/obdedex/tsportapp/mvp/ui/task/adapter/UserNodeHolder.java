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
public class UserNodeHolder extends TreeNode.BaseNodeViewHolder<DepartmentUserTreeBean> {


    private TextView nameView;

    private ImageView checkView,userIcon;

    private DepartmentUserTreeBean node = null;

    public UserNodeHolder(Context context) {
        super(context);
    }

    /**
     * Keeps the bean so toggleSelectionMode() can tell later whether this node may change. A node with change
     * disabled is drawn selected-looking and ignores taps. A changeable node starts from its check
     * status, where 1 means checked.
     */
    @Override
    public View createNodeView(final TreeNode node, DepartmentUserTreeBean value) {
        this.node = value;
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_obj_tree_holder4, null, false);
        nameView = view.findViewById(R.id.tvTaskObjNode);
        checkView = view.findViewById(R.id.cbTaskObj);
        userIcon = view.findViewById(R.id.icon_user);
        nameView.setText(value.getNodeName());
        userIcon.setVisibility(mNode.isLeaf() && value.getUser_id() > 0 ? View.VISIBLE : View.GONE);
        // With change disabled, the blue icon and highlighted name are fixed here. toggleSelectionMode() skips such
        // nodes, so later tree updates never repaint them.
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
            // A node that starts checked runs propagateSelection while its view is built, not only
            // when it is tapped.
            if (mNode.isSelected()) {
                SelectionHelper.propagateSelection(node, this, true);
            }
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle reads the view's selected flag; the tag set above is not used
                    // here. Children are updated before propagateSelection, and the name colour is
                    // taken from mNode.isSelected() afterwards.
                    v.setSelected(!v.isSelected());
                    ((ImageView) v).setImageResource(v.isSelected() ? R.mipmap.ic_choice_blue : R.mipmap.ic_choice_gray);
                    SelectionHelper.setChildrenSelected(node, UserNodeHolder.this, v.isSelected());
                    SelectionHelper.propagateSelection(node, UserNodeHolder.this, v.isSelected());
                    setNameColor(mNode.isSelected());
                }
            });
        }
        return view;
    }

    /**
     * Repaints the icon and name from mNode.isSelected() only for changeable nodes. Nodes built with change
     * disabled keep their creation look.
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
     * true gives #00AAE2, false gives #666666.
     */
    private void setNameColor(boolean isHash) {
        if (isHash) {
            nameView.setTextColor(Color.parseColor("#00AAE2"));
        } else {
            nameView.setTextColor(Color.parseColor("#666666"));
        }
    }
}
