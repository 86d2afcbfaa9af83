/*
 * Screen for a task's details that hosts one TaskDetailFragment, passes it task ids from the
 * intent, and forwards taps on the right-hand toolbar icon to the fragment's showPopup. The ids go
 * through setters after the fragment is found or added, so each initFragment call hands them over
 * again. hideRightButton lets other code remove the icon.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskDetailFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class TaskDetailActivity extends HBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Copied from the parentId extra when present; otherwise it stays 0.
     */
    private long parentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }


    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        setTitle("任务详情");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
        ivRight.setImageResource(R.mipmap.ic_gengduo);
    }


    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        currentFragment = findFragment(TaskDetailFragment.class.getName());
        if (currentFragment == null) {
            addFragment(R.id.fragment_task_detail, TaskDetailFragment.newInstance(), TaskDetailFragment.class.getName());
        }

        // Each id is forwarded only when its extra exists, so the fragment's setters are not
        // called otherwise.
        if (getIntent().hasExtra("taskId")) {
            ((TaskDetailFragment) currentFragment).setTaskId(getIntent().getLongExtra("taskId", -1));
        }
        if (getIntent().hasExtra("parentId")) {
            parentId = getIntent().getLongExtra("parentId", -1);
            ((TaskDetailFragment) currentFragment).setExtraTaskId(parentId);
        }
    }

    @OnClick(R.id.iv_right)
    void onViewClicked(View view) {
        switch (view.getId()) {
            // Passes the tapped icon view itself to the fragment's popup method.
            case R.id.iv_right:
                ((TaskDetailFragment) currentFragment).showPopup(view);
                break;
            default:
                break;
        }
    }

    /**
     * GONE removes the icon and its space, and nothing in this class shows it again.
     */
    public void hideRightButton(){
        ivRight.setVisibility(View.GONE);
    }
}
