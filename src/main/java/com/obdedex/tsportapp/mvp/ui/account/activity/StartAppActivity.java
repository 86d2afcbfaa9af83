/*
 * Launch screen host. It takes an optional PushItem from its arguments bundle and passes it to a
 * StartAppFragment placed in the fragment_login container of activity_start_app. No toolbar is set
 * up and initViews does nothing.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.os.Bundle;

import com.obdedex.tsportapp.mvp.push.PushItem;
import com.obdedex.tsportapp.mvp.ui.account.fragment.StartAppFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class StartAppActivity extends HBaseActivity {

    /**
     * Stays null when the bundle is null or has no KEY_PUSH_ITEM entry, and the fragment then
     * receives null.
     */
    PushItem pushItem = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_app;

    }

    @Override
    protected boolean readArguments(Bundle bundle) {
        if (bundle != null) {
            pushItem = (PushItem) bundle.getSerializable("KEY_PUSH_ITEM");
        }

        return super.readArguments(bundle);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }


    @Override
    public void setupComponent(ActivityComponent appComponent) {

    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // The push item reaches the fragment only if readArguments set it before this call, and
        // only when a new fragment is created here.
        currentFragment = findFragment(StartAppFragment.class.getName());
        if (currentFragment == null)
            addFragment(R.id.fragment_login, StartAppFragment.newInstance(pushItem), StartAppFragment.class.getName());
    }
}
