/*
 * Task list screen whose content depends on the intent's "type". Type 0 shows a
 * CountyOtherTaskFragment under one title, and type 1 shows a CountySendTaskFragment under
 * another. In both cases the fragment is reused when its class-name tag is found and is then given
 * the type. The toolbar has a back icon and, on the right, an add icon that opens
 * CreateNewTaskActivity for either type.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.mvp.ui.task.fragment.CountyOtherTaskFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.CountySendTaskFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class CountyOtherTaskActivity extends HBaseActivity {
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * -1 means no type was sent; the value also stays -1 when the extra is present but is not an
     * int.
     */
    private int type = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_county_other_task;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(toolbar);
        ivRight.setImageResource(R.mipmap.ic_add_task);
        ToolbarUtil.setLeftBackIcon(this, toolbar, R.mipmap.ic_back);
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", -1);
        }

        // Any other value, including the -1 default, matches neither branch, so no fragment is
        // added and no title is set here.
        if (type == 0) {
            setTitle("关闭的任务");
            currentFragment = findFragment(CountyOtherTaskFragment.class.getName());
            if (null == currentFragment) {
                addFragment(R.id.fragment_county_other_task, CountyOtherTaskFragment.newInstance(), CountyOtherTaskFragment.class.getName());
            }
            ((CountyOtherTaskFragment) currentFragment).setType(type);
        } else if (type == 1) {
            setTitle("已发的任务");
            currentFragment = findFragment(CountySendTaskFragment.class.getName());
            if (null == currentFragment) {
                addFragment(R.id.fragment_county_other_task, CountySendTaskFragment.newInstance(), CountySendTaskFragment.class.getName());
            }
            ((CountySendTaskFragment) currentFragment).setType(type);
        }
    }

    /**
     * Only iv_right is handled; the other bound toolbar views get no click handling in this class.
     */
    @OnClick({R.id.iv_right})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                openCreateNewTask();
                break;
        }
    }

    /**
     * Starts the create screen by explicit class with no extras, so that screen does not receive
     * this screen's type.
     */
    private void openCreateNewTask() {
        Intent intent = new Intent();
        intent.setClass(this, CreateNewTaskActivity.class);
        startActivity(intent);
    }


}
