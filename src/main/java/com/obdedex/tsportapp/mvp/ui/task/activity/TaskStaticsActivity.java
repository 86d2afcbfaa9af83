/*
 * Shows task statistics by inflating the activity_login layout and placing a TaskStaticsFragment
 * in its fragment_login container. The remaining overrides only defer to the base activity or do
 * nothing.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.os.Bundle;

import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskStaticsFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class TaskStaticsActivity extends HBaseActivity {


  @Override
  protected boolean isDelayInit(Bundle savedInstanceState) {
    return super.isDelayInit(savedInstanceState);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
  }

  @Override
  public void setupComponent(ActivityComponent activityComponent) {

  }

  @Override
  public void initFragment(Bundle savedInstanceState) {
    super.initFragment(savedInstanceState);
    // The tag lookup reuses a fragment kept across recreation instead of adding a duplicate into
    // the same container.
    currentFragment = findFragment(TaskStaticsFragment.class.getName());
    if (currentFragment == null) {
      addFragment(R.id.fragment_login, TaskStaticsFragment.newInstance(), TaskStaticsFragment.class.getName());
    }
  }
}
