/*
 * Static helpers that read the app's version, the login state, the device model and the screen
 * size from the Context and the platform.
 */
package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * App and device facts sent with requests.
 */
public final class AppUtils {

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private AppUtils() {
    }

    /**
     * The versionName from the manifest; "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether a login token is saved (true while logged in).
     */
    public static boolean getToken(Context context) {
        // Reads the saved "lastLoginToken" string through PreferenceUtils; TextUtils.isEmpty
        // treats both null and an empty string as no token.
        return !TextUtils.isEmpty(PreferenceUtils.getString(context, "lastLoginToken", ""));
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static int getScreenWidth(Context context) {
        // The values are in pixels for the current configuration, so width and height swap when
        // the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
