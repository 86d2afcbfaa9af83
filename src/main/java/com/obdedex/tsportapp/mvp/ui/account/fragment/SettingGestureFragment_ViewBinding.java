/*
 * Connects SettingGestureFragment's switch and modify-gesture row to the inflated layout, and
 * sends clicks on the row to target.onClick. The switch gets no listener here because the fragment
 * sets its own in initViews. unbind clears both fields and the row's listener.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class SettingGestureFragment_ViewBinding implements Unbinder {
  private SettingGestureFragment target;

  /**
   * Only the row is kept, because it is the only view here that gets a listener.
   */
  private View rlModGestureView;

  @UiThread
  public SettingGestureFragment_ViewBinding(final SettingGestureFragment target, View source) {
    this.target = target;

    View view;
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rl_mod_gesture, "field 'rl_mod_gesture' and method 'onClick'");
    target.rl_mod_gesture = Utils.castView(view, R.id.rl_mod_gesture, "field 'rl_mod_gesture'", RelativeLayout.class);
    rlModGestureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingGestureFragment target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
    target.rl_mod_gesture = null;

    rlModGestureView.setOnClickListener(null);
    rlModGestureView = null;
  }
}
