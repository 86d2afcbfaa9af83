/*
 * Assigns OpinionReportActivity's toolbar and right-hand text view from the source view, and
 * clears both on unbind.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class OpinionReportActivity_ViewBinding implements Unbinder {
  private OpinionReportActivity target;

  @UiThread
  public OpinionReportActivity_ViewBinding(OpinionReportActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has the wrong type, so a
    // layout without either view fails at bind time.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionReportActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are nulled so the activity keeps no references to the views.
    target.mToolBar = null;
    target.tvRight = null;
  }
}
