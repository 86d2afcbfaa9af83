/*
 * Shows the opinion report screen: a toolbar with a reporting title and a back icon, and an
 * OpinionReportFragment in the fragment_opinion_report container. Users whose role is anything
 * other than TOP_MGR also get a right-side toolbar text, and tapping it opens OpinionSendActivity
 * through goToSend. Top managers see no such action.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.config.UserRole;
import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionReportFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class OpinionReportActivity extends HBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion_report;
    }

    @Override
    public void setupComponent(ActivityComponent appComponent) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        setTitle("舆情上报");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);

        //不是顶层管理人有发送选项
        if(WEApplication.instance.getUserRole()!= UserRole.Role.TOP_MGR){
            // The listener only opens the send screen; nothing from the report fragment is passed
            // along.
            ToolbarUtil.setRightText(mToolBar, "立即上报", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToSend();

                }
            });
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        currentFragment = findFragment(OpinionReportFragment.class.getName());
        // A fragment already found under this tag is kept, so only one report fragment is added to
        // the container.
        if (currentFragment == null)
            addFragment(R.id.fragment_opinion_report, OpinionReportFragment.newInstance(), OpinionReportFragment.class.getName());
    }

    /**
     * Starts OpinionSendActivity with an explicit intent and no extras; this screen is not
     * finished, so back returns to it.
     */
    private void goToSend() {
        Intent intent = new Intent();
        intent.setClass(this, OpinionSendActivity.class);
        startActivity(intent);
    }
}
