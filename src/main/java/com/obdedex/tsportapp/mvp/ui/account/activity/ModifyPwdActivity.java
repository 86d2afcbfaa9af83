/*
 * Opens the change-password screen. The optional "pwd" extra is read into a field, the toolbar
 * gets its title and a back icon, and a ModifyPwdFragment built with that value is placed in the
 * fragment_login container.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.obdedex.tsportapp.mvp.ui.account.fragment.ModifyPwdFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

/**
 * Change-password screen hosting ModifyPwdFragment. The "pwd" extra (the initial password on a
 * first boot) is handed to the fragment; it is absent when opened from the settings.
 */
public class ModifyPwdActivity extends HBaseActivity {

    private String pwd = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean readArguments(Bundle bundle) {
        if (bundle != null) {
            // Bundle.getString returns null when the key is missing. So on the settings path pwd
            // stays null and the fragment receives null.
            pwd = bundle.getString("pwd");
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
        setTitle("修改密码");
        ToolbarUtil.setLeftBackIcon(this, toolbar, R.mipmap.ic_back);
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // A fragment already present under this tag is reused as it is. pwd therefore reaches only
        // a newly created fragment.
        currentFragment = findFragment(ModifyPwdFragment.class.getName());
        if (currentFragment == null)
            addFragment(R.id.fragment_login, ModifyPwdFragment.newInstance(pwd), ModifyPwdFragment.class.getName());
    }
}
