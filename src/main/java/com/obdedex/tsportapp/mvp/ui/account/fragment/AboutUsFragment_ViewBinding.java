/*
 * ButterKnife binder for AboutUsFragment: on construction it sets tvVersionName from the root
 * view, failing if that view is missing or not a TextView. unbind clears the field once and throws
 * on any later call.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

/**
 * 描述：关于我们
 */

public class AboutUsFragment_ViewBinding implements Unbinder {
    private AboutUsFragment target;

    @UiThread
    public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
        this.target = target;
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a repeated unbind into an IllegalStateException.
        this.target = null;
        target.tvVersionName = null;
    }
}
