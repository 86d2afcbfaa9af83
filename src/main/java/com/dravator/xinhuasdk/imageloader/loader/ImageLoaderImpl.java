package com.dravator.xinhuasdk.imageloader.loader;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.c.b.o;
import com.bumptech.glide.c.n;
import com.bumptech.glide.g.a.h;
import com.bumptech.glide.g.e;
import com.dravator.xinhuasdk.imageloader.config.GlideApp;
import com.dravator.xinhuasdk.imageloader.config.ImageConfig;
import com.dravator.xinhuasdk.imageloader.config.ImageRequest;
import com.dravator.xinhuasdk.imageloader.config.ImageRequests;
import com.dravator.xinhuasdk.utils.NetworkUtils;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import jp.a.a.a.a.g;
import jp.a.a.a.a.i;
import jp.a.a.a.a.j;

/**
 * Glide-backed ImageLoader. A value of 0 in ImageConfig means "not set" for the resource ids,
 * thumbnail and override size.
 */
public class ImageLoaderImpl implements ImageLoader {

    @Override
    public void loadImage(final ImageConfig request) {
        // A null builder means no request is made at all. This includes no placeholder and no
        // into().
        ImageRequest requestBuilder = createRequest(request, GlideApp.with(request.getContext()));
        if (requestBuilder == null) return;

        if (request.getPlaceholder() != 0)
            requestBuilder.placeholder(request.getPlaceholder());
        if (request.getErrorPic() != 0)
            requestBuilder.error(request.getErrorPic());
        if (request.getFallback() != 0)
            requestBuilder.fallback(request.getFallback());

        // Scale types other than 1 to 3, including 0, leave the builder's default scaling.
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
        // Runs after the scale type, so both are set on the same builder before thumbnail,
        // override and caching.
        applyTransformations(request,requestBuilder);
        if (request.getThumbnail() != 0)
            requestBuilder.thumbnail(request.getThumbnail());

        // The override size applies only when both sides are non-zero. A request with a width
        // alone keeps the default size.
        if (request.getOverrideWidth() != 0 && request.getOverrideHeight() != 0)
            requestBuilder.override(request.getOverrideWidth(), request.getOverrideHeight());

        applyDiskCacheStrategy(request, requestBuilder);
        applyPriority(request,requestBuilder);


        if (request.getListener()!=null){
            // Both callbacks only report to the config's listener and return false.
            requestBuilder.listener(new e<Object>() {

                @Override
                public boolean a(@Nullable o e, Object model, h<Object> target,
                                 boolean isFirstResource) {
                    request.getListener().onFailed();
                    return false;
                }

                @Override
                public boolean a(Object resource, Object model, h<Object> target,
                                 com.bumptech.glide.c.a_2 dataSource, boolean isFirstResource) {
                    request.getListener().onSuccess();
                    return false;
                }
            });
        }

        // If the target is not an ImageView, the request is built but into() is never called.
        if (request.getImageView() instanceof ImageView)
        requestBuilder.into((ImageView) request.getImageView());
    }

    /**
     * Values 1 to 4 map to LOW up to IMMEDIATE. Any other value, including an unset 0, also gets
     * IMMEDIATE.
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
     * Values 1 to 5 pick a disk cache strategy. Any other value leaves the builder's default
     * unchanged.
     */
    private void applyDiskCacheStrategy(final ImageConfig request, ImageRequest requestBuilder) {
        switch (request.getCacheStrategy()){
            case 1:
                requestBuilder.diskCacheStrategy(com.bumptech.glide.c.b.h.a);
                break;
            case 2:
                requestBuilder.diskCacheStrategy(com.bumptech.glide.c.b.h.b);
                break;
            case 3:
                requestBuilder.diskCacheStrategy(com.bumptech.glide.c.b.h.c);
                break;
            case 4:
                requestBuilder.diskCacheStrategy(com.bumptech.glide.c.b.h.d);
                break;
            case 5:
                requestBuilder.diskCacheStrategy(com.bumptech.glide.c.b.h.e);
                break;
        }
    }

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
     * The array is sized by countTransformations, and every branch below must have a matching
     * count there. If one is missing, index runs past the end or leaves null slots. Array order is
     * the order passed to transforms().
     */
    private void applyTransformations(final ImageConfig request, ImageRequest requestBuilder) {
        n[] transformList = new n[countTransformations(request)];
        int index = 0;
        if (request.isBlur())
            transformList[index++] = new jp.a.a.a.b_2(request.getBlurValue());
        if (request.isBrightness())
            transformList[index++] = new jp.a.a.a.a.a_2(request.getBrightness());
        if (request.isGrayscale())
            transformList[index++] = new jp.a.a.a.f();
        if (request.isColorFilter())
            transformList[index++] = new jp.a.a.a.c_2(request.getColorFilter());
        if (request.isSwirl())
            transformList[index++] = new jp.a.a.a.a.h(0.5f, 1.0f, new PointF(0.5f, 0.5f));
        if (request.isToon())
            transformList[index++] = new i();
        if (request.isSepia())
            transformList[index++] = new jp.a.a.a.a.f();
        if (request.isContrast())
            transformList[index++] = new jp.a.a.a.a.b_2(request.getContrast());
        if (request.isKuwahara())
            transformList[index++] = new jp.a.a.a.a.d();
        if (request.isPixelation())
            transformList[index++] = new jp.a.a.a.a.e(request.getPixelationLevel());
        if (request.isSketch())
            transformList[index++] = new g();
        if (request.isVignette())
            transformList[index++] = new j(new PointF(0.5f, 0.5f),
                    new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 0.75f);

        // The shape entry is added last, after all filters. Only shapes 1 to 3 are counted, which
        // matches these cases.
        switch (request.getImageShape()) {
            case 1:
                transformList[index++] = new jp.a.a.a.g(request.getRoundRadius(), 0, jp.a.a.a.g.a_2.ALL);
                break;
            case 2:
                transformList[index++] = new jp.a.a.a.d();
                break;
            case 3:
                transformList[index++] = new jp.a.a.a.e();
                break;
        }

        // With nothing enabled, transforms() is not called at all.
        if (transformList.length == 0)
            return;
        requestBuilder.transforms(transformList);
    }

    private int countTransformations(final ImageConfig request){
        int count = 0;
        // Must list exactly the shapes handled by the switch in applyTransformations.
        if (request.getImageShape() == 2 || request.getImageShape() == 1 || request.getImageShape() == 3)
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
        // The max value is passed straight through as the trim level.
        GlideApp.with(context).trimMemory(max);
    }

    @Override
    public void clearCache(Context context) {
        // Clears only the in-memory cache. The disk cache is left as is.
        GlideApp.with(context).clearMemory();
    }
    /**
     *  获取图文模式
     */
    public int getPicTextMode(Context context){
        // Returns 1 when the key was never stored. Mode 2 makes createRequest skip loads off
        // Wi-Fi.
        return PreferenceUtils.getInt(context,"KEY_PIC_TEXT_MODE",1);
    }

}
