/*
 * Bare search screen that inflates activity_search and leaves component and fragment setup empty,
 * so everything it shows comes from that layout and the base activity.
 */
package com.obdedex.tsportapp.mvp.ui.search.activity;

import android.os.Bundle;

import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class SearchActivity extends HBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    public void initFragment(Bundle savedInstanceState) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
