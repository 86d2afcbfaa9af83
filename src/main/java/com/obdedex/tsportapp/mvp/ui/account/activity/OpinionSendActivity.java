/*
 * Hosts the send form for an opinion report. It places an OpinionSendFragment in its container and
 * adds a send text action to the toolbar. A tap on that action is forwarded to the fragment's
 * confirmSubmit, so submitting happens in the fragment and this activity only routes the tap.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionSendFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class OpinionSendActivity extends HBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tv_right)
    TextView tvRight;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion_send;
    }

    @Override
    public void setupComponent(ActivityComponent appComponent) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        setTitle("舆情上报");
        // The bound tv_right view gets the same label that setRightText applies below.
        tvRight.setText("发送");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
        ToolbarUtil.setRightText(mToolBar, "发送", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing while currentFragment is null. The cast expects the held
                // fragment to be an OpinionSendFragment, which is the type initFragment looks up
                // and adds under that class's tag.
                if(currentFragment!=null){
                    ((OpinionSendFragment)currentFragment).confirmSubmit();
                }
            }
        });
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        currentFragment = findFragment(OpinionSendFragment.class.getName());
        // A new form fragment is added only when none is registered under the tag, so one instance
        // serves the send action.
        if (currentFragment == null)
            addFragment(R.id.fragment_opinion_send, OpinionSendFragment.newInstance(), OpinionSendFragment.class.getName());
    }
}
