/*
 * Starts the login flow. readArguments copies the three launch extras into fields. initViews uses
 * isSettingGesture to decide whether the toolbar shows a back icon. initFragment passes all three
 * values on to a new LoginFragment.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.obdedex.tsportapp.mvp.push.PushItem;
import com.obdedex.tsportapp.mvp.ui.account.fragment.LoginFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

/**
 * Login screen hosting LoginFragment. Extras: "KEY_PUSH_ITEM" (handed on to the main screen),
 * "isSettingGesture" (opened from the gesture screen's "forgot gesture") and "forceRelogin"
 * (kicked out by a login elsewhere).
 */
public class LoginActivity extends HBaseActivity {

    PushItem pushItem = null;
    boolean isSettingGesture = false;
    boolean forceRelogin = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean readArguments(Bundle bundle) {
        // With no bundle, the fields keep their defaults: no push item and both flags false, which
        // is the plain login case. Missing keys fall back to the same defaults through the second
        // argument of getBoolean.
        if (bundle != null) {
            pushItem = (PushItem) bundle.getSerializable("KEY_PUSH_ITEM");
            isSettingGesture = bundle.getBoolean("isSettingGesture", false);
            forceRelogin = bundle.getBoolean("forceRelogin", false);
        }
        return super.readArguments(bundle);
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("登录");
        // Only the "forgot gesture" path can go back, to the gesture screen below.
        if (isSettingGesture) {
            ToolbarUtil.setLeftBackIcon(this, toolbar, R.mipmap.ic_back);
        } else {
            ToolbarUtil.setLeftBackVisible(this, toolbar, false);
        }
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // The three values are read only when a new fragment is created. A fragment found under
        // its tag keeps the arguments it was first built with.
        currentFragment = findFragment(LoginFragment.class.getName());
        if (currentFragment == null)
            addFragment(R.id.fragment_login, LoginFragment.newInstance(pushItem, isSettingGesture, forceRelogin), LoginFragment.class.getName());
    }
}
