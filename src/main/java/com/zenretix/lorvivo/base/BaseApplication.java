/*
 * Sets up shared services when the process starts. Static code registers the default
 * pull-to-refresh header and footer for every SmartRefreshLayout, and attachBaseContext installs
 * MultiDex. onCreate then stores the instance, pre-initializes push, and configures AutoSize, the
 * image loader, the downloader, skins, preferences and the database. The SDK is started only when
 * a stored flag is true. onTerminate destroys the playback downloader and ends the process.
 */
package com.zenretix.lorvivo.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.lorvivo.greendao.dao.DaoManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.talkfun.sdk.offline.PlaybackDownloader;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.util.SdkUtils;
import com.zenretix.lorvivo.util.data.SPUtils;
import com.zenretix.lorvivo.util.umhelper.PushHelper;

import me.jessyan.autosize.AutoSizeConfig;

public class BaseApplication extends com.taltevan.base.common.BaseApplication {
    /**
     * Assigned in onCreate so other code can reach this application object through getInstance.
     */
    public static BaseApplication instance;
    public static BaseApplication getInstance() {
        if (instance==null){
            instance =new BaseApplication();
        }
        return instance;
    }

    /*应用的Context*/
    public static Context getContext() {
        return getAppContext();
    }

    static {
        //设置全局的下拉刷新头部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(@NonNull Context context,
                    @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                // Runs each time a header is created, setting that layout's colors from these two
                // color resources.
                layout.setPrimaryColorsId(R.color.white, R.color.ht_primary_blue);
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的底部加载头部
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public com.scwang.smart.refresh.layout.api.RefreshFooter createRefreshFooter(@NonNull Context context,
                    @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context);
            }
        });

    }

    private void initThirdParty() {
        initUtils();
        // Builds a default configuration from this context; ImageLoader must be initialized like
        // this before it loads any image.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(BaseApplication.this);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
        //下载
        FileDownloader.setup(instance);
        //换肤
        skin.support.SkinCompatManager.withoutActivity(this).loadSkin();
        //SP
        SPUtils.init(this);
        //数据库
        DaoManager.getInstance().init(this);
        DaoManager.getInstance().enableQueryLogging();
    }


    private void configAutoSize() {
        // Excluding font scale keeps AutoSize text sizes from following the system font size
        // setting.
        AutoSizeConfig.getInstance().setExcludeFontScale(true);

    }

    private void initUtils(){
        Utils.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //把context扔进去
        MultiDex.install(this);
    }

    @Override
    @RequiresApi(api = 28)
    public void onCreate() {
        super.onCreate();
        // Must come before the init calls below, which read instance.
        instance = this;
        // 预初始化推送
        PushHelper.preInit(getAppContext());
        // 初始化Auto Size
        configAutoSize();
        initThirdParty();
        // 初始化SDK
        if (MMKV.defaultMMKV().decodeBool("IS_AGREE_PROTECT", false)) {
            SdkUtils.initializeSdk();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the playback downloader before the process is ended.
        PlaybackDownloader.getInstance().destroy();
        System.exit(0);
    }
}
