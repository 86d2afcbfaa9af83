/*
 * Hosts a fragment for editing the user's phone number or email, chosen by the modifyType
 * argument. readArguments stores the type and phone, initViews sets up the toolbar with a back
 * icon and a "保存" right text, and initFragment adds the editing fragment once, passing it those
 * same two values.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.obdedex.tsportapp.mvp.ui.account.fragment.UserInfoModifyFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

/**
 * 描述：用户信息修改
 */
public class UserInfoModifyActivity extends HBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    /**
     * Assigned in initViews from the toolbar's tv_right view rather than bound by ButterKnife, and
     * public so code outside the activity can reach it.
     */
    public TextView rightTextView;

    /**
     * 1 selects the phone title; any other value selects the email title.
     */
    private int modifyType = 1;

    String phone = null;

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected boolean readArguments(Bundle bundle) {
        if (bundle!=null){
            // A missing key keeps 1 and a missing phone becomes "", but phone stays null when no
            // bundle was given at all.
            modifyType = bundle.getInt("modifyType",1);
            phone = bundle.getString("phone","");
        }
        return super.readArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        // For example, modifyType 2 gives the title "邮箱".
        setTitle(modifyType == 1? "手机号":"邮箱");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
        ToolbarUtil.setRightText(mToolBar, "保存", null);
        rightTextView = (TextView) mToolBar.findViewById(R.id.tv_right);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // A fragment found by its class-name tag, as after recreation, is reused so a second copy
        // is not added; a new one takes modifyType and phone, so readArguments must already have
        // run.
        currentFragment = findFragment(UserInfoModifyFragment.class.getName());
        if (currentFragment == null) {
            addFragment(R.id.fragment_login,UserInfoModifyFragment.newInstance(modifyType,phone),UserInfoModifyFragment.class.getName());
        }
    }

}
