/*
 * Draws one node of a department tree as a name plus a checkbox image, and keeps the image, the
 * name colour and the node's selected flag in step. A node whose bean disallows status change is
 * drawn as chosen, made unselectable and left alone by later refreshes. An editable node starts
 * from the bean's check status. A tap flips the checkbox view's selected flag and hands the new
 * state to SelectionHelper, first for the node's children and then for propagation. After that the
 * name colour follows the node's own selected flag.
 */
package com.obdedex.tsportapp.mvp.ui.task.adapter;

import com.obdedex.tsportapp.mvp.ui.task.adapter.helper.SelectionHelper;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdedex.tsportapp.mvp.model.entity.DepartmentUserTreeBean;
import com.unnamed.b.atv.model.TreeNode;

import net.dravator.wpy.R;

public class TaskObjTreeHolder extends TreeNode.BaseNodeViewHolder<DepartmentUserTreeBean> {

    private TextView nameText = null;
    private ImageView checkBox = null;

    /**
     * Bean of the node last built by createNodeView; it stays null until then.
     */
    private DepartmentUserTreeBean node = null;

    public TaskObjTreeHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode treeNode, DepartmentUserTreeBean value) {
        // Kept so toggleSelectionMode(boolean) can leave locked nodes untouched.
        node = value;
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_obj_tree_holder, null, false);

        nameText = (TextView) view.findViewById(R.id.tvTaskObjNode);
        checkBox = (ImageView) view.findViewById(R.id.cbTaskObj);

        nameText.setText(value.getNodeName());

        // A locked node gets the blue image and blue name, but it is only made unselectable, not
        // marked selected.
        if (!value.isEnableChangeStatus()) {
            checkBox.setClickable(false);
            checkBox.setImageResource(R.mipmap.ic_choice_blue);

            treeNode.setSelectable(false);
            setNameColor(true);

        } else {
            checkBox.setClickable(true);
            // The tag holds the raw check status read from the bean.
            checkBox.setTag(value.getCheckStataus());
            checkBox.setImageResource(value.getCheckStataus() == 1 ? R.mipmap.ic_choice_blue : R.mipmap.ic_choice_gray);

            mNode.setSelectable(true);
            // Status 1 means checked; any other value, such as 0 or 2, leaves the node unselected.
            mNode.setSelected(value.getCheckStataus() == 1);
            checkBox.setSelected(mNode.isSelected());
            setNameColor(mNode.isSelected());

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view's own selected flag is what gets toggled, and it was seeded from
                    // mNode before this listener was set.
                    view.setSelected(!view.isSelected());
                    ((ImageView) view).setImageResource(view.isSelected() ? R.mipmap.ic_choice_blue : R.mipmap.ic_choice_gray);

                    SelectionHelper.setChildrenSelected(treeNode, TaskObjTreeHolder.this, view.isSelected());
                    SelectionHelper.propagateSelection(treeNode, TaskObjTreeHolder.this, view.isSelected());
                    // Colour is read from mNode after both helper calls, so it shows the node's
                    // state as they leave it, not the tapped view's flag.
                    setNameColor(mNode.isSelected());
                }
            });
        }

        return view;
    }

    @Override
    public void toggleSelectionMode(boolean isSelected) {
        //禁止联动
        if (node != null && !node.isEnableChangeStatus()) {
            // Returning here keeps a locked node's blue image and name whenever
            // toggleSelectionMode is called on it.
            return;
        }

        // The drawn state is re-read from mNode.isSelected(), not taken from the argument.
        checkBox.setSelected(mNode.isSelected());
        checkBox.setImageResource(mNode.isSelected() ? R.mipmap.ic_choice_blue : R.mipmap.ic_choice_gray);
        setNameColor(mNode.isSelected());
    }

    /**
     * Blue #00AAE2 marks a selected or locked node, and grey #666666 marks any other node.
     */
    private void setNameColor(boolean isSelected) {
        if (isSelected) {
            nameText.setTextColor(Color.parseColor("#00AAE2"));

        } else {
            nameText.setTextColor(Color.parseColor("#666666"));
        }
    }
}
