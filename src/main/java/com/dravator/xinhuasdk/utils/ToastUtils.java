/*
 * Keeps the application context in a static field so toasts can be shown from anywhere. init must
 * run before the first show, because until then the field is null.
 */
package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Short toasts without a Context at the call site; HBaseApplication calls init at start.
 */
public final class ToastUtils {
    private static Context context;

    private ToastUtils() {
    }

    public static void init(Context appContext) {
        // The application context is stored, never an activity, so the static field does not keep
        // a finished activity alive.
        context = appContext.getApplicationContext();
    }

    public static void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(@StringRes int resId) {
        show(context.getString(resId));
    }

    /**
     * showToast and showShort are aliases of show(String) and also use the short duration.
     */
    public static void showToast(String message) {
        show(message);
    }

    public static void showShort(String message) {
        show(message);
    }
}
