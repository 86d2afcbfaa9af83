/*
 * Fills a CommonTaskFeedBackAdapter.ViewHolder's picture, delete icon, link field and divider from
 * one item view by id. Every view is required, so a row layout lacking any of them fails when the
 * holder is built. unbind nulls the four fields and forgets the holder, and calling it again
 * throws IllegalStateException.
 */
package com.obdedex.tsportapp.mvp.ui.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class CommonTaskFeedBackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonTaskFeedBackAdapter.ViewHolder target;

  @UiThread
  public CommonTaskFeedBackAdapter$ViewHolder_ViewBinding(CommonTaskFeedBackAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.etLink = Utils.findRequiredViewAsType(source, R.id.etLink, "field 'etLink'", EditText.class);
    // The divider is bound as a plain View, so no type cast is checked for it.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTaskFeedBackAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivDelete = null;
    target.etLink = null;
    target.vDivider = null;
  }
}
