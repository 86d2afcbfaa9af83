/*
 * Chains options on one Glide RequestBuilder held in a raw-typed field, so it can serve Drawable,
 * GIF and Bitmap requests alike; into(view) starts the load. Each option call stores the builder
 * Glide returns, so the chain keeps working whether Glide returns the same builder or a copy.
 */
package com.dravator.xinhuasdk.imageloader.config;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Fluent wrapper over one Glide RequestBuilder. Each call changes this request and returns it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ImageRequest {

    // Raw, so any RequestBuilder type fits and a RequestListener<Object> can be attached.
    private RequestBuilder builder;

    ImageRequest(RequestBuilder<?> builder) {
        this.builder = builder;
    }

    public ImageRequest load(Object model) {
        builder = builder.load(model);
        return this;
    }

    public ImageRequest placeholder(int resId) {
        return apply(RequestOptions.placeholderOf(resId));
    }

    public ImageRequest error(int resId) {
        return apply(RequestOptions.errorOf(resId));
    }

    public ImageRequest fallback(int resId) {
        return apply(new RequestOptions().fallback(resId));
    }

    public ImageRequest centerCrop() {
        return apply(RequestOptions.centerCropTransform());
    }

    public ImageRequest fitCenter() {
        return apply(RequestOptions.fitCenterTransform());
    }

    public ImageRequest centerInside() {
        return apply(RequestOptions.centerInsideTransform());
    }

    // Glide first shows a copy loaded at this fraction of the size, for example 0.25 for a
    // quarter; Glide rejects values outside 0 to 1.
    public ImageRequest thumbnail(float sizeMultiplier) {
        builder = builder.thumbnail(sizeMultiplier);
        return this;
    }

    public ImageRequest override(int width, int height) {
        return apply(RequestOptions.overrideOf(width, height));
    }

    public ImageRequest diskCacheStrategy(DiskCacheStrategy strategy) {
        return apply(RequestOptions.diskCacheStrategyOf(strategy));
    }

    public ImageRequest priority(Priority priority) {
        return apply(RequestOptions.priorityOf(priority));
    }

    /**
     * The listener sees the loaded resource as an Object, whatever the request decodes to.
     */
    public ImageRequest listener(RequestListener<Object> listener) {
        builder = builder.listener(listener);
        return this;
    }

    // The transformations apply in the given order, each to the previous result.
    public ImageRequest transforms(Transformation<Bitmap>... transformations) {
        return apply(new RequestOptions().transforms(transformations));
    }

    public void into(ImageView view) {
        builder.into(view);
    }

    // Options merge into the builder; a later option of the same kind, such as fitCenter after
    // centerCrop, replaces the earlier one.
    private ImageRequest apply(RequestOptions options) {
        builder = builder.apply(options);
        return this;
    }
}
