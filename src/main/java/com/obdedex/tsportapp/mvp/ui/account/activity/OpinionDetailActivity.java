/*
 * Shows the detail of one reported item. It reads an optional OpinionsBean and a page_type int
 * from the launching intent and hands both to a new OpinionDetailFragment. The page type also
 * chooses the title: 1 switches it to the notification-detail title, and any other value leaves
 * the title from initViews.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionsBean;
import com.obdedex.tsportapp.mvp.ui.account.fragment.OpinionDetailFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class OpinionDetailActivity extends HBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    /**
     * Copied from the page_type extra in initFragment; it is 0 when the extra is absent.
     */
    int pageType=0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion_detail;
    }

    @Override
    public void setupComponent(ActivityComponent appComponent) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        setTitle("上报详情");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        currentFragment = findFragment(OpinionDetailFragment.class.getName());
        OpinionsBean bean=null;
        // Without the opinionsBean extra, bean stays null and the fragment is created with a null
        // bean.
        if(getIntent().hasExtra("opinionsBean")){
            bean=(OpinionsBean)getIntent().getSerializableExtra("opinionsBean");
        }
        pageType=getIntent().getIntExtra("page_type",0);
        // Extras are read on every call, but they reach a fragment only when none is found under
        // the tag; an existing fragment keeps whatever it was created with.
        if (currentFragment == null)
            addFragment(R.id.fragment_opinion_detail, OpinionDetailFragment.newInstance(pageType,bean), OpinionDetailFragment.class.getName());

        // Only page type 1 changes the title here.
        if(pageType==1){
            setTitle("通知详情");
        }
    }
}
