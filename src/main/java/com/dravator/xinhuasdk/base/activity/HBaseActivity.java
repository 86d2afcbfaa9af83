/*
 * Base for the app's screens. onCreate runs a fixed sequence of hooks, and the view binding made
 * there is released in onDestroy. Subclasses supply the layout and inject themselves from the
 * application's component.
 */
package com.dravator.xinhuasdk.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base activity: reads its extras, shows getLayoutId(), binds views, injects itself, then calls
 * initViews and initFragment.
 */
public abstract class HBaseActivity extends RxAppCompatActivity {

    protected Fragment currentFragment;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    public abstract void setupComponent(ActivityComponent component);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the arguments are available to every later hook,
        // including getLayoutId.
        readArguments(getIntent().getExtras());
        setContentView(getLayoutId());
        // Binds only after setContentView, since the views must exist.
        unbinder = ButterKnife.bind(this);
        // The Application must implement App or this cast throws ClassCastException; the
        // AppComponent is passed as its ActivityComponent.
        setupComponent(((App) getApplication()).getAppComponent());
        // initViews sees bound and injected fields; initFragment runs after it.
        initViews(savedInstanceState);
        initFragment(savedInstanceState);
    }

    /**
     * Gets the intent extras (may be null) before the layout is set.
     */
    protected boolean readArguments(Bundle extras) {
        return true;
    }

    /**
     * Hook for subclasses; false by default.
     */
    protected boolean isDelayInit(Bundle savedInstanceState) {
        return false;
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initFragment(Bundle savedInstanceState) {
    }

    protected Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Adds the fragment under the tag and makes it the current one.
     */
    protected void addFragment(int containerId, Fragment fragment, String tag) {
        // commit is asynchronous, so currentFragment is set before the fragment is attached, and
        // findFragment(tag) may still return null right after this call.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commit();
        currentFragment = fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife returns Unbinder.EMPTY when the class has no bindings; that one is skipped,
        // and the field is cleared either way.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
    }
}
