/*
 * Image loader for the picture-selector library. Each method first asks ImageLoaderUtils whether
 * the Context still belongs to a live activity and returns silently if not, then builds a Glide
 * request for its view. Folder covers are decoded small and given rounded corners, and grid cells
 * are center-cropped thumbnails. The preview overloads decode a bitmap and ask MediaUtils whether
 * it is a long image. They then show it either in a zoomable SubsamplingScaleImageView or in the
 * plain ImageView, and hide the other. One shared instance is handed out by createGlideEngine.
 */
package com.zenretix.lorvivo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.luck.picture.lib.tools.MediaUtils;
import com.zenretix.lorvivo.R;

/**
 * 图片加载引擎
 *
 */

public class GlideEngine implements ImageEngine {

    /**
     * Private so that instances come only from createGlideEngine.
     */
    private GlideEngine() {
    }

    /**
     * Lazily created shared instance, assigned only inside the synchronized block of
     * createGlideEngine.
     */
    private static GlideEngine instance;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops a thread that waited on the lock from building a second one.
     */
    public static GlideEngine createGlideEngine() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
    /**
     * 加载图片
     *
     * @param context   容器
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Skips the load when the context is, or wraps, a finishing or destroyed activity, because
        // Glide.with throws for a destroyed activity.
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载相册目录
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        // sizeMultiplier scales the 180 by 180 override, so the cover is decoded at about 90 by 90
        // pixels and center-cropped, with the placeholder shown while it loads.
        RequestOptions options = new RequestOptions()
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.picture_image_placeholder);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new BitmapImageViewTarget(imageView) {
                    // Overriding setResource replaces the target's default bitmap assignment, so
                    // the view gets a rounded drawable instead of the raw bitmap.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The radius is in pixels, so the corners are 8 px on every screen
                        // density.
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载图片列表图片
     *
     * @param context   容器
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        // Grid cells decode at a fixed 200 by 200 pixels, center-cropped, whatever the cell's
        // actual size.
        RequestOptions options = new RequestOptions()
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载长图
     *
     * @param context          容器
     * @param url              图片路径
     * @param imageView        承载静态图ImageView
     * @param longImageView    加载长图ImageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView,OnImageCompleteCallback callback) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        // Loaded as a Bitmap so that its width and height can be measured before deciding which
        // view shows it.
        Glide.with(context).asBitmap().load(url).into((new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // After the superclass shows any error drawable, the callback hides the loading
                // indicator so it does not stay up after a failure.
                super.onLoadFailed(errorDrawable);
                if (callback!=null){
                    callback.onHideLoading();
                }

            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // Paired with onHideLoading in onLoadFailed and setResource, so the indicator
                // shown here is hidden on either a result or a failure.
                super.onLoadStarted(placeholder);
                if (callback!=null){
                    callback.onShowLoading();
                }

            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // Hides the indicator before the null check, so it also disappears when the target
                // receives a null resource.
                if (callback!=null){
                    callback.onHideLoading();
                }
                if (resource != null) {
                    // MediaUtils decides from the bitmap's dimensions, and exactly one of the two
                    // views is made visible from that answer.
                    boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                    if (isLongImg) {
                        // super long image
                        // 加载长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        // Double-tap zoom animates in 100 ms.
                        longImageView.setDoubleTapZoomDuration(100);
                        // Center-crop as the minimum scale means that, even fully zoomed out, the
                        // image covers the view with no empty bands.
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        // Reuses the bitmap already decoded here through cachedBitmap instead of
                        // loading the URL a second time.
                        longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        // loadAsBitmap将显示为静止图像
                        // 加载普图
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        }));
    }

    /**
     * Variant without OnImageCompleteCallback: it makes the same long-or-normal split, but nothing
     * reacts to the load starting or failing.
     */
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).asBitmap().load(url).into((new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // A null resource leaves both views' visibility and content unchanged.
                if (resource != null) {
                    boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                    if (isLongImg) {
                        // 超长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        // loadAsBitmap将显示为静止图像
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        }));
    }

    /**
     * 加载gif动图
     *
     * @param context   容器
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        // asGif decodes and plays an animated GIF in the ImageView; a source that is not a GIF
        // fails to load rather than showing as a still image.
        Glide.with(context).asGif().load(url).into(imageView);
    }
}
