/*
 * Binds VideoPlayFragment's player field to the view with that id, failing if the view is missing
 * or has the wrong type. unbind clears the field and the stored target, and calling it twice
 * throws IllegalStateException.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import net.dravator.wpy.R;

public class VideoPlayFragment_ViewBinding implements Unbinder {
  private VideoPlayFragment target;

  @UiThread
  public VideoPlayFragment_ViewBinding(VideoPlayFragment target, View source) {
    this.target = target;

    // The field must be set before initAnimations uses the player.
    target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.jcVideoPlayerStandard, "field 'jcVideoPlayerStandard'", JCVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.jcVideoPlayerStandard = null;
  }
}
