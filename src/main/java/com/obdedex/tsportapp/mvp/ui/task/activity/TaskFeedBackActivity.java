/*
 * Hosts the task feedback screen. It sets up the toolbar with a fixed title and a back icon. It
 * then places one TaskFeedBackFragment in its container, built from the task id, enabled flag and
 * time status passed in the launching intent.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskFeedBackFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class TaskFeedBackActivity extends HBaseActivity {
  @BindView(R.id.toolbar)
  Toolbar mToolBar;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_task_feedback;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    setSupportActionBar(mToolBar);
    setTitle("任务反馈");
    ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
  }

  @Override
  public void setupComponent(ActivityComponent activityComponent) {
  }

  @Override
  public void initFragment(Bundle savedInstanceState) {
    super.initFragment(savedInstanceState);
    // Looking the fragment up by its class-name tag first means a fragment restored after
    // recreation is reused instead of being stacked under a second copy.
    currentFragment = findFragment(TaskFeedBackFragment.class.getName());
    if (currentFragment == null) {
      // Missing extras default to 0, so a launch without taskId yields a fragment for task 0 with
      // enabled and timeStatus both 0.
      addFragment(R.id.fragment_task_feedback, TaskFeedBackFragment.newInstance(getIntent().getLongExtra("taskId", 0),Integer.valueOf(getIntent().getIntExtra("enabled", 0)),Integer.valueOf(getIntent().getIntExtra("timeStatus", 0))), TaskFeedBackFragment.class.getName());
    }
  }

}
