/*
 * Binds the toolbar view into TaskFeedBackActivity.mToolBar when constructed and clears it on
 * unbind. findRequiredViewAsType fails if the layout lacks a toolbar of that type, and a second
 * unbind throws IllegalStateException.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class TaskFeedBackActivity_ViewBinding implements Unbinder {
  private TaskFeedBackActivity target;

  @UiThread
  public TaskFeedBackActivity_ViewBinding(TaskFeedBackActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
