/*
 * Connects MessageDetailFragment's view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view, checks its type and assigns it to
 * the matching fragment field. unbind detaches the fragment and sets every field back to null, and
 * it may run only once per binding.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class MessageDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; it is set to null by unbind, which also marks the
   * binding as cleared.
   */
  private MessageDetailFragment target;

  /**
   * Runs on the UI thread, after the layout holding every listed id has been inflated.
   */
  @UiThread
  public MessageDetailFragment_ViewBinding(MessageDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from the layout or
    // its view is not of the requested class.
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tvMessageTitle, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tvMessageTime, "field 'tvMessageTime'", TextView.class);
    target.llTagLayout = Utils.findRequiredViewAsType(source, R.id.llTagLayout, "field 'llTagLayout'", LinearLayout.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tvTaskTitle, "field 'tvTaskTitle'", TextView.class);
    target.tvTaskContent = Utils.findRequiredViewAsType(source, R.id.tvTaskContent, "field 'tvTaskContent'", TextView.class);
    target.tvTaskDetail = Utils.findRequiredViewAsType(source, R.id.tvTaskDetail, "field 'tvTaskDetail'", TextView.class);
    target.tvTaskLink = Utils.findRequiredViewAsType(source, R.id.tvTaskLink, "field 'tvTaskLink'", TextView.class);
    target.llTaskLayout = Utils.findRequiredViewAsType(source, R.id.llTaskLayout, "field 'llTaskLayout'", LinearLayout.class);
    target.recyclerViewOpinion = Utils.findRequiredViewAsType(source, R.id.recyclerViewOpinion, "field 'recyclerViewOpinion'", RecyclerView.class);
    target.llOpinionLayout = Utils.findRequiredViewAsType(source, R.id.llOpinionLayout, "field 'llOpinionLayout'", LinearLayout.class);
    target.tvScoreContent = Utils.findRequiredViewAsType(source, R.id.tvScoreContent, "field 'tvScoreContent'", TextView.class);
    target.tvLookTaskDetail = Utils.findRequiredViewAsType(source, R.id.tvLookTaskDetail, "field 'tvLookTaskDetail'", TextView.class);
    target.tvLookScoreDetail = Utils.findRequiredViewAsType(source, R.id.tvLookScoreDetail, "field 'tvLookScoreDetail'", TextView.class);
    target.llScoreLayout = Utils.findRequiredViewAsType(source, R.id.llScoreLayout, "field 'llScoreLayout'", LinearLayout.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tvNoticeTitle, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tvNoticeContent, "field 'tvNoticeContent'", TextView.class);
    target.recyclerViewNotice = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotice, "field 'recyclerViewNotice'", RecyclerView.class);
    target.llNoticeLayout = Utils.findRequiredViewAsType(source, R.id.llNoticeLayout, "field 'llNoticeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the fields can still be cleared after this.target
    // has been set to null.
    MessageDetailFragment target = this.target;
    // A second call finds no target and throws, which makes double unbinding an error and not a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the view tree once the layout
    // is gone.
    target.tvMessageTitle = null;
    target.tvMessageTime = null;
    target.llTagLayout = null;
    target.tvTaskTitle = null;
    target.tvTaskContent = null;
    target.tvTaskDetail = null;
    target.tvTaskLink = null;
    target.llTaskLayout = null;
    target.recyclerViewOpinion = null;
    target.llOpinionLayout = null;
    target.tvScoreContent = null;
    target.tvLookTaskDetail = null;
    target.tvLookScoreDetail = null;
    target.llScoreLayout = null;
    target.tvNoticeTitle = null;
    target.tvNoticeContent = null;
    target.recyclerViewNotice = null;
    target.llNoticeLayout = null;
  }
}
