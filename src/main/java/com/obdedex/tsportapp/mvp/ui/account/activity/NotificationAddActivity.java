/*
 * Hosts NotificationAddFragment under a toolbar titled "发布通知". The activity holds no form state
 * itself. It only forwards the toolbar's right-hand action to the fragment's confirmSubmit, which
 * validates the form and sends it.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.obdedex.tsportapp.mvp.ui.account.fragment.NotificationAddFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

/**
 * Screen for publishing a notice. The toolbar's "发布" action is handed to the hosted fragment.
 */
public class NotificationAddActivity extends HBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("发布通知");
        ToolbarUtil.setLeftBackIcon(this, toolbar, R.mipmap.ic_back);
        ToolbarUtil.setRightText(toolbar, "发布", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentFragment is set in initFragment. The null check drops a tap that comes
                // before a fragment is in place instead of throwing. The cast holds because
                // initFragment only ever looks up or adds a NotificationAddFragment under that
                // tag.
                if (currentFragment != null) {
                    ((NotificationAddFragment) currentFragment).confirmSubmit();
                }
            }
        });
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // Reuses a fragment already attached under this tag and otherwise adds a new one, so the
        // container holds a single form.
        currentFragment = findFragment(NotificationAddFragment.class.getName());
        if (currentFragment == null)
            addFragment(R.id.fragment_login, NotificationAddFragment.newInstance(), NotificationAddFragment.class.getName());
    }
}
