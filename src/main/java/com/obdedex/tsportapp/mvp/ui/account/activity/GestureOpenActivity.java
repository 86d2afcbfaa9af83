/*
 * Shows the gesture-lock settings screen. It gives the toolbar the "手势密码" title and a back icon,
 * and puts a SettingGestureFragment into the fragment_login container of the shared login layout.
 * The fragment does the actual work.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.obdedex.tsportapp.mvp.ui.account.fragment.SettingGestureFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

/**
 * Gesture lock settings screen hosting SettingGestureFragment (switch on/off, change the gesture).
 */
public class GestureOpenActivity extends HBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Left empty because the activity has no injected members of its own.
     */
    @Override
    public void setupComponent(ActivityComponent activityComponent) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("手势密码");
        ToolbarUtil.setLeftBackIcon(this, toolbar, R.mipmap.ic_back);
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // Looking the fragment up by its class-name tag means a fragment that is already attached,
        // for example after the activity is recreated, is reused. Adding it every time would risk
        // a second copy in the container.
        currentFragment = findFragment(SettingGestureFragment.class.getName());
        if (currentFragment == null)
            addFragment(R.id.fragment_login, SettingGestureFragment.newInstance(), SettingGestureFragment.class.getName());
    }
}
