/*
 * Shows the about screen. It sets up the toolbar with its title and back icon, then places
 * AboutUsFragment in the layout's fragment container.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.obdedex.tsportapp.mvp.ui.account.fragment.AboutUsFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

/**
 * About screen hosting AboutUsFragment (app version).
 */
public class AboutUsActivity extends HBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Injects nothing; the component is ignored.
     */
    @Override
    public void setupComponent(ActivityComponent activityComponent) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("关于我们");
        ToolbarUtil.setLeftBackIcon(this, toolbar, R.mipmap.ic_back);
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // Looks the fragment up by its class-name tag first. After recreation the restored
        // fragment is reused instead of a second copy being added.
        currentFragment = findFragment(AboutUsFragment.class.getName());
        if (currentFragment == null)
            addFragment(R.id.fragment_login, AboutUsFragment.newInstance(), AboutUsFragment.class.getName());
    }
}
