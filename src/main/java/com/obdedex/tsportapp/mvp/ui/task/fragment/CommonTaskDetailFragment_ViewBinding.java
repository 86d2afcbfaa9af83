/*
 * Connects the fragment's view fields to its inflated layout. tvProcessTask and refreshLayout are
 * looked up, cast and assigned, and clicks on tvProcessTask go through a debouncing listener to
 * onViewclicked. unbind clears those fields and the listener. It works once, and any later call
 * throws IllegalStateException.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.dravator.wpy.R;

public class CommonTaskDetailFragment_ViewBinding implements Unbinder {
    private CommonTaskDetailFragment target;

    /**
     * Kept so that unbind can remove the click listener after the target's own field has been
     * cleared.
     */
    private View processTaskView;

    @UiThread
    public CommonTaskDetailFragment_ViewBinding(final CommonTaskDetailFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvProcessTask, "field 'tvProcessTask' and method 'onViewclicked'");
        target.tvProcessTask = Utils.castView(view, R.id.tvProcessTask, "field 'tvProcessTask'", TextView.class);
        processTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewclicked(clickedView);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonTaskDetailFragment target = this.target;
        // A null target means unbind has already run, so a second call fails here instead of
        // dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProcessTask = null;
        target.refreshLayout = null;

        processTaskView.setOnClickListener(null);
        processTaskView = null;
    }
}
