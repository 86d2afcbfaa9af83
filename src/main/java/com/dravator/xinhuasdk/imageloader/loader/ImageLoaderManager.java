/*
 * Static entry point that holds one ImageLoaderImpl, created on first use, and forwards the cache
 * calls to it; config builders are made independently of that instance.
 */
package com.dravator.xinhuasdk.imageloader.loader;

import android.content.Context;

import com.dravator.xinhuasdk.imageloader.config.ImageConfig;

public class ImageLoaderManager {

    private static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null){
            instance = new ImageLoaderImpl();
        }
        return instance;
    }

    public static ImageConfig.Builder createBuilder(Context context) {
        return new ImageConfig.Builder(context);
    }

    public static void setCacheSize(Context context, int max) {
        getInstance().setCacheSize(context,max);
    }

    public static void clearCache(Context context) {
        getInstance().clearCache(context);
    }
}
