/*
 * Binds UserInfoFragment's views from its layout. The constructor looks up the six row layouts,
 * the header row and the avatar image. It sets debounced click listeners on the header and on rows
 * 5 and 6, and all three call target.onClick. unbind reverses this once, clearing the fragment's
 * fields and the three listeners; a second call throws.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  private View viewRlHeader;

  private View viewIncMyItem5;

  private View viewIncMyItem6;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout mismatch surfaces at bind time with the field named in the message.
    target.inc_my_item1 = Utils.findRequiredViewAsType(source, R.id.inc_my_item1, "field 'inc_my_item1'", RelativeLayout.class);
    target.inc_my_item2 = Utils.findRequiredViewAsType(source, R.id.inc_my_item2, "field 'inc_my_item2'", RelativeLayout.class);
    target.inc_my_item3 = Utils.findRequiredViewAsType(source, R.id.inc_my_item3, "field 'inc_my_item3'", RelativeLayout.class);
    target.inc_my_item4 = Utils.findRequiredViewAsType(source, R.id.inc_my_item4, "field 'inc_my_item4'", RelativeLayout.class);
    // Clickable rows are first found as plain views so the same reference can be kept for removing
    // the listener in unbind.
    view = Utils.findRequiredView(source, R.id.inc_my_item5, "field 'inc_my_item5' and method 'onClick'");
    target.inc_my_item5 = Utils.castView(view, R.id.inc_my_item5, "field 'inc_my_item5'", RelativeLayout.class);
    viewIncMyItem5 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another debounced click,
    // so a quick double tap does not open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.inc_my_item6, "field 'inc_my_item6' and method 'onClick'");
    target.inc_my_item6 = Utils.castView(view, R.id.inc_my_item6, "field 'inc_my_item6'", RelativeLayout.class);
    viewIncMyItem6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header, "field 'rl_header' and method 'onClick'");
    target.rl_header = Utils.castView(view, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    viewRlHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind hits the exception instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inc_my_item1 = null;
    target.inc_my_item2 = null;
    target.inc_my_item3 = null;
    target.inc_my_item4 = null;
    target.inc_my_item5 = null;
    target.inc_my_item6 = null;
    target.rl_header = null;
    target.iv_user_header = null;

    // Removing the listeners means the views no longer hold the fragment through their captured
    // target.
    viewIncMyItem5.setOnClickListener(null);
    viewIncMyItem5 = null;
    viewIncMyItem6.setOnClickListener(null);
    viewIncMyItem6 = null;
    viewRlHeader.setOnClickListener(null);
    viewRlHeader = null;
  }
}
