/*
 * ButterKnife binder that sets the activity's toolbar field from the given root view when
 * constructed and clears it on unbind. Only the first unbind succeeds; a second call throws
 * IllegalStateException.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

/**
 * 描述：用户信息修改
 */
public class UserInfoModifyActivity_ViewBinding implements Unbinder {
    private UserInfoModifyActivity target;

    @UiThread
    public UserInfoModifyActivity_ViewBinding(UserInfoModifyActivity target, View source) {
        this.target = target;
        // Throws if no view with this id exists or it is not a Toolbar; the quoted text names the
        // field in that error.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoModifyActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the field is what makes a repeated unbind throw.
        this.target = null;
        target.mToolBar = null;
    }
}
