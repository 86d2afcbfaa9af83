/*
 * Binds the toolbar views, the fragment container and the right-hand add icon of
 * CountyReceiveTaskMainActivity to that activity's fields, and routes clicks on the icon to
 * onViewClicked. Every lookup is required, so a layout missing any of these ids fails at bind time
 * with an exception naming the field. unbind clears the same fields, detaches the listener and can
 * run only once.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class CountyReceiveTaskMainActivity_ViewBinding implements Unbinder {
  private CountyReceiveTaskMainActivity target;

  /**
   * Held only so unbind can remove the listener it installs; the activity's ivRight field is
   * nulled separately.
   */
  private View viewIvRight;

  @UiThread
  public CountyReceiveTaskMainActivity_ViewBinding(final CountyReceiveTaskMainActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    // The listener captures target directly, so detaching it in unbind is what stops the view from
    // referring to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fragmentCountyReceiveTask = Utils.findRequiredViewAsType(source, R.id.fragment_county_receive_task, "field 'fragmentCountyReceiveTask'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountyReceiveTaskMainActivity target = this.target;
    // Guards against double unbinding: the first call nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvBack = null;
    target.tvToolbarTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.fragmentCountyReceiveTask = null;

    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
