/*
 * Binds UserInfoModifyFragment's views. The constructor finds the clear icon and the edit text and
 * wires a debounced click on the icon to target.onClick. unbind clears both fields and the
 * listener, and it throws if called a second time.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class UserInfoModifyFragment_ViewBinding implements Unbinder {
  private UserInfoModifyFragment target;

  private View viewIvClear;

  @UiThread
  public UserInfoModifyFragment_ViewBinding(final UserInfoModifyFragment target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here at bind time, with the field named in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoModifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_clear = null;
    target.editText = null;

    // Removing the listener drops the icon's reference to the fragment held through target.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
