/*
 * Pages a ViewPager through a fixed list of prebuilt views. Each view is added to the container
 * when its page is instantiated and removed when the page is destroyed. Pages are found again by
 * an "item" plus position tag, so a view already in the container is returned as it is rather than
 * added twice.
 */
package com.obdedex.tsportapp.mvp.ui.task.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.obdedex.tsportapp.mvp.model.entity.TaskStaticsBean;

import java.util.List;

public class TaskStaticsPagerAdapter extends PagerAdapter {

    private List<TaskStaticsBean> staticsList = null;
    private List<View> views = null;

    public TaskStaticsPagerAdapter(List<View> views, List<TaskStaticsBean> staticsList) {
        this.views = views;
        this.staticsList = staticsList;
    }

    @Override
    public int getCount() {
        return getViewCount();
    }

    public int getViewCount() {
        // A null view list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the View itself as the page
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View mView;
        // Position 2, for example, looks for tag "item2". If that view is found it is reused;
        // otherwise views.get(2) is tagged and added.
        if (container.findViewWithTag("item" + position) != null)
            mView = container.findViewWithTag("item" + position);

        else {
            mView = views.get(position);
            mView.setTag("item" + position);

            container.addView(mView);
        }

        return mView;
    }
}
