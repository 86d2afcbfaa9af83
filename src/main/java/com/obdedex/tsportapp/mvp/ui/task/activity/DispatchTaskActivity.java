/*
 * Screen for dispatching a task that hosts one DispatchTaskFragment and hands it two values from
 * the launching intent: the task object under "task" and an int mode under "isAppend".
 * initFragment reads both extras, finds or adds the fragment, then passes the values on, so the
 * fragment receives them each time initFragment runs.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.ui.task.fragment.DispatchTaskFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class DispatchTaskActivity extends HBaseActivity {

    /**
     * Stays 0 unless the intent carries an isAppend extra; passed to the fragment as its task
     * mode.
     */
    private int appendFlag = 0;
    /**
     * Null unless the intent carries a serializable task extra, in which case the fragment
     * receives null.
     */
    private Dispatched_tasks task;

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dispatch_task;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        setTitle("派发任务");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        if (getIntent().hasExtra("task")) {
            task = (Dispatched_tasks) getIntent().getSerializableExtra("task");
        }
        if (getIntent().hasExtra("isAppend")) {
            appendFlag = getIntent().getIntExtra("isAppend", 0);
        }
        currentFragment = findFragment(DispatchTaskFragment.class.getName());
        if (currentFragment == null) {
            addFragment(R.id.fragment_diapatch_task, DispatchTaskFragment.newInstance(), DispatchTaskFragment.class.getName());
        }

        ((DispatchTaskFragment) currentFragment).setDispatchedTask(task);
        ((DispatchTaskFragment) currentFragment).setTaskMode(appendFlag);
    }
}
