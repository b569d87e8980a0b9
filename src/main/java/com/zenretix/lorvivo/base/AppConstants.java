/*
 * Collects app-wide constants on top of the shared base constants class: web page addresses,
 * string keys for preferences, intents and events, and local storage directories. The directory
 * paths are computed once when the class is first initialized, from the external storage root or
 * the application's external files or cache directory plus, for most of them,
 * HaoOuBaUtils.getUserPhone(). They then stay fixed for the process even if that value changes.
 * Each path ends with a slash, and the hidden variants differ only by a dot before the folder
 * name. IS_FLAG_SET, PLAY_COUNT and RETRY_COUNT are mutable statics shared across the process.
 */
package com.zenretix.lorvivo.base;

import android.os.Environment;

import com.zenretix.lorvivo.util.HaoOuBaUtils;

import java.io.File;

/**
 * Shares its simple name with the base class it extends, so the parent has to be written fully
 * qualified. Fields set from literals are compile-time constants, copied into callers when those
 * are compiled, so callers need recompiling after a value changes.
 */
public class AppConstants extends com.taltevan.base.common.AppConstants {

    /**
     * 微信APP_ID
     */
    public final static String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * 用户协议地址
     */
    public final static String USER_AGREEMENT_URL = "https://www.eduapp.example/apphtml/userxy.html";
    /**
     * 隐私政策
     */
    public final static String PRIVACY_POLICY_URL = "https://www.eduapp.example/apphtml/zxzbyszc.html";
    /**
     * 服务条款
     */
    public final static String SERVICE_TERMS_URL = "https://www.eduapp.example/apphtml/zxxz.html";


    /**
     * 充值地址
     */
    public final static String PAY_URL = "https://m.eduapp.example/H5Pay_daili3.html";
    /**
     * 注册/编辑地址
     */
    public static final String REGIST_EDIT_URL = "https://m.eduapp.example/appRegist/registAndEdit.html?";
    /**
     * 注册地址
     */
    public static final String REGISTER_URL = "https://m.eduapp.example/appRegist/registAndEdit.html?id=0&flag=2";
    /**
     * 题库文件地址
     */
    public static final String DATA_FILE_URL = "https://tk.eduapp.example/appdata.txt";
    /**
     * M端 BaseUrl
     */
    public final static String M_BASE_URL = "https://m.eduapp.example/";
    /**
     * 图片链接
     */
    public final static String IMG_BASE_URL = "https://img.eduapp.example/";
    /**
     * 图片链接 APP
     */
    public final static String IMG_APP_URL = IMG_BASE_URL + "app/";
    /**
     * 首次使用 选择课程 进入的是 选课界面还是 我的课程
     */
    public static final String TO_MY_COURSE = "TO_MY_COURSE";
    /**
     * 是否有默认课程
     */
    public static final String HAS_DEFAULT_COURSE = "HAS_DEFAULT_COURSE";
    /**
     * 我的课程界面刷新数据
     */
    public static final String REFRESH_MY_COURSE = "REFRESH_MY_COURSE";
    public static final String SCROLL_TO_VIDEO_RECORD = "SCROLL_TO_VIDEO_RECORD";
    /**
     * 直播回看的id
     */
    public static final String LIVE_REVIEW_SELECTED_COURSE_ID = "LIVE_REVIEW_SELECTED_COURSE_ID";
    /**
     * 课程id
     */
    public static final String COURSE_ID = "COURSE_ID";
    /**
     * 课程类型
     */
    public static final String COURSE_TYPE = "COURSE_TYPE";

    /**
     * 是否已经第一次做过题库
     */
    public static final String IS_FIRST_DO_QUESTION = "IS_FIRST_DO_QUESTION";
    /**
     * 共享参数名 存放手机号
     */
    public static final String LOGIN_PHONE_KEY = "xkwphone";

    /**
     * APP_KEY, APP_FLAG and TOKEN hold lowercase words rather than the constant's own name, unlike
     * most keys here, so lookups must use these values exactly.
     */
    public static final String APP_KEY = "app";

    public static final String APP_FLAG = "appflag";
    public static final String TOKEN = "token";
    public static final String LEFT_POSITION = "LEFT_POSITION";
    public static final String ENCRYPT_KEY = "Lq5yUywZ";
    public static final String WIFI = "WIFI";
    public static final String BROADCAST_ACTION = "BROADCAST_ACTION";
    public static final int DEFAULT_TYPE = 1;
    public static final String DOWN_VIDEO_COMPLETED = "DOWN_VIDEO_COMPLETED";
    public static final String SELECT_COURSE_MORE = "SELECT_COURSE_MORE";
    public static final String SEARCH_COURSE_HISTORY = "SEARCH_COURSE_HISTORY";
    /**
     * The stored value is spelled differently from the name, as are SELECT_LEARNING, REFRESH and
     * REFRESH_ACTIVE. Anything matching on it compares the value, so changing the text would stop
     * it matching data or listeners already using the old value.
     */
    public static final String IS_LOGIN = "ISlOGIN";
    public static final String MY_RECEIVER = "MYRECEIVER";
    public static final String REFRESH_CHART = "REFRESH_CHART";
    public static final String MY_COURSE_ITEM_IDS = "MY_COURSE_ITEM_IDS";
    public static final String SELECT_LEARNING = "SELECT_LEARNNING";
    public static final String REFRESH = "EFRESH";
    public static final String REFRESH_QUESTION_BANK = "REFRESH_QUESTION_BANK";
    public static final String UPDATE_LOCATION = "UPDATE_LOCATION";
    public static final String ZK_QUESTION_BANK = "ZK_QUESTION_BANK";
    public static final String REFRESH_ACTIVE = "refrish_active";
    public static final String EVENT_CLEAR_CACHE_FINISH = "EVENT_CLEAR_CACHE_FINISH";
    public static final String REFRESH_ZK_PROFILE = "refresh_zk_profile";

    /**
     * 章节视频文件存储路径
     */
    public static final String CHAPTER_VIDEO_CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ChapterVideoCache/" + HaoOuBaUtils.getUserPhone() + "/";

    /**
     * 章节视频隐藏文件存储路径
     */
    public static final String HIDDEN_VIDEO_CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "." + "ChapterVideoCache/" + HaoOuBaUtils.getUserPhone() + "/";


    /**
     * 章节视频文件存储路径
     */
    public static final String CHAPTER_VIDEO_FILES_DIR = BaseApplication.getInstance().getExternalFilesDir(null).getAbsolutePath() + File.separator + "ChapterVideoCache/" + HaoOuBaUtils.getUserPhone() + "/";
    /**
     * 章节视频隐藏文件存储路径
     */
    public static final String HIDDEN_VIDEO_FILES_DIR = BaseApplication.getInstance().getExternalFilesDir(null).getAbsolutePath() + File.separator + "." + "ChapterVideoCache/" + HaoOuBaUtils.getUserPhone() + "/";


    /**
     * 录播视频PPT存储路径
     */
    public static final String COURSE_PPT_DIR = BaseApplication.getInstance().getExternalFilesDir(null) + "/CourseVideoPPT/";

    /**
     * 当视频做了标记时
     */
    public static final String TOUCH_FINISH_TYPE = "TOUCH_FINISH_TYPE";

    /**
     * 切换登录界面
     */
    public static final String IS_LOGIN_OUT = "IS_LOGIN_OUT";

    public static final String IS_MESSAGE_TYPE = "IS_MESSAGE_TYPE";


    /**
     * 上次下载的时间
     */
    public static final String LAST_DOWN_LOAD_TIME = "LAST_DOWN_LOAD_TIME";


    /**
     * 视频缓存路径
     */
    public static final String VIDEO_CACHE_DIR = BaseApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "video-cache/";


    /**
     * 课件PDF路径
     */
    public static final String COURSE_PDF_DIR = com.taltevan.base.common.BaseApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath() + "/CoursePDF/"+ HaoOuBaUtils.getUserPhone()+"/";



    /**
     * 考前冲刺试题，真题练习试题缓存路径
     */
    public static final String QUESTION_DIR = com.taltevan.base.common.BaseApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath() + "/Question/"+ HaoOuBaUtils.getUserPhone()+"/";


    /**
     * 标记请求数据是否出错
     */
    public static boolean IS_FLAG_SET = false;

    /**
     * 控制隐藏几个视频
     */
    public static int PLAY_COUNT = 0;


    /**
     * 重试次数
     */
    public static int RETRY_COUNT = 0;

}
