/*
 * Assigns NotificationListActivity's mToolBar from the toolbar view inside the given source view,
 * and clears it again on unbind.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class NotificationListActivity_ViewBinding implements Unbinder {
  private NotificationListActivity target;

  @UiThread
  public NotificationListActivity_ViewBinding(NotificationListActivity target, View source) {
    this.target = target;

    // Throws if source has no R.id.toolbar or that view is not a Toolbar; the quoted field name is
    // used in the error message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
