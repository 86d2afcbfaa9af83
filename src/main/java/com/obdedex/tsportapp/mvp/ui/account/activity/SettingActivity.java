/*
 * Hosts the settings screen. It gives the toolbar a fixed title and back icon, and adds a
 * SettingFragment to the fragment_login container of the activity_login layout.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.account.fragment.SettingFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class SettingActivity extends HBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @Override
    public void setupComponent(ActivityComponent appComponent) {
    }

    @Override
    protected boolean readArguments(Bundle bundle) {

        return super.readArguments(bundle);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Setting the support action bar first directs the following setTitle to this toolbar.
        setSupportActionBar(mToolBar);
        setTitle("设置");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // A settings fragment already registered under this tag is reused; only a null lookup
        // leads to addFragment.
        currentFragment = findFragment(SettingFragment.class.getName());
        if (currentFragment == null)
            addFragment(R.id.fragment_login, SettingFragment.newInstance(), SettingFragment.class.getName());
    }

}
