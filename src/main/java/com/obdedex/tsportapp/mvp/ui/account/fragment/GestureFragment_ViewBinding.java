/*
 * ButterKnife binder for GestureFragment: it sets the pattern view, indicator, prompt and
 * forget-gesture fields from the root view and routes clicks on the forget link to onViewClicked.
 * A missing view or wrong type makes construction throw. unbind clears all four fields and removes
 * the click listener, and a second unbind throws IllegalStateException.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.lock.LockPatternIndicator;
import net.dravator.lock.LockPatternView;
import net.dravator.wpy.R;

public class GestureFragment_ViewBinding implements Unbinder {
    private GestureFragment target;

    /**
     * Kept separately so unbind can remove the listener after the fragment's field has been
     * nulled.
     */
    private View tvForgetGesture;

    @UiThread
    public GestureFragment_ViewBinding(final GestureFragment target, View source) {
        this.target = target;

        target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
        target.lockPatternIndicator = Utils.findRequiredViewAsType(source, R.id.lockPatterIndicator, "field 'lockPatternIndicator'", LockPatternIndicator.class);
        target.tv_gesture_remind = Utils.findRequiredViewAsType(source, R.id.tv_gesture_remind, "field 'tv_gesture_remind'", TextView.class);
        // Looked up as a plain view and then cast; the error text names both the field and the
        // click method that need it.
        target.tvForgetGesture = Utils.castView(Utils.findRequiredView(source, R.id.tvForgetGesture, "field 'tvForgetGesture' and method 'onViewClicked'"), R.id.tvForgetGesture, "field 'tvForgetGesture'", TextView.class);
        tvForgetGesture = target.tvForgetGesture;
        // The debouncing listener keeps quick repeated taps from each opening the login screen.
        tvForgetGesture.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GestureFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any repeated unbind throw.
        this.target = null;

        target.lockPatternView = null;
        target.lockPatternIndicator = null;
        target.tv_gesture_remind = null;
        target.tvForgetGesture = null;

        // Removing the listener drops the anonymous class that holds the fragment.
        tvForgetGesture.setOnClickListener(null);
        tvForgetGesture = null;
    }
}
