/*
 * Turns an ImageConfig into a Glide request and starts it on the configured view. loadImage gets a
 * request from createRequest, which chooses gif, bitmap or default decoding, or a null model in
 * picture-text mode 2 off Wi-Fi. It then adds placeholder, error and fallback drawables, the scale
 * type, the combined transformation list, thumbnail, size, disk cache and priority, attaches the
 * optional listener and calls into. applyTransformations sizes its array with
 * countTransformations, so both must test the same conditions. Cache calls go straight to the
 * request manager for the given context.
 */
package com.dravator.xinhuasdk.imageloader.loader;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dravator.xinhuasdk.imageloader.config.GlideApp;
import com.dravator.xinhuasdk.imageloader.config.ImageConfig;
import com.dravator.xinhuasdk.imageloader.config.ImageRequest;
import com.dravator.xinhuasdk.imageloader.config.ImageRequests;
import com.dravator.xinhuasdk.utils.NetworkUtils;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.ContrastFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.KuwaharaFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.PixelationFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.SepiaFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.SketchFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.SwirlFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.ToonFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.VignetteFilterTransformation;

public class ImageLoaderImpl implements ImageLoader {

    @Override
    public void loadImage(final ImageConfig request) {
        // The model and decode type are fixed here; every later step only adds options to this one
        // builder.
        ImageRequest requestBuilder = createRequest(request, GlideApp.with(request.getContext()));
        // Guard for the @Nullable contract of createRequest; in that case nothing is loaded or set
        // on the view.
        if (requestBuilder == null) return;

        // Each drawable option uses 0 to mean not set, so a resource id of 0 leaves Glide's own
        // behaviour for that state.
        if (request.getPlaceholder() != 0)
            requestBuilder.placeholder(request.getPlaceholder());
        if (request.getErrorPic() != 0)
            requestBuilder.error(request.getErrorPic());
        if (request.getFallback() != 0)
            requestBuilder.fallback(request.getFallback());

        // Scale types 1, 2 and 3 map to centre crop, fit centre and centre inside; any other value
        // adds no scaling here or in applyTransformations.
        switch (request.getScaleType()) {
            case 1:
                requestBuilder.centerCrop();
                break;
            case 2:
                requestBuilder.fitCenter();
                break;
            case 3:
                requestBuilder.centerInside();
                break;
        }
        // transforms() replaces the scale type's transformation, so applyTransformations puts the
        // scale type first in its own list. Both run before thumbnail, override and caching.
        applyTransformations(request,requestBuilder);
        // A thumbnail value of 0 means none; any other value is passed to thumbnail unchanged.
        if (request.getThumbnail() != 0)
            requestBuilder.thumbnail(request.getThumbnail());

        // Override applies only when both sides are set; a width without a height is ignored, so
        // Glide sizes the image from the target view.
        if (request.getOverrideWidth() != 0 && request.getOverrideHeight() != 0)
            requestBuilder.override(request.getOverrideWidth(), request.getOverrideHeight());

        applyDiskCacheStrategy(request, requestBuilder);
        applyPriority(request,requestBuilder);


        // The listener is optional; when present it only reports success or failure and sees
        // neither the exception nor the resource.
        if (request.getListener()!=null){
            requestBuilder.listener(new RequestListener<Object>() {

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target,
                                 boolean isFirstResource) {
                    request.getListener().onFailed();
                    // Returning false lets Glide go on to show the error drawable on the target,
                    // as it would with no listener.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target<Object> target,
                                 DataSource dataSource, boolean isFirstResource) {
                    request.getListener().onSuccess();
                    // Returning false lets Glide set the loaded resource on the target as usual.
                    return false;
                }
            });
        }

        // The request starts only when the configured view is an ImageView; otherwise the built
        // request is dropped and nothing loads.
        if (request.getImageView() instanceof ImageView)
        requestBuilder.into((ImageView) request.getImageView());
    }

    /**
     * Priority codes 1 to 4 map to LOW, NORMAL, HIGH and IMMEDIATE; any other value, 0 included,
     * also gives IMMEDIATE, so an unset priority is the highest.
     */
    private void applyPriority(final ImageConfig request, ImageRequest requestBuilder) {
        switch (request.getPriority()){
            case 1:
                requestBuilder.priority(Priority.LOW);
                break;
            case 2:
                requestBuilder.priority(Priority.NORMAL);
                break;
            case 3:
                requestBuilder.priority(Priority.HIGH);
                break;
            case 4:
                requestBuilder.priority(Priority.IMMEDIATE);
                break;
            default:
                requestBuilder.priority(Priority.IMMEDIATE);
        }
    }

    /**
     * Codes 1 to 5 map to ALL, NONE, DATA, RESOURCE and AUTOMATIC; any other value sets nothing
     * and keeps Glide's default strategy.
     */
    private void applyDiskCacheStrategy(final ImageConfig request, ImageRequest requestBuilder) {
        switch (request.getCacheStrategy()){
            case 1:
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 2:
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case 3:
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.DATA);
                break;
            case 4:
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                break;
            case 5:
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
        }
    }

    /**
     * Chooses the model and decode type. In picture-text mode 2 without Wi-Fi, unless the config
     * forces loading, it loads a null model, so Glide fetches nothing and shows the fallback
     * drawable, or else the error or placeholder drawable. Otherwise gif wins over bitmap when
     * both flags are set, and with neither flag Glide decodes as it chooses.
     */
    @Nullable
    private ImageRequest createRequest(final ImageConfig request, ImageRequests requests) {
        if (getPicTextMode(request.getContext()) == 2 && !NetworkUtils.isWifiConnected(request.getContext()) && !request.isForceLoad()) return requests.load(null);
        if (request.isGif()) {
            return requests.asGif().load(request.getUrl());
        } else if (request.isAsBitmap()) {
            return requests.asBitmap().load(request.getUrl());
        } else
            return requests.load(request.getUrl());
    }

    /**
     * Builds one ordered list: the scale transformation first, then each enabled filter in a fixed
     * order, then the shape crop last, so rounding or circle cropping cuts the already filtered
     * image. Example: scale type 1 with blur and image shape 2 counts 3 slots and yields
     * CenterCrop, BlurTransformation, CropCircleTransformation.
     */
    private void applyTransformations(final ImageConfig request, ImageRequest requestBuilder) {
        // The array length must equal the number of entries written below. A condition added here
        // but not in countTransformations overflows the array, and one added only there leaves a
        // null slot.
        Transformation[] transformList = new Transformation[countTransformations(request)];
        int index = 0;
        switch (request.getScaleType()) {
            case 1:
                transformList[index++] = new CenterCrop();
                break;
            case 2:
                transformList[index++] = new FitCenter();
                break;
            case 3:
                transformList[index++] = new CenterInside();
                break;
        }
        if (request.isBlur())
            transformList[index++] = new BlurTransformation(request.getBlurValue());
        if (request.isBrightness())
            transformList[index++] = new BrightnessFilterTransformation(request.getBrightness());
        if (request.isGrayscale())
            transformList[index++] = new GrayscaleTransformation();
        if (request.isColorFilter())
            transformList[index++] = new ColorFilterTransformation(request.getColorFilter());
        if (request.isSwirl())
            transformList[index++] = new SwirlFilterTransformation(0.5f, 1.0f, new PointF(0.5f, 0.5f));
        if (request.isToon())
            transformList[index++] = new ToonFilterTransformation();
        if (request.isSepia())
            transformList[index++] = new SepiaFilterTransformation();
        if (request.isContrast())
            transformList[index++] = new ContrastFilterTransformation(request.getContrast());
        if (request.isKuwahara())
            transformList[index++] = new KuwaharaFilterTransformation();
        if (request.isPixelation())
            transformList[index++] = new PixelationFilterTransformation(request.getPixelationLevel());
        if (request.isSketch())
            transformList[index++] = new SketchFilterTransformation();
        if (request.isVignette())
            transformList[index++] = new VignetteFilterTransformation(new PointF(0.5f, 0.5f),
                    new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 0.75f);

        // Shape 1 rounds all corners by the configured radius with no margin, 2 crops to a circle
        // and 3 to a square; other values add nothing.
        switch (request.getImageShape()) {
            case 1:
                transformList[index++] = new RoundedCornersTransformation(request.getRoundRadius(), 0, RoundedCornersTransformation.CornerType.ALL);
                break;
            case 2:
                transformList[index++] = new CropCircleTransformation();
                break;
            case 3:
                transformList[index++] = new CropSquareTransformation();
                break;
        }

        // A length of 0 means no scale type, filter or shape was requested, so transforms is
        // skipped and the request keeps its defaults.
        if (transformList.length == 0)
            return;
        requestBuilder.transforms(transformList);
    }

    /**
     * Counts the cases applyTransformations writes: one for a scale type of 1 to 3, one for an
     * image shape of 1 to 3, and one per enabled filter. The order of the checks does not matter
     * here, only the total.
     */
    private int countTransformations(final ImageConfig request){
        int count = 0;
        if (request.getImageShape() == 2 || request.getImageShape() == 1 || request.getImageShape() == 3)
            count++;
        if (request.getScaleType() == 1 || request.getScaleType() == 2 || request.getScaleType() == 3)
            count++;
        if (request.isBlur())
            count++;
        if (request.isColorFilter())
            count++;
        if (request.isBrightness())
            count++;
        if (request.isGrayscale())
            count++;
        if (request.isSwirl())
            count++;
        if (request.isToon())
            count++;
        if (request.isSepia())
            count++;
        if (request.isContrast())
            count++;
        if (request.isKuwahara())
            count++;
        if (request.isPixelation())
            count++;
        if (request.isSketch())
            count++;
        if (request.isVignette())
            count++;
        return count;
    }

    @Override
    public void setCacheSize(Context context,int max) {
        // max goes unchanged to trimMemory on the request manager for this context; nothing here
        // converts it to a size.
        GlideApp.with(context).trimMemory(max);
    }

    @Override
    public void clearCache(Context context) {
        GlideApp.with(context).clearMemory();
    }
    /**
     *  获取图文模式
     */
    public int getPicTextMode(Context context){
        // An unset preference reads as 1; only the value 2 changes loading, making createRequest
        // skip network images off Wi-Fi.
        return PreferenceUtils.getInt(context,"KEY_PIC_TEXT_MODE",1);
    }

}
