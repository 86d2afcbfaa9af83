/*
 * ButterKnife binder for MessageDetailActivity: on construction it sets the toolbar field from the
 * root view, failing if the view is missing or not a Toolbar. unbind clears that field and throws
 * if called a second time.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
    private MessageDetailActivity target;

    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
        this.target = target;
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // target was nulled above, so any later unbind hits the IllegalStateException.
        target.mToolBar = null;
    }
}
