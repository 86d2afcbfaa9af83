package com.obdedex.tsportapp.mvp.ui.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdedex.tsportapp.mvp.model.entity.DepartmentUserTreeBean;
import com.unnamed.b.atv.b.a_2;

import net.dravator.wpy.R;

/**
 * Tree row for a department or user node, with a user icon and a tappable check image. A locked
 * node is drawn checked and ignores taps.
 */
public class TaskObjUserTreeHolder extends a_2.a_3<DepartmentUserTreeBean> {

    private TextView nameText = null;
    private ImageView checkBox = null;
    private ImageView userIcon = null;

    private DepartmentUserTreeBean node = null;

    public TaskObjUserTreeHolder(Context context) {
        super(context);
    }

    @Override
    public View a(final a_2 treeNode, DepartmentUserTreeBean value) {
        // Kept so a(boolean) can leave locked nodes untouched.
        node = value;
        View view = LayoutInflater.from(d_3).inflate(R.layout.item_task_obj_tree_holder2, null, false);

        nameText = (TextView) view.findViewById(R.id.tvTaskObjNode);
        checkBox = (ImageView) view.findViewById(R.id.cbTaskObj);
        userIcon = (ImageView) view.findViewById(R.id.icon_user);

        nameText.setText(value.getNodeName());
        // The user icon shows only when b.e() holds and user_id is positive.
        userIcon.setVisibility(b.e() && value.getUser_id() > 0 ? View.VISIBLE : View.GONE);

        // A locked node clears its selected flag but still shows the checked icon and blue name.
        if (!value.isEnableChangeStatus()) {
            checkBox.setClickable(false);
            checkBox.setSelected(false);
            checkBox.setImageResource(R.mipmap.ic_choice_blue);

            b.c(false);
            setNameColor(true);

        } else {
            checkBox.setClickable(true);
            checkBox.setTag(value.getCheckStataus());
            checkBox.setImageResource(value.getCheckStataus() == 1 ? R.mipmap.ic_choice_blue : R.mipmap.ic_choice_gray);

            b.c(true);
            b.b(value.getCheckStataus() == 1);
            setNameColor(b.h());

            //默认的联动选择事件
            if (b.h()) {
                // A node that starts checked pushes its selection upward while being bound, so its
                // ancestors reflect the initial state.
                TaskTreeHelper.SelectionHelper.propagateSelection(treeNode, TaskObjUserTreeHolder.this, true);
            }

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle flips the image view's selected flag, updates the descendants
                    // first and then propagates upward.
                    view.setSelected(!view.isSelected());
                    ((ImageView) view).setImageResource(view.isSelected() ? R.mipmap.ic_choice_blue : R.mipmap.ic_choice_gray);

                    TaskTreeHelper.SelectionHelper.setChildrenSelected(treeNode, TaskObjUserTreeHolder.this, view.isSelected());
                    TaskTreeHelper.SelectionHelper.propagateSelection(treeNode, TaskObjUserTreeHolder.this, view.isSelected());
                    setNameColor(b.h());
                }
            });
        }

        return view;
    }

    @Override
    public void a(boolean isSelected) {
        //禁止联动
        if (node != null && !node.isEnableChangeStatus()) {
            return;
        }

        // The drawn state is re-read from b.h(), not taken from the argument.
        checkBox.setSelected(b.h());
        checkBox.setImageResource(b.h() ? R.mipmap.ic_choice_blue : R.mipmap.ic_choice_gray);
        setNameColor(b.h());
    }

    private void setNameColor(boolean isSelected) {
        if (isSelected) {
            nameText.setTextColor(Color.parseColor("#00AAE2"));

        } else {
            nameText.setTextColor(Color.parseColor("#666666"));
        }
    }
}
