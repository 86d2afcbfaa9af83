/*
 * Binds the fragment's views found under the source view to its fields. The three clickable
 * layouts (task object, end time and send button) all forward their clicks to the one
 * target.onViewClicked method. The binding keeps its own references to those three views, so
 * unbind() can still detach their listeners after it has cleared the fragment's fields. unbind()
 * must be called only once.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class AppendTaskFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which also uses it to detect a second call.
   */
  private AppendTaskFragment target;

  /**
   * These three view fields are kept apart from the target's fields because unbind() nulls the
   * target's fields before it removes the listeners through these references.
   */
  private View rlTaskObjLayoutView;

  private View rlEndTimeLayoutView;

  private View tvSendTaskView;

  @UiThread
  public AppendTaskFragment_ViewBinding(final AppendTaskFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when source has no view with this id or the view is not of the
    // given class, so the layout must contain every id bound here.
    target.etTaskInfo = Utils.findRequiredViewAsType(source, R.id.etTaskInfo, "field 'etTaskInfo'", EditText.class);
    target.ivTaskObjRight = Utils.findRequiredViewAsType(source, R.id.ivTaskObjRight, "field 'ivTaskObjRight'", ImageView.class);
    target.tvTaskObj = Utils.findRequiredViewAsType(source, R.id.tvTaskObj, "field 'tvTaskObj'", TextView.class);
    // The lookup and the cast are two separate steps because this one view both fills the field
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.rlTaskObjLayout, "field 'rlTaskObjLayout' and method 'onViewClicked'");
    target.rlTaskObjLayout = Utils.castView(view, R.id.rlTaskObjLayout, "field 'rlTaskObjLayout'", RelativeLayout.class);
    rlTaskObjLayoutView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap calls onViewClicked only once. The fragment tells the three sources apart
    // by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivEndTimeRight = Utils.findRequiredViewAsType(source, R.id.ivEndTimeRight, "field 'ivEndTimeRight'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlEndTimeLayout, "field 'rlEndTimeLayout' and method 'onViewClicked'");
    target.rlEndTimeLayout = Utils.castView(view, R.id.rlEndTimeLayout, "field 'rlEndTimeLayout'", RelativeLayout.class);
    rlEndTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTaskTotalTip = Utils.findRequiredViewAsType(source, R.id.tvTaskTotalTip, "field 'tvTaskTotalTip'", TextView.class);
    target.etTaskTotal = Utils.findRequiredViewAsType(source, R.id.etTaskTotal, "field 'etTaskTotal'", EditText.class);
    target.rlTaskTotalLayout = Utils.findRequiredViewAsType(source, R.id.rlTaskTotalLayout, "field 'rlTaskTotalLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlImgs = Utils.findRequiredViewAsType(source, R.id.rlImgs, "field 'rlImgs'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The send button follows the same pattern and goes to the same handler as the two layouts
    // above.
    view = Utils.findRequiredView(source, R.id.tvSendTask, "field 'tvSendTask' and method 'onViewClicked'");
    target.tvSendTask = Utils.castView(view, R.id.tvSendTask, "field 'tvSendTask'", TextView.class);
    tvSendTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind() throws
    // instead of running against stale fields.
    AppendTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTaskInfo = null;
    target.ivTaskObjRight = null;
    target.tvTaskObj = null;
    target.rlTaskObjLayout = null;
    target.ivEndTimeRight = null;
    target.tvEndTime = null;
    target.rlEndTimeLayout = null;
    target.tvTaskTotalTip = null;
    target.etTaskTotal = null;
    target.rlTaskTotalLayout = null;
    target.recyclerView = null;
    target.rlImgs = null;
    target.scrollView = null;
    target.tvSendTask = null;

    // Removing the listeners releases the anonymous classes that hold the target.
    rlTaskObjLayoutView.setOnClickListener(null);
    rlTaskObjLayoutView = null;
    rlEndTimeLayoutView.setOnClickListener(null);
    rlEndTimeLayoutView = null;
    tvSendTaskView.setOnClickListener(null);
    tvSendTaskView = null;
  }
}
