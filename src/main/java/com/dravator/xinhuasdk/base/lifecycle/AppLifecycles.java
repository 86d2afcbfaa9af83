/*
 * Hooks a module adds to HBaseApplication's list; attachBaseContext runs before the shared
 * component exists, and onCreate runs after it is built.
 */
package com.dravator.xinhuasdk.base.lifecycle;

import android.app.Application;
import android.content.Context;

/**
 * Application lifecycle hooks a ConfigModule registers; HBaseApplication calls them.
 */
public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
