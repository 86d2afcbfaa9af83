/*
 * Binds CommonTaskFeedBackFragment's recyclerView and rlImgs fields to views in the inflated
 * layout, and nulls them again on unbind.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class CommonTaskFeedBackFragment_ViewBinding implements Unbinder {
    private CommonTaskFeedBackFragment target;

    @UiThread
    public CommonTaskFeedBackFragment_ViewBinding(CommonTaskFeedBackFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rlImgs = Utils.findRequiredViewAsType(source, R.id.rl_imgs, "field 'rlImgs'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonTaskFeedBackFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rlImgs = null;
    }
}
