/*
 * Hosts a TestFragment under a toolbar with a fixed title and back icon, inside the fragment_login
 * container of the activity_login layout.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.account.fragment.TestFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class TestActivity extends HBaseActivity {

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
        // The toolbar is registered as the action bar before setTitle, so the title text appears
        // on it.
        setSupportActionBar(mToolBar);
        setTitle("测试接口页面,Alex专用");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // A fragment already present under this class-name tag is kept; a new TestFragment is
        // added only when the lookup returns null.
        currentFragment = findFragment(TestFragment.class.getName());
        if (currentFragment == null)
            addFragment(R.id.fragment_login, TestFragment.newInstance(), TestFragment.class.getName());
    }

}
