/*
 * Wires four views of CommonTaskMainFragment's layout, three filter bars and the back arrow, to
 * its onViewClicked, and removes those listeners on unbind. Each listener passes the clicked view
 * along, so onViewClicked has to tell the four apart by id.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class CommonTaskMainFragment_ViewBinding implements Unbinder {
    private CommonTaskMainFragment target;

    /**
     * These views are kept only so that unbind can detach their listeners.
     */
    private View stateFilterView;
    private View typeFilterView;
    private View progressFilterView;
    private View backView;

    @UiThread
    public CommonTaskMainFragment_ViewBinding(final CommonTaskMainFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, naming onViewClicked, if this id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.llTaskStateFliterLayout, "method 'onViewClicked'");
        stateFilterView = view;
        // DebouncingOnClickListener filters out clicks repeated in quick succession, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llTaskTypeFliterLayout, "method 'onViewClicked'");
        typeFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llTaskProgressFliterLayout, "method 'onViewClicked'");
        progressFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind twice throws; target is cleared before the listeners.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing each listener drops the anonymous listener's reference to target, which would
        // otherwise outlive the unbind.
        stateFilterView.setOnClickListener(null);
        stateFilterView = null;
        typeFilterView.setOnClickListener(null);
        typeFilterView = null;
        progressFilterView.setOnClickListener(null);
        progressFilterView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
