/*
 * Screen for viewing screenshots that hosts one ImageGalleryFragment built from intent extras, and
 * forwards taps on the right-hand toolbar icon to the fragment's onMoreClick. Other code can hide
 * or show that icon through hideRightButton and showRightButton. The extras are read in
 * initFragment: task_id, department_id and mission_id default to -1, while enabled and timeStatus
 * default to 0.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.mvp.ui.task.fragment.ImageGalleryFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class ImageGalleryActivity extends HBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Set from intent extras in initFragment and used there only to build the fragment.
     */
    private int enabledFlag = 0;
    private int timeStatus = 0;
    private long missionId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_gallery;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        setTitle("查看截图");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);

        ivRight.setImageResource(R.mipmap.ic_gengduo);
    }


    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // The extras are read on every call, but they reach the fragment only when a new one is
        // created; a fragment found by tag keeps the values it was built with.
        enabledFlag = getIntent().getIntExtra("enabled", 0);
        timeStatus = getIntent().getIntExtra("timeStatus",0);
        missionId = getIntent().getLongExtra("mission_id",-1);
        currentFragment = findFragment(ImageGalleryFragment.class.getName());
        if (currentFragment == null) {
            addFragment(R.id.fragment_image_gallery,
                    ImageGalleryFragment.newInstance(
                            getIntent().getLongExtra("task_id", -1),
                            getIntent().getLongExtra("department_id",-1),
                            enabledFlag,timeStatus,missionId),
                    ImageGalleryFragment.class.getName());
        }
    }

    @OnClick(R.id.iv_right)
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                ((ImageGalleryFragment) currentFragment).onMoreClick(view);
                break;
            default:
                break;
        }
    }

    /**
     * GONE, unlike INVISIBLE, also frees the icon's space in the toolbar layout.
     */
    public void hideRightButton() {
        ivRight.setVisibility(View.GONE);
    }

    public void showRightButton(){
        ivRight.setVisibility(View.VISIBLE);
    }
}
