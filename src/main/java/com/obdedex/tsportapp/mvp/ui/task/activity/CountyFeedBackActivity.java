/*
 * Task feedback screen that shows a CountyFeedBackFragment under a toolbar with a fixed title and
 * a back icon. The intent values go into the fragment's factory rather than into setters. They are
 * therefore read only when no fragment with the class-name tag exists yet.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.task.fragment.CountyFeedBackFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class CountyFeedBackActivity extends HBaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_feedback;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        setTitle("任务反馈");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        currentFragment = findFragment(CountyFeedBackFragment.class.getName());
        if (null == currentFragment) {
            // A missing extra becomes 0, so taskId, enabled and timeStatus can each arrive as 0. A
            // fragment that is reused keeps the values it was created with.
            addFragment(R.id.fragment_task_feedback,
                    CountyFeedBackFragment.newInstance(getIntent().getLongExtra("taskId", 0),
                            getIntent().getIntExtra("enabled", 0),
                            getIntent().getIntExtra("timeStatus", 0)),
                    CountyFeedBackFragment.class.getName());
        }
    }
}
