/*
 * Connects CommonTaskFeedBackActivity to its layout. It fills the toolbar and right-label fields
 * and attaches a debouncing click listener to the right icon that calls onViewClick. The icon is
 * held only here and not in the activity, so unbind can still remove its listener.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class CommonTaskFeedBackActivity_ViewBinding implements Unbinder {
  private CommonTaskFeedBackActivity target;

  private View viewIvRight;

  @UiThread
  public CommonTaskFeedBackActivity_ViewBinding(final CommonTaskFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The icon has no field in the activity, so the error text names only the method that needs
    // it.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClick'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTaskFeedBackActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tvRight = null;

    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
