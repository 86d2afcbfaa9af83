/*
 * Binds the fragment's pager field to the view with the viewPage id. unbind() clears that field,
 * and a second call throws.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdedex.tsportapp.mvp.ui.widget.PhotoViewPager;

import net.dravator.wpy.R;

public class AttachmentLookFragment_ViewBinding implements Unbinder {
  private AttachmentLookFragment target;

  @UiThread
  public AttachmentLookFragment_ViewBinding(AttachmentLookFragment target, View source) {
    this.target = target;

    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", PhotoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because the target field is cleared first, a repeated unbind() fails fast with
    // IllegalStateException.
    AttachmentLookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
  }
}
