/*
 * Connects the fragment's finish tab, unfinished tab and notify entry to its onViewClicked handler
 * through debounced click listeners. It removes those listeners again on unbind.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class CountyFeedBackFragment_ViewBinding implements Unbinder {

    private CountyFeedBackFragment target;
    private View finishLayoutView;
    private View notFinishLayoutView;
    private View taskNotifyLayoutView;

    @UiThread
    public CountyFeedBackFragment_ViewBinding(final CountyFeedBackFragment target, View view) {

        this.target = target;

        // findRequiredView fails at bind time if the layout lacks this id; the string names the
        // handler for that failure message.
        finishLayoutView = Utils.findRequiredView(view, R.id.llFinishLayout, "method 'onViewClicked'");
        // DebouncingOnClickListener drops rapid repeat clicks and forwards the view, so
        // onViewClicked can switch on its id.
        finishLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        notFinishLayoutView = Utils.findRequiredView(view, R.id.llNotFinishLayout, "method 'onViewClicked'");
        notFinishLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        taskNotifyLayoutView = Utils.findRequiredView(view, R.id.llTaskNotifyLayout, "method 'onViewClicked'");
        taskNotifyLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {

        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        // Clearing the listeners stops the views from calling back into a fragment that has been
        // released.
        finishLayoutView.setOnClickListener(null);
        finishLayoutView = null;
        notFinishLayoutView.setOnClickListener(null);
        notFinishLayoutView = null;
        taskNotifyLayoutView.setOnClickListener(null);
        taskNotifyLayoutView = null;

    }
}
