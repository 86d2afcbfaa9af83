/*
 * Holds Glide's singleton and a RequestManager bound to one context; each request method starts a
 * new ImageRequest of the chosen type.
 */
package com.dravator.xinhuasdk.imageloader.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Starts requests on Glide's RequestManager for a context.
 */
public class ImageRequests {

    private final Glide glide;
    private final RequestManager requestManager;

    ImageRequests(Context context) {
        glide = Glide.get(context);
        requestManager = Glide.with(context);
    }

    /**
     * Loads the model as a Drawable. A null model shows the fallback (or error) drawable.
     */
    public ImageRequest load(Object model) {
        return new ImageRequest(requestManager.load(model));
    }

    /**
     * A request made here has no model yet; call load on the returned request before into.
     */
    public ImageRequest asGif() {
        return new ImageRequest(requestManager.asGif());
    }

    public ImageRequest asBitmap() {
        return new ImageRequest(requestManager.asBitmap());
    }

    public void trimMemory(int level) {
        glide.trimMemory(level);
    }

    /**
     * Glide requires clearMemory to be called on the main thread.
     */
    public void clearMemory() {
        glide.clearMemory();
    }
}
