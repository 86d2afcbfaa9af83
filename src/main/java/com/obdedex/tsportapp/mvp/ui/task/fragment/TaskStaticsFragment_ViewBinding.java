/*
 * Binds TaskStaticsFragment's viewPager field to the view with that id, failing if the view is
 * missing or has the wrong type. unbind clears both the field and the stored target, so a second
 * call throws IllegalStateException.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class TaskStaticsFragment_ViewBinding implements Unbinder {
  private TaskStaticsFragment target;

  @UiThread
  public TaskStaticsFragment_ViewBinding(TaskStaticsFragment target, View source) {
    this.target = target;

    // The field must be set before the fragment's pager code runs.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskStaticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.viewPager = null;
  }
}
