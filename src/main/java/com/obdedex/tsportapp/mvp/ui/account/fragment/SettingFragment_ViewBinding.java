/*
 * Connects SettingFragment's annotated fields and its onClick handler to views in the inflated
 * layout. The constructor looks up each required id, fills the two fields and sends clicks from
 * five views to target.onClick. unbind reverses every step so the fragment is no longer referenced
 * by the views. DebouncingOnClickListener filters rapid repeated taps, so a double tap does not
 * run onClick twice.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * This field is null after unbind, and unbind uses that to detect a second call.
   */
  private SettingFragment target;

  /**
   * The clicked views are kept here so unbind can remove their listeners; the four rows have no
   * field on the target.
   */
  private View btnLoginOutView;

  private View rlPwd1View;

  private View rlPwd2View;

  private View rlPwd3View;

  private View rlPwd4View;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btn_login_out' and method 'onClick'");
    target.btn_login_out = Utils.castView(view, R.id.btn_login_out, "field 'btn_login_out'", Button.class);
    btnLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The version label only needs a reference and gets no click listener.
    target.tv_current_version = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tv_current_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pwd_1, "method 'onClick'");
    rlPwd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd_2, "method 'onClick'");
    rlPwd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd_3, "method 'onClick'");
    rlPwd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd_4, "method 'onClick'");
    rlPwd4View = view;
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
    SettingFragment target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_login_out = null;
    target.tv_current_version = null;

    // The anonymous listeners hold the fragment, so clearing them lets the fragment be collected
    // even while the views still exist.
    btnLoginOutView.setOnClickListener(null);
    btnLoginOutView = null;
    rlPwd1View.setOnClickListener(null);
    rlPwd1View = null;
    rlPwd2View.setOnClickListener(null);
    rlPwd2View = null;
    rlPwd3View.setOnClickListener(null);
    rlPwd3View = null;
    rlPwd4View.setOnClickListener(null);
    rlPwd4View = null;
  }
}
