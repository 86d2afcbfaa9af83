/*
 * Assigns OpinionSendActivity's toolbar and right text view from the source view, and nulls both
 * again on unbind.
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

public class OpinionSendActivity_ViewBinding implements Unbinder {
  private OpinionSendActivity target;

  @UiThread
  public OpinionSendActivity_ViewBinding(OpinionSendActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from source or points to a view of another type; initViews
    // uses tvRight directly.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionSendActivity target = this.target;
    // Calling unbind a second time throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity without references to the unbound views.
    target.mToolBar = null;
    target.tvRight = null;
  }
}
