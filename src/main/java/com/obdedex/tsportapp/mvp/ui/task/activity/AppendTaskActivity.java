/*
 * Screen for appending to a task. It gives the toolbar a fixed title and a back icon, places an
 * AppendTaskFragment in its container and hands that fragment the task passed in the launching
 * intent. The fragment is reused when one already exists under its class-name tag.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.ui.task.fragment.AppendTaskFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class AppendTaskActivity extends HBaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_append_task;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        setTitle("追加任务");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        currentFragment = findFragment(AppendTaskFragment.class.getName());
        if (null == currentFragment) {
            addFragment(R.id.fragment_append_task, AppendTaskFragment.newInstance(), AppendTaskFragment.class.getName());
        }

        // The extra is optional, and without "task" the fragment gets no setTask call. The value
        // is cast to Dispatched_tasks, so callers must put a serialized object of that type under
        // this key.
        if (getIntent().hasExtra("task")) {
            ((AppendTaskFragment) currentFragment).setTask((Dispatched_tasks) getIntent().getSerializableExtra("task"));
        }
    }
}
