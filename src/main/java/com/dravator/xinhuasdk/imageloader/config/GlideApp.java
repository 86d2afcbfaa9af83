/*
 * Static entry that wraps Glide for a context; each with call creates a fresh ImageRequests.
 */
package com.dravator.xinhuasdk.imageloader.config;

import android.content.Context;

/**
 * Entry point to the hand-written request classes over Glide.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static ImageRequests with(Context context) {
        return new ImageRequests(context);
    }
}
