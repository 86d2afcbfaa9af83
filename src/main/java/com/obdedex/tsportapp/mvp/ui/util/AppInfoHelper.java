/*
 * Lazy singleton that returns the app's version name through AppUtils and turns a null into an
 * empty string.
 */
package com.obdedex.tsportapp.mvp.ui.util;

import android.content.Context;

import com.dravator.xinhuasdk.utils.AppUtils;

/**
 * Reads this app's package information.
 */
public class AppInfoHelper {

    /**
     * The field is volatile so that a thread which sees a non-null instance also sees it fully
     * built, as the double-checked locking in getInstance requires.
     */
    private static volatile AppInfoHelper instance = null;

    private AppInfoHelper() {
    }

    public static AppInfoHelper getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads from each creating an instance.
        if (instance == null) {
            synchronized (AppInfoHelper.class) {
                if (instance == null) {
                    instance = new AppInfoHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The manifest's versionName, or "" when the package can't be read.
     */
    public String getVersionName(Context context) {
        String name = AppUtils.getVersionName(context);
        return name == null ? "" : name;
    }
}
