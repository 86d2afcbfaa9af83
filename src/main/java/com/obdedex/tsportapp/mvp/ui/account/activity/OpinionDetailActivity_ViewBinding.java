/*
 * Fills OpinionDetailActivity's mToolBar from the source view, and nulls it in unbind so the
 * activity no longer holds the toolbar view.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class OpinionDetailActivity_ViewBinding implements Unbinder {
  private OpinionDetailActivity target;

  @UiThread
  public OpinionDetailActivity_ViewBinding(OpinionDetailActivity target, View source) {
    this.target = target;

    // Fails with an exception if R.id.toolbar is absent from source or is not a Toolbar.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionDetailActivity target = this.target;
    // Guards against calling unbind twice; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
