/*
 * Connects MyFragment to its inflated layout. The constructor looks up every view the fragment's
 * fields name, assigns them, and attaches a debounced click listener that forwards to
 * MyFragment.onClick to each menu row and the avatar. Those clickable views are also kept in
 * private fields, so that unbind can detach their listeners after clearing the fragment's
 * references. Build one binding per inflated view and call unbind exactly once, because a second
 * call throws.
 */
package com.obdedex.tsportapp.mvp.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

/**
 * Holds the bound fragment and the clickable views between construction and unbind.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which also uses it to detect a repeated call.
     */
    private MyFragment target;

    /**
     * Each clickable view is kept here because unbind must reach the same View to remove its
     * listener after the fragment's field has already been set to null.
     */
    private View item1View;

    private View item2View;

    private View item3View;

    private View item4View;

    private View itemScoreView;

    private View userHeaderView;

    private View item5View;

    private View mediaView;

    /**
     * Must run on the UI thread, and source is the root of the fragment's inflated layout. An id
     * missing from that root makes the lookup throw, with the field name in the message.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeft'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
        // Clickable rows are found first as plain Views so the same reference can take a listener,
        // then cast to the field's type. A view of another type fails the cast, with the field
        // named in the message.
        view = Utils.findRequiredView(source, R.id.inc_my_item1, "field 'inc_my_item1' and method 'onClick'");
        target.inc_my_item1 = Utils.castView(view, R.id.inc_my_item1, "field 'inc_my_item1'", RelativeLayout.class);
        item1View = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until the main thread
        // runs the re-enable posted by the first click, so a quick double tap starts one screen. v
        // is the tapped view, and onClick switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.inc_my_item2, "field 'inc_my_item2' and method 'onClick'");
        target.inc_my_item2 = Utils.castView(view, R.id.inc_my_item2, "field 'inc_my_item2'", RelativeLayout.class);
        item2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.inc_my_item3, "field 'inc_my_item3' and method 'onClick'");
        target.inc_my_item3 = Utils.castView(view, R.id.inc_my_item3, "field 'inc_my_item3'", RelativeLayout.class);
        item3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.inc_my_item4, "field 'inc_my_item4' and method 'onClick'");
        target.inc_my_item4 = Utils.castView(view, R.id.inc_my_item4, "field 'inc_my_item4'", RelativeLayout.class);
        item4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.inc_my_item_score, "field 'inc_my_item_score' and method 'onClick'");
        target.inc_my_item_score = Utils.castView(view, R.id.inc_my_item_score, "field 'inc_my_item_score'", RelativeLayout.class);
        itemScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_header, "field 'iv_user_header' and method 'onClick'");
        target.iv_user_header = Utils.castView(view, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
        userHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views get neither a listener nor a private field.
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
        view = Utils.findRequiredView(source, R.id.inc_my_item5, "field 'inc_my_item5' and method 'onClick'");
        target.inc_my_item5 = Utils.castView(view, R.id.inc_my_item5, "field 'inc_my_item5'", RelativeLayout.class);
        item5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.inc_my_media, "field 'inc_my_media' and method 'onClick'");
        target.inc_my_media = Utils.castView(view, R.id.inc_my_media, "field 'inc_my_media'", RelativeLayout.class);
        mediaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The section containers are only found and typed here; MyFragment.applyRole changes their
        // visibility.
        target.llScoreLayout = Utils.findRequiredViewAsType(source, R.id.llScoreLayout, "field 'llScoreLayout'", LinearLayout.class);
        target.llOpinionLayout = Utils.findRequiredViewAsType(source, R.id.llOpinionLayout, "field 'llOpinionLayout'", LinearLayout.class);
        target.llNoticeLayout = Utils.findRequiredViewAsType(source, R.id.llNoticeLayout, "field 'llNoticeLayout'", LinearLayout.class);
        target.llMediaLayout = Utils.findRequiredViewAsType(source, R.id.llMediaLayout, "field 'llMediaLayout'", LinearLayout.class);
        target.llSettingLayout = Utils.findRequiredViewAsType(source, R.id.llSettingLayout, "field 'llSettingLayout'", LinearLayout.class);
    }

    /**
     * Once this returns, the fragment's view fields are null, so MyFragment code that touches them
     * must not run until a new binding exists.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // Clearing target before anything else makes every later call fail here, instead of
        // reaching the already nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.tvTitle = null;
        target.inc_my_item1 = null;
        target.inc_my_item2 = null;
        target.inc_my_item3 = null;
        target.inc_my_item4 = null;
        target.inc_my_item_score = null;
        target.iv_user_header = null;
        target.tv_username = null;
        target.tv_department = null;
        target.inc_my_item5 = null;
        target.inc_my_media = null;
        target.llScoreLayout = null;
        target.llOpinionLayout = null;
        target.llNoticeLayout = null;
        target.llMediaLayout = null;
        target.llSettingLayout = null;

        // Each listener captured the fragment when it was created, so detaching it drops that
        // reference from the view, and the stored View is released after that.
        item1View.setOnClickListener(null);
        item1View = null;
        item2View.setOnClickListener(null);
        item2View = null;
        item3View.setOnClickListener(null);
        item3View = null;
        item4View.setOnClickListener(null);
        item4View = null;
        itemScoreView.setOnClickListener(null);
        itemScoreView = null;
        userHeaderView.setOnClickListener(null);
        userHeaderView = null;
        item5View.setOnClickListener(null);
        item5View = null;
        mediaView.setOnClickListener(null);
        mediaView = null;
    }
}
