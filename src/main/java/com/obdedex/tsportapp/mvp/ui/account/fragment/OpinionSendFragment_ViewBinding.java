/*
 * Binds the form's views by id into the fragment's fields and routes debounced clicks on the
 * add-link icon to onViewClicked. unbind sets those fields back to null and removes the click
 * listener, and a second unbind throws IllegalStateException.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class OpinionSendFragment_ViewBinding implements Unbinder {
  private OpinionSendFragment target;

  @UiThread
  public OpinionSendFragment_ViewBinding(OpinionSendFragment target, View source) {
    this.target = target;

    View view;
    target.etOpinionTitle = Utils.findRequiredViewAsType(source, R.id.etOpinionTitle, "field 'etOpinionTitle'", EditText.class);
    target.etOpinionDes = Utils.findRequiredViewAsType(source, R.id.etOpinionDes, "field 'etOpinionDes'", EditText.class);
    target.etOpinionLink = Utils.findRequiredViewAsType(source, R.id.etOpinionLink, "field 'etOpinionLink'", EditText.class);
    // The message names both the field and the handler, so a missing view reports what it was
    // needed for.
    view = Utils.findRequiredView(source, R.id.ivAddOpinionLink, "field 'ivAddOpinionLink' and method 'onViewClicked'");
    target.ivAddOpinionLink = Utils.castView(view, R.id.ivAddOpinionLink, "field 'ivAddOpinionLink'", ImageView.class);
    // Kept so unbind can detach the click listener after the fragment's fields are cleared.
    addLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linkRecyclerView = Utils.findRequiredViewAsType(source, R.id.linkRecyclerView, "field 'linkRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionSendFragment target = this.target;
    // A cleared target marks a binding that was already undone, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOpinionTitle = null;
    target.etOpinionDes = null;
    target.etOpinionLink = null;
    target.ivAddOpinionLink = null;
    target.linkRecyclerView = null;

    addLinkView.setOnClickListener(null);
    addLinkView = null;
  }

  private View addLinkView;
}
