/*
 * Application base that keeps the application context in a static field. At startup it sets up the
 * file downloader, registers the LoadSir state views with loading as the default, initializes MMKV
 * and picks the video player engine. initPlayer reads the stored player type from MMKV, so it must
 * run after MMKV.initialize, and onCreate keeps that order.
 */
package com.taltevan.base.common;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.kingja.loadsir.core.LoadSir;
import com.liulishuo.filedownloader.FileDownloader;
import com.taltevan.base.loadsir.EmptyCallback;
import com.taltevan.base.loadsir.ErrorCallback;
import com.taltevan.base.loadsir.GoStudyCallback;
import com.taltevan.base.loadsir.LoadingCallback;
import com.taltevan.base.loadsir.NetworkErrorCallback;
import com.tencent.mmkv.MMKV;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 基础的Application
 */
public abstract class BaseApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }


    /*根据MMKV中保存的playerType选择播放器内核*/
    public void initPlayer() {
        MMKV mmkv = MMKV.defaultMMKV();
        PlayerFactory playerFactory;

        // Values: 1 selects IJK, 2 the platform MediaPlayer and 3 ExoPlayer. Any other stored
        // value, or a missing key (which reads as the default 1), falls back to IJK.
        int playerType = mmkv.decodeInt("playerType", 1);

        switch (playerType) {
            case 1:
                playerFactory = IjkPlayerFactory.create();
                break;
            case 2:
                playerFactory = AndroidMediaPlayerFactory.create();
                break;
            case 3:
                playerFactory = ExoMediaPlayerFactory.create();
                break;
            default:
                playerFactory = IjkPlayerFactory.create();
                break;
        }
        Log.e("dk播放器_app", "" + playerFactory.getClass().getSimpleName());

        // Installs the chosen factory globally, so video views created after this use that engine.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(playerFactory)
                .build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getAppContext returns null until the application's onCreate has run.
        appContext = getApplicationContext();

        FileDownloader.setup(this);
        // Builds the global LoadSir instance that LoadSir.getDefault() later returns. Only the
        // callback classes added here can be shown by the activity helpers' showX methods.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new NetworkErrorCallback())
                .addCallback(new GoStudyCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();

        /*MMKV框架初始化*/
        MMKV.initialize(this);

        /*初始化视频播放器框架*/
        initPlayer();

    }

}
