/*
 * Hosts the score record list. It sets up a toolbar with a fixed title and back icon, and places a
 * ScoreRecordListFragment in the fragment_login container of the activity_login layout.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.account.fragment.ScoreRecordListFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class ScoreRecordListActivity extends HBaseActivity {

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
        // The toolbar becomes the action bar before setTitle, so the title is shown on this
        // toolbar.
        setSupportActionBar(mToolBar);
        setTitle("积分记录");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // The lookup by class-name tag means an existing list fragment is reused, and a new one is
        // created only when none is found.
        currentFragment = findFragment(ScoreRecordListFragment.class.getName());
        if (currentFragment == null)
            addFragment(R.id.fragment_login, ScoreRecordListFragment.newInstance(), ScoreRecordListFragment.class.getName());
    }

}
