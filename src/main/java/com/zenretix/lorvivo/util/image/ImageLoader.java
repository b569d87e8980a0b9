/*
 * Wraps one ImageView so a drawable resource can be loaded into it with a single chained call.
 */
package com.zenretix.lorvivo.util.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 * ImageLoader.with(view).load(resId) shows the image in that view, loaded through Glide.
 */
public class ImageLoader {
    private final ImageView imageView;

    private ImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public static ImageLoader with(ImageView imageView) {
        return new ImageLoader(imageView);
    }

    public void load(int resId) {
        // Glide.with(imageView) ties the request to that view's lifecycle, and into replaces any
        // earlier request on the same view.
        Glide.with(imageView).load(resId).into(imageView);
    }
}
