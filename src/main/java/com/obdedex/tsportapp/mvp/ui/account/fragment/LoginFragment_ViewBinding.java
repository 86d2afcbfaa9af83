/*
 * Attaches LoginFragment's view fields and its click handling to an inflated layout, and detaches
 * them in unbind. The constructor finds each view by id in source, stores it in the fragment's
 * field, and routes taps on the submit button and the eye icon to LoginFragment.onClick.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * Kept so unbind can remove the click listeners from the two clickable views.
     */
    private View btnLoginSubmitView;
    private View ivSeePwdView;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has another type, so the layout must contain all
        // six views.
        target.mLlLoginUsername = Utils.findRequiredViewAsType(source, R.id.rl_login_name, "field 'mLlLoginUsername'", RelativeLayout.class);
        target.mEtLoginUsername = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'mEtLoginUsername'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login_submit, "field 'btn_login_submit' and method 'onClick'");
        target.btn_login_submit = Utils.castView(view, R.id.btn_login_submit, "field 'btn_login_submit'", Button.class);
        btnLoginSubmitView = view;
        // The debouncing listener ignores a repeat tap that arrives before the previous one is
        // handled, so a quick double tap triggers one login.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlLoginPwd = Utils.findRequiredViewAsType(source, R.id.rl_login_pwd, "field 'mLlLoginPwd'", RelativeLayout.class);
        target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_see_pwd, "field 'iv_see_pwd' and method 'onClick'");
        target.iv_see_pwd = Utils.castView(view, R.id.iv_see_pwd, "field 'iv_see_pwd'", ImageView.class);
        ivSeePwdView = view;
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
        LoginFragment target = this.target;
        // A binding can be unbound only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlLoginUsername = null;
        target.mEtLoginUsername = null;
        target.btn_login_submit = null;
        target.mLlLoginPwd = null;
        target.mEtLoginPwd = null;
        target.iv_see_pwd = null;

        // Removing the listeners drops the views' references to the fragment.
        btnLoginSubmitView.setOnClickListener(null);
        btnLoginSubmitView = null;
        ivSeePwdView.setOnClickListener(null);
        ivSeePwdView = null;
    }
}
