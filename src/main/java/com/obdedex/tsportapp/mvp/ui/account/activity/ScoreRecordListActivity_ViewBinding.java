/*
 * Assigns ScoreRecordListActivity's mToolBar from the source view, and releases it on unbind.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class ScoreRecordListActivity_ViewBinding implements Unbinder {
  private ScoreRecordListActivity target;

  @UiThread
  public ScoreRecordListActivity_ViewBinding(ScoreRecordListActivity target, View source) {
    this.target = target;

    // Throws if R.id.toolbar is missing from source or is not a Toolbar, so the activity never
    // proceeds with a null toolbar.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreRecordListActivity target = this.target;
    // Repeated unbind calls throw, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
