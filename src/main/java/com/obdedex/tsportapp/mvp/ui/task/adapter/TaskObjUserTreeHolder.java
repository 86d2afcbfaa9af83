/*
 * Draws one node of a department and user tree: a name, a checkbox image, and a user icon. A node
 * whose bean disallows status change shows the blue image and name, is made unselectable and skips
 * later refreshes. An editable node takes its selected flag from the bean's check status. A node
 * that starts checked already calls SelectionHelper.propagateSelection while its view is being
 * built. A tap flips the checkbox view's flag, passes it to SelectionHelper for children and then
 * for propagation, and recolours the name from the node's flag.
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

public class TaskObjUserTreeHolder extends TreeNode.BaseNodeViewHolder<DepartmentUserTreeBean> {

    private TextView nameText = null;
    private ImageView checkBox = null;
    private ImageView userIcon = null;

    /**
     * Bean of the node last built by createNodeView; it stays null until then.
     */
    private DepartmentUserTreeBean node = null;

    public TaskObjUserTreeHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode treeNode, DepartmentUserTreeBean value) {
        // Kept so toggleSelectionMode(boolean) can leave locked nodes untouched.
        node = value;
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_obj_tree_holder2, null, false);

        nameText = (TextView) view.findViewById(R.id.tvTaskObjNode);
        checkBox = (ImageView) view.findViewById(R.id.cbTaskObj);
        userIcon = (ImageView) view.findViewById(R.id.icon_user);

        nameText.setText(value.getNodeName());
        // The user icon shows only when mNode.isLeaf() holds and user_id is positive.
        userIcon.setVisibility(mNode.isLeaf() && value.getUser_id() > 0 ? View.VISIBLE : View.GONE);

        if (!value.isEnableChangeStatus()) {
            checkBox.setClickable(false);
            // The view flag is cleared while the image stays blue, and this branch attaches no tap
            // handler.
            checkBox.setSelected(false);
            checkBox.setImageResource(R.mipmap.ic_choice_blue);

            mNode.setSelectable(false);
            setNameColor(true);

        } else {
            checkBox.setClickable(true);
            checkBox.setTag(value.getCheckStataus());
            checkBox.setImageResource(value.getCheckStataus() == 1 ? R.mipmap.ic_choice_blue : R.mipmap.ic_choice_gray);

            mNode.setSelectable(true);
            // Status 1 checks the node, but the checkbox view's own selected flag is not set here,
            // so it starts from the View default of false.
            mNode.setSelected(value.getCheckStataus() == 1);
            setNameColor(mNode.isSelected());

            //默认的联动选择事件
            if (mNode.isSelected()) {
                // Propagation runs while the view is created, so tree selection can change before
                // the user touches anything.
                SelectionHelper.propagateSelection(treeNode, TaskObjUserTreeHolder.this, true);
            }

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flipping the view flag decides the new state that is passed to both helper
                    // calls below.
                    view.setSelected(!view.isSelected());
                    ((ImageView) view).setImageResource(view.isSelected() ? R.mipmap.ic_choice_blue : R.mipmap.ic_choice_gray);

                    SelectionHelper.setChildrenSelected(treeNode, TaskObjUserTreeHolder.this, view.isSelected());
                    SelectionHelper.propagateSelection(treeNode, TaskObjUserTreeHolder.this, view.isSelected());
                    // Colour is read from mNode after the helpers run, so it reflects the node's
                    // state as they leave it.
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
