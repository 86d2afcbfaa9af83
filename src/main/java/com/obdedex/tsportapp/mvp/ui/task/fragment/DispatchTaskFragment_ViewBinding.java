/*
 * Binds the eight view fields of DispatchTaskFragment from its layout and routes clicks on the
 * score row, the object row and the dispatch button to onViewClicked. The constructor looks up
 * each view by id, which throws when a required view is absent or has the wrong type. It keeps the
 * three clickable views so unbind can detach their listeners. unbind sets every field to null and
 * detaches the listeners; a second call throws.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class DispatchTaskFragment_ViewBinding implements Unbinder {
  private DispatchTaskFragment target;

  private View view2131755346;

  private View view2131755288;

  private View view2131755350;

  @UiThread
  public DispatchTaskFragment_ViewBinding(final DispatchTaskFragment target, View source) {
    this.target = target;

    View view;
    target.ivTaskScoreRight = Utils.findRequiredViewAsType(source, R.id.ivTaskScoreRight, "field 'ivTaskScoreRight'", ImageView.class);
    target.tvTaskScore = Utils.findRequiredViewAsType(source, R.id.tvTaskScore, "field 'tvTaskScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTaskScoreLayout, "field 'rlTaskScoreLayout' and method 'onViewClicked'");
    target.rlTaskScoreLayout = Utils.castView(view, R.id.rlTaskScoreLayout, "field 'rlTaskScoreLayout'", RelativeLayout.class);
    // Kept so unbind can remove this listener later.
    view2131755346 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not open the popup
    // or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.ivTaskObjRight = Utils.findRequiredViewAsType(source, R.id.ivTaskObjRight, "field 'ivTaskObjRight'", ImageView.class);
    target.tvTaskObj = Utils.findRequiredViewAsType(source, R.id.tvTaskObj, "field 'tvTaskObj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTaskObjLayout, "field 'rlTaskObjLayout' and method 'onViewClicked'");
    target.rlTaskObjLayout = Utils.castView(view, R.id.rlTaskObjLayout, "field 'rlTaskObjLayout'", RelativeLayout.class);
    view2131755288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDispatchTask, "field 'tvDispatchTask' and method 'onViewClicked'");
    target.tvDispatchTask = Utils.castView(view, R.id.tvDispatchTask, "field 'tvDispatchTask'", TextView.class);
    view2131755350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchTaskFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTaskScoreRight = null;
    target.tvTaskScore = null;
    target.rlTaskScoreLayout = null;
    target.vDivider = null;
    target.ivTaskObjRight = null;
    target.tvTaskObj = null;
    target.rlTaskObjLayout = null;
    target.tvDispatchTask = null;

    // Detaching the listeners stops the views from referring back to the fragment through the
    // click callbacks.
    view2131755346.setOnClickListener(null);
    view2131755346 = null;
    view2131755288.setOnClickListener(null);
    view2131755288 = null;
    view2131755350.setOnClickListener(null);
    view2131755350 = null;
  }
}
