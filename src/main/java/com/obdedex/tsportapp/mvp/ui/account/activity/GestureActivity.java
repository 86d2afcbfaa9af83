/*
 * Hosts the gesture password screen. readArguments takes mode, password and title type from the
 * extras, initViews sets the toolbar title and back behaviour from them, and initFragment passes
 * the same three values to GestureFragment. The fragment reaches back through the public
 * backButton and setTitleText. Clicks on that button are forwarded to the fragment only when it
 * implements ResetListener.
 */
package com.obdedex.tsportapp.mvp.ui.account.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.obdedex.tsportapp.mvp.ui.account.fragment.GestureFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

/**
 * Gesture lock screen hosting GestureFragment. Extras: "gesture_set_mode" ("first", "reset",
 * "modify" or "check"), "pwd" (login password, first set-up only) and "title_type".
 * The toolbar's right text ("重设") lets the user redraw the first pattern.
 */
public class GestureActivity extends HBaseActivity {

    /**
     * Told when the user asks to redraw the first pattern.
     */
    public interface ResetListener {
        /**
         * Receives the clicked view from the toolbar button's listener.
         */
        void onReset(View view);

        /**
         * Clears the drawn pattern from the lock view.
         */
        void resetPattern();
    }

    /**
     * The "重设" action; GestureFragment shows it after the first drawing.
     */
    public TextView backButton;

    private Toolbar toolbar;
    /**
     * Stays null when no extras arrive. That selects the set-password branch in initViews and
     * normal back handling.
     */
    private String mode = null;
    private String pwd = null;
    /**
     * A value of 2 selects the modify title; any other value, including the default 0, gives the
     * set title.
     */
    private int titleType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected boolean readArguments(Bundle bundle) {
        // A null bundle leaves all three fields at their defaults.
        if (bundle != null) {
            mode = bundle.getString("gesture_set_mode");
            pwd = bundle.getString("pwd");
            titleType = bundle.getInt("title_type", 0);
        }
        return super.readArguments(bundle);
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The comparison starts from the constant, so a null mode falls to the else branch without
        // an exception.
        if ("check".equals(mode)) {
            setTitle("验证手势密码");
            // The check can't be left with back: it guards the app.
            ToolbarUtil.setLeftBackVisible(this, toolbar, false);
        } else {
            setTitle(titleType == 2 ? "修改手势密码" : "设置手势密码");
            ToolbarUtil.setLeftBackIcon(this, toolbar, R.mipmap.ic_back);
        }
        // The button starts invisible. A click does nothing unless the hosted fragment implements
        // ResetListener.
        backButton = (TextView) toolbar.findViewById(R.id.tv_right);
        backButton.setText("重设");
        backButton.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // instanceof is false for null, so a click before currentFragment is set is
                // ignored.
                if (currentFragment instanceof ResetListener) {
                    ((ResetListener) currentFragment).onReset(v);
                }
            }
        });
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        currentFragment = findFragment(GestureFragment.class.getName());
        if (currentFragment == null)
            addFragment(R.id.fragment_login, GestureFragment.newInstance(mode, pwd, titleType), GestureFragment.class.getName());
    }

    /**
     * Sets the activity title and also the toolbar's own title TextView when the layout has one.
     * It reads toolbar, so it must be called after initViews.
     */
    public void setTitleText(String title) {
        setTitle(title);
        TextView titleView = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * In check mode back moves the app to the background instead of skipping the check.
     */
    @Override
    public void onBackPressed() {
        if ("check".equals(mode)) {
            // Passing true moves the task back even when this activity is not the task's root.
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
