/*
 * Builds Universal Image Loader display options. Every method returns a new options object that
 * caches in memory and on disk and uses EXACTLY scaling; they differ only in the drawable shown
 * when loading fails.
 */
package com.zenretix.lorvivo.util.img;

import com.zenretix.lorvivo.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class DisplayImageOptionsUtils {

    /**
     * Falls back to app_bg; StaticUtils uses it for plain and URL-list images.
     */
    public DisplayImageOptions options() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.app_bg)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    /**
     * Falls back to rank_toubg; setImageViewimgForAvatar uses it.
     */
    public DisplayImageOptions optionsAvatar() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.rank_toubg)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }
    public DisplayImageOptions optionsAvatarNew () {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.mipmap.icon_ranking_header_pic)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    /**
     * Falls back to home_default; setImageViewimgForLogo uses it.
     */
    public DisplayImageOptions optionsLogo() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.home_default)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

}
