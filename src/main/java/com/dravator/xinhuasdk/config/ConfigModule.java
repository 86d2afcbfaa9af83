/*
 * Contract for each manifest-declared module: HBaseApplication calls the three register methods
 * during attachBaseContext, then configureNetwork during onCreate.
 */
package com.dravator.xinhuasdk.config;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.dravator.xinhuasdk.base.lifecycle.AppLifecycles;
import com.dravator.xinhuasdk.inject.module.GlobalConfigModule;

import java.util.List;

/**
 * App configuration, declared in the manifest as meta-data with the value "ConfigModule".
 */
public interface ConfigModule {
    /**
     * All modules fill one shared builder, so a later module overwrites an earlier module's
     * values.
     */
    void configureNetwork(Context context, GlobalConfigModule.Builder builder);

    void registerAppLifecycles(Context context, List<AppLifecycles> lifecycles);

    void registerActivityCallbacks(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void registerFragmentCallbacks(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
