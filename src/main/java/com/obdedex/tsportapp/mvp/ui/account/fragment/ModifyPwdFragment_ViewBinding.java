/*
 * Attaches ModifyPwdFragment's three password fields, its submit button and the old-password row
 * to an inflated layout, and routes submit clicks to ModifyPwdFragment.onClick. unbind reverses
 * this and clears the button's listener.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class ModifyPwdFragment_ViewBinding implements Unbinder {
    private ModifyPwdFragment target;

    /**
     * Kept so unbind can remove the submit button's click listener.
     */
    private View btnSubmitView;

    @UiThread
    public ModifyPwdFragment_ViewBinding(final ModifyPwdFragment target, View source) {
        this.target = target;

        View view;
        target.et_pwd_1 = Utils.findRequiredViewAsType(source, R.id.et_pwd_1, "field 'et_pwd_1'", EditText.class);
        target.et_pwd_2 = Utils.findRequiredViewAsType(source, R.id.et_pwd_2, "field 'et_pwd_2'", EditText.class);
        target.et_pwd_3 = Utils.findRequiredViewAsType(source, R.id.et_pwd_3, "field 'et_pwd_3'", EditText.class);
        // The submit button uses the id btn_login_submit, the same id as on the login layout.
        view = Utils.findRequiredView(source, R.id.btn_login_submit, "field 'btn_submit' and method 'onClick'");
        target.btn_submit = Utils.castView(view, R.id.btn_login_submit, "field 'btn_submit'", Button.class);
        btnSubmitView = view;
        // The debouncing listener ignores a repeat tap that arrives before the previous one is
        // handled, so one click sends one change request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The row is required even though initViews may hide it afterwards.
        target.rl_pwd_1 = Utils.findRequiredViewAsType(source, R.id.rl_pwd_1, "field 'rl_pwd_1'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPwdFragment target = this.target;
        // Unbinding twice throws; each binding is cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_pwd_1 = null;
        target.et_pwd_2 = null;
        target.et_pwd_3 = null;
        target.btn_submit = null;
        target.rl_pwd_1 = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
