/*
 * A Glide transformation that rounds bitmap corners with a radius fixed at construction. The dp
 * radius becomes pixels once. That pixel value drives the drawing, the equality test, the hash and
 * the disk cache key, so all four agree.
 */
package com.zenretix.lorvivo.util.img;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.zenretix.lorvivo.core.util.DisplayUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide圆角
 * Rounds the corners of the loaded bitmap without cropping it, so a crop wanted first goes ahead
 * of this transform.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.zenretix.lorvivo.util.img.GlideRoundTransform";
    /**
     * The bytes of ID, encoded once and fed into every disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    /**
     * Corner radius in pixels.
     */
    private final int radius;

    /**
     * @param radius 圆角半径，单位dp
     */
    public GlideRoundTransform(int radius) {
        this.radius = DisplayUtils.dp2px(radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the bitmap keeps its size and only the corners
        // change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    /**
     * Glide keys its caches on equals, hashCode and the disk cache key, so two transforms with the
     * same radius share cached results.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius goes in as four big-endian bytes after the ID. For example, 12 px adds 00 00
        // 00 0c, so each radius gets its own disk key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
