/*
 * Screen that hosts a single CountyReceiveTaskFragment under a toolbar, with a back icon on the
 * left and an add icon on the right that opens CreateNewTaskActivity. The overrides feed
 * HBaseActivity: getLayoutId supplies the layout, initViews styles the toolbar, and initFragment
 * attaches the fragment. Its view fields are filled by CountyReceiveTaskMainActivity_ViewBinding,
 * so they hold views only between binding and unbind.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.mvp.ui.task.fragment.CountyReceiveTaskFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class CountyReceiveTaskMainActivity extends HBaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.fragment_county_receive_task)
    FrameLayout fragmentCountyReceiveTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_county_receive_task_main;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(toolbar);
        setTitle("收到的任务");
        ivRight.setImageResource(R.mipmap.ic_add_task);
        ToolbarUtil.setLeftBackIcon(this, toolbar, R.mipmap.ic_back);

    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // Reuses a fragment already registered under its class name, as after a recreation, so a
        // second copy is not added on top of it.
        currentFragment = findFragment(CountyReceiveTaskFragment.class.getName());
        if (currentFragment == null) {
            addFragment(R.id.fragment_county_receive_task, CountyReceiveTaskFragment.newInstance(), CountyReceiveTaskFragment.class.getName());
        }
    }

    @OnClick(R.id.iv_right)
    void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the add icon is wired to this handler by the binding class; any other id falls
            // through and does nothing.
            case R.id.iv_right:
                launchCreateTask();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the task-creation screen with an explicit intent carrying no extras, and expects no
     * result back.
     */
    private void launchCreateTask() {
        Intent intent = new Intent();
        intent.setClass(this, CreateNewTaskActivity.class);
        startActivity(intent);
    }
}
