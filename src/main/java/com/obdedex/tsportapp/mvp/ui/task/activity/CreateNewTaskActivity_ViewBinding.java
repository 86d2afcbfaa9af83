/*
 * Binds the toolbar of CreateNewTaskActivity to its mToolBar field; the lookup throws if the
 * layout lacks that view, and unbind clears the field once, throwing on a repeat call.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class CreateNewTaskActivity_ViewBinding implements Unbinder {
  private CreateNewTaskActivity target;

  @UiThread
  public CreateNewTaskActivity_ViewBinding(CreateNewTaskActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
