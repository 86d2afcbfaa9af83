/*
 * Shows task statistics as a looping ViewPager carousel. setupComponent injects the
 * TaskStaticsPresenter, and initAnimations asks it for statistics with the argument "-1". The
 * presenter answers through onTaskStatisticsLoaded, which builds one page view per item and pads
 * the list with a copy at each end. It then sets the adapter and a listener that jumps from either
 * padding page to the real page it copies. The viewPager field is filled by
 * TaskStaticsFragment_ViewBinding.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obdedex.tsportapp.component.DaggerTaskStaticsComponent;
import com.obdedex.tsportapp.di.module.TaskStaticsModule;
import com.obdedex.tsportapp.mvp.contract.TaskStaticsContract;
import com.obdedex.tsportapp.mvp.model.entity.TaskStaticsBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.presenter.TaskStaticsPresenter;
import com.obdedex.tsportapp.mvp.ui.task.adapter.TaskStaticsPagerAdapter;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

public class TaskStaticsFragment extends BaseFragment<TaskStaticsPresenter> implements TaskStaticsContract.View2 {
    public static TaskStaticsFragment newInstance() {
        TaskStaticsFragment fragment = new TaskStaticsFragment();
        return fragment;
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        DaggerTaskStaticsComponent.builder()
                .initialize(activityComponent)
                .taskStaticsModule(new TaskStaticsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_viewpager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        // The pager stays empty until the presenter calls onTaskStatisticsLoaded.
        presenter.loadTaskStatics(context, "-1");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void onTaskStatisticsLoaded(BaseResult<List<TaskStaticsBean>> result) {
        // A null result, a failed result, or an empty or null data list leaves the pager
        // untouched.
        if (result != null && result.isSuccess()) {
            final List<TaskStaticsBean> staticsList = result.getData();
            if (staticsList != null && staticsList.size() != 0) {
                // Pad both ends with the opposite end's item so that paging wraps around
                staticsList.add(0, staticsList.get(staticsList.size() - 1));
                staticsList.add(staticsList.get(1));
                List<View> viewList = new ArrayList<>();
                for (TaskStaticsBean item : staticsList) {
                    View view = LayoutInflater.from(context).inflate(R.layout.viewpager_item_task, null);

                    TextView tvOuter = (TextView) view.findViewById(R.id.tv_outer_oval);
                    TextView tvInner = (TextView) view.findViewById(R.id.tv_innter_oval);
                    TextView tvTaskName = (TextView) view.findViewById(R.id.tv_task_name);

                    // Type 1, type 2 and every other type each get their own pair of ring and oval
                    // backgrounds.
                    if (item.getTaskType() == 1) {
                        tvOuter.setBackgroundResource(R.drawable.circle_outer_blue_ring);
                        tvInner.setBackgroundResource(R.drawable.circle_inner_blue_full_oval);
                    } else if (item.getTaskType() == 2) {
                        tvOuter.setBackgroundResource(R.drawable.circle_outer_red_ring);
                        tvInner.setBackgroundResource(R.drawable.circle_inner_red_full_oval);
                    } else {
                        tvOuter.setBackgroundResource(R.drawable.circle_outer_purple_ring);
                        tvInner.setBackgroundResource(R.drawable.circle_inner_purple_full_oval);
                    }

                    tvTaskName.setText(item.getTaskName());
                    tvInner.setText(item.getStaticsData());

                    viewList.add(view);
                }
                // The adapter gets the views and the padded list, in the same order.
                viewPager.setAdapter(new TaskStaticsPagerAdapter(viewList, staticsList));
                viewPager.setPageTransformer(true, new com.zhy.magicviewpager.transformer.ScaleInTransformer());
                // Any list of two or more real items pads to at least 4, so the pager opens on
                // index 2. For [C, A, B, C, A] that is B, the second real item.
                if (staticsList != null && staticsList.size() >= 4) {
                    viewPager.setCurrentItem(2);
                }
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Jump from a padding page to the real page it mirrors
                        if (position == 0) {
                            viewPager.setCurrentItem(staticsList.size() - 2, false);
                        } else if (position == staticsList.size() - 1) {
                            viewPager.setCurrentItem(1, false);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        }
    }
}
