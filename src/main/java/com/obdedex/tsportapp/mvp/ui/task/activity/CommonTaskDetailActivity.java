/*
 * Task detail screen with a fixed title and a back icon on the toolbar. It hosts a
 * CommonTaskDetailFragment, reusing one that already carries its class-name tag or else adding a
 * new one to the container. The task id from the launching intent is passed to that fragment.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.task.fragment.CommonTaskDetailFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class CommonTaskDetailActivity extends HBaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        setTitle("任务详情");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        currentFragment = findFragment(CommonTaskDetailFragment.class.getName());
        if (null == currentFragment) {
            addFragment(R.id.fragment_task_detail, CommonTaskDetailFragment.newInstance(), CommonTaskDetailFragment.class.getName());
        }
        // setTaskId runs only when "taskId" is present. The -1 fallback applies only if that extra
        // is not a long, for example when it was put as an int.
        if (getIntent().hasExtra("taskId")) {
            ((CommonTaskDetailFragment) currentFragment).setTaskId(getIntent().getLongExtra("taskId", -1));
        }
    }
}
