/*
 * Task handling screen that hosts a CommonTaskFeedBackFragment and submits it from the toolbar's
 * right icon. The task id from the intent is kept in taskId and also handed to the fragment. A
 * click only calls the fragment's submit, so any checking or sending happens there. After each
 * click the icon is disabled for 1500 ms.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.mvp.ui.task.fragment.CommonTaskFeedBackFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

/**
 * Task handling screen reusing activity_create_new_task; the right label reads "send" and the
 * right icon area, laid over it, submits.
 */
public class CommonTaskFeedBackActivity extends HBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Stays 0 when the intent has no "taskId", and becomes -1 when that extra exists but is not a
     * long.
     */
    private long taskId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_new_task;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        setTitle("任务处理");
        tvRight.setText("发送");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        currentFragment = findFragment(CommonTaskFeedBackFragment.class.getName());
        if (null == currentFragment) {
            addFragment(R.id.fragment_create_new_task, CommonTaskFeedBackFragment.newInstance(), CommonTaskFeedBackFragment.class.getName());
        }
        if (getIntent().hasExtra("taskId")) {
            taskId = getIntent().getLongExtra("taskId", -1);
            ((CommonTaskFeedBackFragment) currentFragment).setTaskId(taskId);
        }
    }

    @OnClick({R.id.iv_right})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                ((CommonTaskFeedBackFragment) currentFragment).submit();
                // Block repeated submits until the delay has passed
                final View clickView = view;
                clickView.setClickable(false);
                // A Handler created here posts to the calling thread's looper, which is the main
                // thread for a click, so clickability comes back on the UI thread. Taps at 0 ms
                // and 800 ms submit once, and a tap at 1600 ms submits again.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        clickView.setClickable(true);
                    }
                }, 1500);
                break;
        }
    }
}
