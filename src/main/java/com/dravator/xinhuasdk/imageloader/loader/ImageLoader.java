/*
 * Contract for loading an image described by an ImageConfig and for trimming or clearing the image
 * memory cache.
 */
package com.dravator.xinhuasdk.imageloader.loader;

import android.content.Context;

import com.dravator.xinhuasdk.imageloader.config.ImageConfig;

public interface ImageLoader {

    void loadImage(ImageConfig request);

    void setCacheSize(Context context, int max);

    void clearCache(Context context);
}
