/*
 * Binds AttachmentLookActivity's toolbar field from the supplied root view; unbind nulls that
 * field and the stored target.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class AttachmentLookActivity_ViewBinding implements Unbinder {
  private AttachmentLookActivity target;

  @UiThread
  public AttachmentLookActivity_ViewBinding(AttachmentLookActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a Toolbar.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentLookActivity target = this.target;
    // Calling unbind twice throws, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
