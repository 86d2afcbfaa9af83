/*
 * Hosts the personal information screen. It inflates activity_user_info, gives the toolbar a fixed
 * title and back icon, and places a UserInfoFragment in the fragment_login container.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.account.fragment.UserInfoFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class UserInfoActivity extends HBaseActivity {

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
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registering the toolbar first means the setTitle call that follows updates this toolbar.
        setSupportActionBar(mToolBar);
        setTitle("个人信息");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // A user info fragment found under this tag is reused, so only one is added to the
        // container.
        currentFragment = findFragment(UserInfoFragment.class.getName());
        if (currentFragment == null)
            addFragment(R.id.fragment_login, UserInfoFragment.newInstance(), UserInfoFragment.class.getName());
    }

}
