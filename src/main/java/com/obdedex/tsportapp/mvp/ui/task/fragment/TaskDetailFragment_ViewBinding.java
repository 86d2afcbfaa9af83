/*
 * View binding for TaskDetailFragment. The constructor looks up the refresh layout and five text
 * buttons in the source view and stores them into the fragment's fields. It gives every button one
 * shared debouncing listener, which calls onViewClicked with the clicked view. The binding also
 * keeps its own reference to each button view so that unbind can remove the listeners. unbind
 * clears the fragment's fields and the listeners, and it may run only once for each binding.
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

/**
 * Binds the refresh layout and the bottom task buttons onto the fragment and routes button clicks
 * to onViewClicked.
 */
public class TaskDetailFragment_ViewBinding implements Unbinder {
    /**
     * This field is set to null by unbind, and a null target marks the binding as already
     * released.
     */
    private TaskDetailFragment target;

    /**
     * These views are kept apart from the fragment's fields so that unbind can still reach them
     * after it has nulled those fields.
     */
    private View sendTaskView;
    private View appendTaskView;
    private View appendSendTaskView;
    private View lookFeedbackView;
    private View taskCloseView;

    @UiThread
    public TaskDetailFragment_ViewBinding(final TaskDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view is not a
        // SmartRefreshLayout, so a layout mismatch fails at bind time rather than later.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // One listener is shared by all five buttons, and onViewClicked tells them apart by the
        // view passed in. Because it is debouncing, it filters out rapid repeated taps before they
        // reach onViewClicked.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        };
        // Each button goes through the same four steps: require the view, cast it into the
        // fragment field, keep the raw view for unbind, then attach the shared listener.
        view = Utils.findRequiredView(source, R.id.tvAppendSendTask, "field 'tvAppendSendTask' and method 'onViewClicked'");
        target.tvAppendSendTask = Utils.castView(view, R.id.tvAppendSendTask, "field 'tvAppendSendTask'", TextView.class);
        appendSendTaskView = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.tvAppendTask, "field 'tvAppendTask' and method 'onViewClicked'");
        target.tvAppendTask = Utils.castView(view, R.id.tvAppendTask, "field 'tvAppendTask'", TextView.class);
        appendTaskView = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.tvLookFeedback, "field 'tvLookFeedback' and method 'onViewClicked'");
        target.tvLookFeedback = Utils.castView(view, R.id.tvLookFeedback, "field 'tvLookFeedback'", TextView.class);
        lookFeedbackView = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.tvSendTask, "field 'tvSendTask' and method 'onViewClicked'");
        target.tvSendTask = Utils.castView(view, R.id.tvSendTask, "field 'tvSendTask'", TextView.class);
        sendTaskView = view;
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.tvTaskClose, "field 'tvTaskClose' and method 'onViewClicked'");
        target.tvTaskClose = Utils.castView(view, R.id.tvTaskClose, "field 'tvTaskClose'", TextView.class);
        taskCloseView = view;
        view.setOnClickListener(listener);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskDetailFragment target = this.target;
        // A second call to unbind fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.tvAppendSendTask = null;
        target.tvAppendTask = null;
        target.tvLookFeedback = null;
        target.tvSendTask = null;
        target.tvTaskClose = null;

        // The listeners are removed from the kept views so that the views no longer hold the
        // listener, which refers to the fragment.
        sendTaskView.setOnClickListener(null);
        sendTaskView = null;
        appendTaskView.setOnClickListener(null);
        appendTaskView = null;
        appendSendTaskView.setOnClickListener(null);
        appendSendTaskView = null;
        lookFeedbackView.setOnClickListener(null);
        lookFeedbackView = null;
        taskCloseView.setOnClickListener(null);
        taskCloseView = null;
    }
}
