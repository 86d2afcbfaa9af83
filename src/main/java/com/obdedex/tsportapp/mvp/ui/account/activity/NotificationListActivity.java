/*
 * Hosts the sent-notification list screen. It supplies the layout, sets up a flat toolbar with a
 * fixed title and a back icon, and places a NotificationListFragment in the fragment_login
 * container. The only state held here is the bound toolbar and the inherited currentFragment.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.account.fragment.NotificationListFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class NotificationListActivity extends HBaseActivity {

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
        // The toolbar is registered as the support action bar first, so the next line's
        // getSupportActionBar refers to this toolbar.
        setSupportActionBar(mToolBar);
        getSupportActionBar().setElevation(0);
        // View.setElevation exists only from API 21, so older devices get only the action bar
        // setting above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mToolBar.setElevation(0);
        }
        setTitle("已发通知");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // A fragment already registered under this class-name tag is reused, and a new one is
        // added only when the lookup returns null.
        currentFragment = findFragment(NotificationListFragment.class.getName());
        if (currentFragment == null)
            addFragment(R.id.fragment_login, NotificationListFragment.newInstance(), NotificationListFragment.class.getName());
    }

}
