/*
 * Starts third-party SDKs from initializeSdk in this order: one-tap login, the X5 web core, Umeng
 * push and share platforms, and Bugly. Most of the logic is X5 recovery. The core's load result is
 * kept in tbsInit and persisted under tbs_init in MMKV. A failed load, or a download that does not
 * finish with code 100, calls startTbsDownloader, which resets the core and downloads again, up to
 * five times per process.
 */
package com.zenretix.lorvivo.util;

import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.taltevan.base.common.BaseApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.socialize.PlatformConfig;
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.util.flashlogin.FlashLoginConfigUtils;
import com.zenretix.lorvivo.util.umhelper.PushHelper;

import java.util.HashMap;

/**
 * @desc sdk工具类
 */
public class SdkUtils {

    /**
     * App credentials for the WeChat and QQ share platforms, passed to PlatformConfig in initUM.
     */
    private static final String  WECHATID = "YOUR_WECHAT_APP_ID";
    private static final String  SINGID = "YOUR_WECHAT_APP_SECRET";
    private static final String QQID = "YOUR_QQ_APP_ID";
    private static final String QQKEY = "YOUR_QQ_APP_KEY";


    /**
     * 腾讯X5初始化状态
     */
    private static boolean tbsInit = false;
    /**
     * 腾讯X5下载次数
     */
    private static int downTbsNum = 0;

    /**
     * 初始化友盟推送与分享平台
     */
    private static void initUM() {
        // Push setup runs only in the main process and off the calling thread; the share platform
        // configuration below runs in every process.
        if (PushHelper.isMainProcess(BaseApplication.getAppContext())) {
            new Thread(() -> PushHelper.init(BaseApplication.getAppContext())).start();
        }
        PlatformConfig.setWXFileProvider("com.zenretix.lorvivo.provider");
        PlatformConfig.setWeixin(WECHATID, SINGID);
        PlatformConfig.setQQZone(QQID, QQKEY);
    }

    /**
     * 初始化bugly
     */
    private static void initBugly() {
        // The final false is Bugly's debug flag.
        CrashReport.initCrashReport(BaseApplication.getAppContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 初始化腾讯浏览服务
     */
    public static void initTbs() {
        // Settings are applied before the listener is set and initX5Environment is called, so the
        // core starts with them.
        initTbsSetting();
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                // Any result other than 100 is treated as a failed download and retried through
                // startTbsDownloader, which enforces the attempt limit.
                if (i != 100) {
                    startTbsDownloader();
                }
            }

            @Override
            public void onDownloadProgress(int i) {
            }

            @Override
            public void onInstallFinish(int i) {
                // Marks success in memory only; MMKV is not updated here, so startTbsDownloader,
                // which reloads tbsInit from MMKV, still sees the stored value.
                tbsInit = true;
            }
        });
        //x5内核初始化接口
        QbSdk.initX5Environment(BaseApplication.getAppContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean initx5Core) {
                // The result is stored in MMKV before startTbsDownloader reads it, so this launch
                // downloads when the core failed, and a later one skips it once the core loaded.
                tbsInit = initx5Core;
                MMKV.defaultMMKV().encode("tbs_init", tbsInit);
                //x5内核初始化完成的回调，为true表示x5内核加载成功
                if (!tbsInit) {
                    //x5初始化不成功时重新下载
                    if (!TbsDownloader.isDownloading()) {
                        // The isDownloading check keeps a second download from starting while one
                        // is already running.
                        startTbsDownloader();
                    }
                }
            }

            @Override
            public void onCoreInitFinished() {

            }
        });
    }

    /**
     * 腾讯X5配置
     */
    private static void initTbsSetting() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(map);
        // Allows the core to download over mobile data, not only over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
    }

    /**
     * 加载x5内核下载
     */
    private static void startTbsDownloader() {
        // The counter is incremented before the check, so calls 1 to 5 may download and the sixth
        // and later return. It counts calls, including ones skipped below, and resets only with
        // the process.
        if (++downTbsNum > 5) return;
        // The persisted flag replaces the in-memory one, so a core recorded as loaded in MMKV
        // skips the download.
        tbsInit = MMKV.defaultMMKV().decodeBool("tbs_init", false);
        if (!tbsInit) {
            if (!TbsDownloader.isDownloading()) {
                // The core is reset and the settings applied again before the new download starts.
                QbSdk.reset(BaseApplication.getAppContext());
                initTbsSetting();
                TbsDownloader.startDownload(BaseApplication.getAppContext());
            }
        }
    }

    /**
     * 初始化SDK
     */
    public static void initializeSdk() {
        initFlashLogin();
        initTbs();
        initUM();
        initBugly();
    }

    /**
     * Same flow as MyUtils.initFlashLogin, bound to the application context; the theme config is
     * set without waiting for init to finish.
     */
    private static void initFlashLogin() {
        OneKeyLoginManager.getInstance().init(BaseApplication.getAppContext(), "YOUR_SHANYAN_APP_ID", (code, result) -> {

            Log.d("dbc", result+"initFlashLogin: "+code);
            if (code == 1022) {
                if (!HaoOuBaUtils.isLogin()) {
                    OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                        @Override
                        public void getPhoneInfoStatus(int code, String result) {
                            // Only a successful pre-fetch marks one-tap login available, both in
                            // AppConstants and in MMKV.
                            if (code == 1022) {
                                // 一键登录预取号成功
                                boolean b = true;
                                AppConstants.IS_FLAG_SET = b;
                                MMKV.defaultMMKV().encode("ISSHANYAN_LOGIN", b);

                            }
                        }


                    });
                }

            }
        });
        OneKeyLoginManager.getInstance().setAuthThemeConfig(FlashLoginConfigUtils.getAuthThemeConfigBuilderFromSp(BaseApplication.getAppContext()));
    }

}
