/*
 * Shows one message's details: sets the toolbar title and back icon, adds MessageDetailFragment
 * once, and then, if the launching intent carries "message_id", hands that id to the fragment
 * through setTaskId. The id step runs after the fragment lookup, so both a new fragment and one
 * kept across recreation receive it.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity.message;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.obdedex.tsportapp.mvp.ui.account.fragment.message.MessageDetailFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

/**
 * 描述：信息详情
 */

public class MessageDetailActivity extends HBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    /**
     * Set only when the intent has a "message_id" extra; otherwise it stays 0.
     */
    private long messageId; //消息主键ID

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        setTitle("消息详情");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // The class-name tag lets a fragment kept after recreation be found instead of adding a
        // duplicate.
        currentFragment = findFragment(MessageDetailFragment.class.getName());
        if (currentFragment == null) {
            addFragment(R.id.fragment_message_detail,MessageDetailFragment.newInstance(), MessageDetailFragment.class.getName());
        }

        // The -1 default applies only when the extra exists but is not a long, since hasExtra has
        // already confirmed the key.
        if (getIntent().hasExtra("message_id")){
            messageId = getIntent().getLongExtra("message_id", -1L);
            ((MessageDetailFragment)currentFragment).setTaskId(messageId);
        }
    }
}
