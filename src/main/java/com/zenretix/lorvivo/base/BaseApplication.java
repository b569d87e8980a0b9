package com.zenretix.lorvivo.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.o1;
import com.lorvivo.greendao.dao.DaoManager;
import com.liulishuo.filedownloader.w;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.c.b_2;
import com.scwang.smart.refresh.layout.c.c_2;
import com.talkfun.sdk.offline.PlaybackDownloader;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.util.SdkUtils;
import com.zenretix.lorvivo.util.data.SPUtils;
import com.zenretix.lorvivo.util.umhelper.PushHelper;

import me.jessyan.autosize.AutoSizeConfig;

public class BaseApplication extends com.taltevan.base.common.BaseApplication {
    public static BaseApplication instance;
    public static BaseApplication getInstance() {
        if (instance==null){
            instance =new BaseApplication();
        }
        return instance;
    }

    static {
        //设置全局的下拉刷新头部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new c_2() {
            @NonNull
            @Override
            public com.scwang.smart.refresh.layout.a.d_2 a(@NonNull Context context,
                    @NonNull com.scwang.smart.refresh.layout.a.f_2 layout) {
                layout.E(R.color.white, R.color.ht_primary_blue);
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的底部加载头部
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new b_2() {
            @NonNull
            @Override
            public com.scwang.smart.refresh.layout.a.c_2 a(@NonNull Context context,
                    @NonNull com.scwang.smart.refresh.layout.a.f_2 layout) {
                //指定为经典Footer
                return new ClassicsFooter(context);
            }
        });

    }

    private void initThirdParty() {
        initUtils();
        e.i.a.c.e_2 config = e.i.a.c.e_2.a(BaseApplication.this);
        e.i.a.c.d_2.x().C(config);
        //下载
        w.I(instance);
        //换肤
        skin.support.b_2.v(this).A();
        //SP
        SPUtils.init(this);
        //数据库
        DaoManager.getInstance().init(this);
        DaoManager.getInstance().enableQueryLogging();
    }


    private void configAutoSize() {
        AutoSizeConfig.getInstance().setExcludeFontScale(true);

    }

    private void initUtils(){
        o1.b(this);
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
        PlaybackDownloader.getInstance().destroy();
        System.exit(0);
    }
}
