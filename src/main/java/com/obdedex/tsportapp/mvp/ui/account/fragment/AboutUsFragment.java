/*
 * Shows the app's version name, read through AppInfoHelper, in a text view once initAnimations
 * runs; it needs no dependency injection.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.util.AppInfoHelper;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;

import net.dravator.wpy.R;

/**
 * 描述：关于我们
 */

public class AboutUsFragment extends BaseFragment {

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        // Runs after super.initAnimations, using the bound view and the base class's context
        // field.
        tvVersionName.setText(AppInfoHelper.getInstance().getVersionName(context));
    }
}
