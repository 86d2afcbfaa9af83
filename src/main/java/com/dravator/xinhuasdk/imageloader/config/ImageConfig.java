/*
 * Describes a single image load. Callers fill a Builder, build it and call into(view), which
 * records the view and hands the whole config to the ImageLoaderManager singleton. The loader then
 * reads everything back through the getters. Only the Builder's fields reach the config; every
 * other property keeps its Java default of 0, false or null, which the class treats as unset.
 */
package com.dravator.xinhuasdk.imageloader.config;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dravator.xinhuasdk.imageloader.loader.ImageLoaderManager;

/**
 * One image load, read by ImageLoaderImpl. Values left at 0 or false mean "not set".
 */
public class ImageConfig {

    private Context context;
    private String url;
    private View imageView;
    private int placeholder;
    private int errorPic;
    private int fallback;
    private int scaleType;
    private float thumbnail;
    private int overrideWidth;
    private int overrideHeight;
    private int cacheStrategy;
    private int priority;
    private ImageListener listener;
    private boolean isGif;
    private boolean asBitmap;
    private boolean forceLoad;
    private boolean blur;
    private int blurValue;
    private boolean brightness;
    private float brightnessValue;
    private boolean grayscale;
    private boolean colorFilter;
    private int colorFilterValue;
    private boolean swirl;
    private boolean toon;
    private boolean sepia;
    private boolean contrast;
    private float contrastValue;
    private boolean kuwahara;
    private boolean pixelation;
    private float pixelationLevel;
    private boolean sketch;
    private boolean vignette;
    private int imageShape;
    private int roundRadius;

    /**
     * Copies the six Builder values; the view stays null until into is called.
     */
    private ImageConfig(Builder builder) {
        context = builder.context;
        url = builder.url;
        placeholder = builder.placeholder;
        scaleType = builder.scaleType;
        cacheStrategy = builder.cacheStrategy;
        imageShape = builder.imageShape;
        roundRadius = builder.roundRadius;
    }

    /**
     * Loads this config into the view through ImageLoaderManager.
     */
    public void into(ImageView view) {
        // The view must be stored before loadImage, since the loader reads it back from this
        // config.
        imageView = view;
        ImageLoaderManager.getInstance().loadImage(this);
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public View getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }

    public int getFallback() {
        return fallback;
    }

    /**
     * 1 centerCrop, 2 fitCenter, 3 centerInside.
     */
    public int getScaleType() {
        return scaleType;
    }

    public float getThumbnail() {
        return thumbnail;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    /**
     * 1 ALL, 2 NONE, 3 DATA, 4 RESOURCE, 5 AUTOMATIC.
     */
    public int getCacheStrategy() {
        return cacheStrategy;
    }

    public int getPriority() {
        return priority;
    }

    public ImageListener getListener() {
        return listener;
    }

    public boolean isGif() {
        return isGif;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public boolean isForceLoad() {
        return forceLoad;
    }

    public boolean isBlur() {
        return blur;
    }

    public int getBlurValue() {
        return blurValue;
    }

    public boolean isBrightness() {
        return brightness;
    }

    /**
     * Returns brightnessValue, not the flag; isBrightness gives the flag.
     */
    public float getBrightness() {
        return brightnessValue;
    }

    public boolean isGrayscale() {
        return grayscale;
    }

    public boolean isColorFilter() {
        return colorFilter;
    }

    /**
     * Returns colorFilterValue; isColorFilter is the flag.
     */
    public int getColorFilter() {
        return colorFilterValue;
    }

    public boolean isSwirl() {
        return swirl;
    }

    public boolean isToon() {
        return toon;
    }

    public boolean isSepia() {
        return sepia;
    }

    public boolean isContrast() {
        return contrast;
    }

    /**
     * Returns contrastValue; isContrast is the flag.
     */
    public float getContrast() {
        return contrastValue;
    }

    public boolean isKuwahara() {
        return kuwahara;
    }

    public boolean isPixelation() {
        return pixelation;
    }

    public float getPixelationLevel() {
        return pixelationLevel;
    }

    public boolean isSketch() {
        return sketch;
    }

    public boolean isVignette() {
        return vignette;
    }

    /**
     * 1 rounded corners (getRoundRadius), 2 circle, 3 square.
     */
    public int getImageShape() {
        return imageShape;
    }

    /**
     * Meaningful only when getImageShape is 1; cornerRadius sets both together.
     */
    public int getRoundRadius() {
        return roundRadius;
    }

    /**
     * Load outcome callbacks; no Builder method sets one, so getListener is null for configs made
     * by the Builder.
     */
    public interface ImageListener {
        void onSuccess();

        void onFailed();
    }

    /**
     * Collects the subset of settings the config copies; any value not set stays 0 and reads as
     * unset.
     */
    public static class Builder {

        private final Context context;
        private String url;
        private int placeholder;
        private int scaleType;
        private int cacheStrategy;
        private int imageShape;
        private int roundRadius;

        /**
         * The context is fixed here; every other setting is optional.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder load(String url) {
            this.url = url;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder cacheStrategy(int cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        /**
         * Rounds the corners by the given radius.
         */
        public Builder cornerRadius(int radius) {
            // Shape 1 means rounded corners: cornerRadius(8) gives shape 1 with radius 8, and a
            // second call replaces the radius.
            this.imageShape = 1;
            this.roundRadius = radius;
            return this;
        }

        /**
         * The scale type: 1 centerCrop, 2 fitCenter, 3 centerInside.
         */
        public Builder mode(int mode) {
            // The value is not checked; numbers outside 1 to 3 are stored as given.
            this.scaleType = mode;
            return this;
        }

        /**
         * Each build makes a new config, so one Builder can produce several loads.
         */
        public ImageConfig build() {
            return new ImageConfig(this);
        }

        public void into(ImageView view) {
            // Shortcut for build().into(view); it starts the load immediately.
            build().into(view);
        }
    }
}
