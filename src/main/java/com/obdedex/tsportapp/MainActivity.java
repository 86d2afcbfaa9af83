/*
 * Shows three tab fragments in one container and switches among them by hiding and showing, so
 * each tab keeps its state while another is on screen. readArguments takes the push item from the
 * launch extras, initViews restores the selected tab and wires up the radio group, and
 * initFragment reuses or creates the fragments and then routes the push. The selected index
 * survives recreation through onSaveInstanceState.
 */
package com.obdedex.tsportapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.config.UserRole;
import com.obdedex.tsportapp.mvp.push.PushItem;
import com.obdedex.tsportapp.mvp.ui.main.fragment.HomeFragment;
import com.obdedex.tsportapp.mvp.ui.main.fragment.MyFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.CommonTaskMainFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.CountyTaskMainFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskMainFragment;
import com.obdedex.tsportapp.mvp.ui.util.PushNavigator;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import net.dravator.wpy.R;

/**
 * Main screen: three tabs (home, the task list for the user's role, my) above a bottom tab bar.
 * A push item passed in "KEY_PUSH_ITEM" is routed by PushNavigator once the tabs are set up.
 */
public class MainActivity extends HBaseActivity {

    /**
     * Fragment tags indexed like tabs: 0 home, 1 task, 2 my. findFragment finds restored fragments
     * by these tags.
     */
    private static final String[] TAB_TAGS = {"main_tab_home", "main_tab_task", "main_tab_my"};

    PushItem pushItem = null;
    private final Fragment[] tabs = new Fragment[3];
    /**
     * Index into tabs of the fragment on screen; it is kept in step with currentFragment.
     */
    private int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean readArguments(Bundle bundle) {
        if (bundle != null) {
            // A push launch carries the item the push service put there; a bundle without it
            // leaves pushItem null.
            pushItem = (PushItem) bundle.getSerializable("KEY_PUSH_ITEM");
        }
        return super.readArguments(bundle);
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the tab the user was on, from the value onSaveInstanceState wrote under
            // "main_tab".
            currentTab = savedInstanceState.getInt("main_tab", 0);
        }
        RadioGroup tabBar = (RadioGroup) findViewById(R.id.rg_main_tab);
        // The button is checked before the listener is attached, so this does not call showTab.
        // Index 1 maps to the task button, 2 to my, and anything else to home.
        tabBar.check(currentTab == 1 ? R.id.rb_main_task : currentTab == 2 ? R.id.rb_main_my : R.id.rb_main_home);
        tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id falls back to the home tab, index 0.
                showTab(checkedId == R.id.rb_main_task ? 1 : checkedId == R.id.rb_main_my ? 2 : 0);
            }
        });
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // Fragments restored under their tags are reused; only missing tabs are created.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The loop reads currentTab, so it relies on initViews having already restored it;
        // otherwise a recreated screen would show home while another button is checked.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = findFragment(TAB_TAGS[i]);
            if (tabs[i] == null) {
                // createTab runs only for tags that are missing, so a restored task fragment keeps
                // the role it was created under.
                tabs[i] = createTab(i);
                transaction.add(R.id.fragment_main, tabs[i], TAB_TAGS[i]);
            }
            if (i == currentTab) {
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
        }
        // commit is asynchronous: the fragments are attached when the transaction runs, not when
        // commit returns.
        transaction.commit();
        currentFragment = tabs[currentTab];

        // Routing only on a fresh start keeps a recreated activity from opening the pushed screen
        // a second time.
        if (savedInstanceState == null && pushItem != null) {
            PushNavigator.navigateByPush(this, pushItem);
        }
    }

    /**
     * The task tab depends on the role: city managers, county managers and commenters each get
     * their own task list.
     */
    private Fragment createTab(int index) {
        if (index == 0) {
            return new HomeFragment();
        } else if (index == 2) {
            return new MyFragment();
        }
        // Reads the role from the application when the tab is created; any other role, including
        // null, gets the common task list.
        UserRole.Role role = WEApplication.instance.getUserRole();
        if (role == UserRole.Role.TOP_MGR) {
            return TaskMainFragment.newInstance();
        } else if (role == UserRole.Role.COUNTY_MGR) {
            return CountyTaskMainFragment.newInstance();
        }
        return CommonTaskMainFragment.newInstance();
    }

    private void showTab(int index) {
        // Selecting the tab that is already shown does nothing.
        if (index == currentTab) {
            return;
        }
        // Hiding and showing in one transaction swaps the tabs in a single step.
        getSupportFragmentManager().beginTransaction().hide(tabs[currentTab]).show(tabs[index]).commit();
        currentTab = index;
        currentFragment = tabs[index];
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("main_tab", currentTab);
    }
}
