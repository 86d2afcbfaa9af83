/*
 * ButterKnife binder for MessageListActivity: it sets the toolbar and right text fields from the
 * root view and routes clicks on the right text to the activity's onViewClicked. unbind clears
 * both fields, removes the click listener and throws if the bindings were already cleared.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    /**
     * Own reference to the clickable view, kept so unbind can remove the listener after the
     * target's field is nulled.
     */
    private View tvRight;

    @UiThread
    public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        // Looked up once as a plain View and then cast; the error text names both the field and
        // the method that depend on it.
        tvRight = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(tvRight, R.id.tv_right, "field 'tvRight'", TextView.class);
        // ButterKnife's debouncing listener keeps quick repeated taps from each reaching
        // onViewClicked.
        tvRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.tvRight = null;

        // Removing the listener drops the anonymous class that holds the activity.
        tvRight.setOnClickListener(null);
        tvRight = null;
    }
}
