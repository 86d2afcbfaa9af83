/*
 * Binds AppendTaskActivity's toolbar field from the given root view and clears it in unbind, which
 * throws on a second call because the first call nulls target.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class AppendTaskActivity_ViewBinding implements Unbinder {
  private AppendTaskActivity target;

  @UiThread
  public AppendTaskActivity_ViewBinding(AppendTaskActivity target, View source) {
    this.target = target;

    // Fails at once if the layout has no view with this id or that view is not a Toolbar.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppendTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
