/*
 * Loads remote images into ImageViews with Glide, passing every address through ServerAddress.of
 * first. Plain loads, rounded loads and the agent logo each build their own RequestOptions and
 * hand the request to Glide, which ties it to the Context's lifecycle.
 */
package com.zenretix.lorvivo.util.img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.taltevan.base.common.ServerAddress;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

/**
 * Glide图片加载
 * Every load shows app_bg while loading and when it fails, unless other drawables are passed.
 */
public class GlideUtils {
    /**
     * Corner radius in dp when none is passed, the same default as StaticUtils.setRoundImage.
     */
    private static final int DEFAULT_RADIUS = 4;

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, R.drawable.app_bg, R.drawable.app_bg);
    }

    /**
     * An empty url fails to load and so shows errorId, e.g. the "add photo" image of the photo
     * grids.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderId, int errorId) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId)
                .error(errorId);
        Glide.with(context)
                .load(ServerAddress.of(url))
                .apply(options)
                .into(imageView);
    }

    public static void loadRoundCircleImage(Context context, String url, ImageView imageView) {
        // Passes DEFAULT_RADIUS, which GlideRoundTransform turns into pixels.
        loadRoundCircleImage(context, url, imageView, DEFAULT_RADIUS);
    }

    /**
     * Centre-cropped to the view first, then rounded with radius in dp.
     */
    public static void loadRoundCircleImage(Context context, String url, ImageView imageView, int radius) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.app_bg)
                .error(R.drawable.app_bg)
                .transform(new CenterCrop(), new GlideRoundTransform(radius));
        Glide.with(context)
                .load(ServerAddress.of(url))
                .apply(options)
                .into(imageView);
    }

    /**
     * 代理商logo
     * The logged-in user's agent logo, a path on the assets host; without a user, agent info or
     * logo, the default home_default image.
     */
    public static void setProxyLogo(Context context, ImageView imageView) {
        User account = LocalDataUtils.getInstance().getUserInfo();
        // Each step is checked before the next getter runs, so a logged-out user or an account
        // without agent info never reaches the trim below.
        if (account == null || account.getDialMSg() == null || account.getDialMSg().getLogo() == null) {
            imageView.setImageResource(R.drawable.home_default);
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.home_default)
                .error(R.drawable.home_default);
        Glide.with(context)
                .load(ServerAddress.of("https://assets.example/" + account.getDialMSg().getLogo().trim()))
                .apply(options)
                .into(imageView);
    }
}
