package com.obdedex.tsportapp.mvp.ui.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads this app's package information.
 */
public class AppInfoHelper {

    private static volatile AppInfoHelper instance = null;

    private AppInfoHelper() {
    }

    public static AppInfoHelper getInstance() {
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
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
