/*
 * Holds app-wide constants: server page and image addresses, event name strings passed between
 * screens, keys for stored settings and intent extras, and per-user storage directories. Most
 * members are compile-time strings, but the storage paths are built in the static initializer. So
 * the first access to any member of this class needs the BaseApplication instance to exist, and it
 * reads the current user phone only once; later phone changes do not alter these paths. A few
 * non-final static fields act as mutable state that the whole app shares.
 */
package com.zenretix.lorvivo.base;

import android.os.Environment;

import com.taltevan.base.common.BaseConstant;
import com.zenretix.lorvivo.util.HaoOuBaUtils;

import java.io.File;

/**
 * 静态数据
 */

public class Constant extends BaseConstant {

    public static final int START_ACTIVITY_FOR_RESULT = 0x01;

    public static final String BASE_IMG_APP_URL = "http://img.edu-portal.example/app/";//应用图片地址
    public static final String BASE_IMG_URL = "http://img.edu-portal.example/";//图片地址
    public static final String BASE_NEWS_URL = "http://m.edu-portal.example/";//资讯地址
    public static final String HTML_PROXY_PAY_URL = "http://m.edu-portal.example/H5Pay_daili3.html";//代理支付页面
    public static final String FLASH_LOGIN_ID = "YOUR_FLASH_LOGIN_APP_ID";//闪验登录appid
    public static final String PROJECT_FLAG_KEY = "appflag";
    public static final String PROJECT_TAG_KEY = "xkwphone";
    public static final String PROJECT_TAG_VALUE = "app";
    public static final String TOKEN_KEY = "token";

    public static final String DOWNLOAD_WIFI = "WIFI";//仅Wi-Fi下下载
    /**
     * Event names are plain strings, so a new event needs text that no other constant here already
     * uses.
     */
    public final static String EVENT_TO_MY_COURSE = "TO_MY_COURSE";
    public final static String EVENT_SELECT_LEARNNING = "SELECT_LEARNNING";
    public final static String EVENT_SELECT_COURSE_MORE = "SELECT_COURSE_MORE";
    public final static String EVENT_MYRECEIVER = "MYRECEIVER";
    public final static String EVENT_HAS_DEFAULT_COURSE = "HAS_DEFAULT_COURSE";
    public final static String EVENT_REFRESH_ZKQUESTION = "ZK_QUESTION_BANK";
    public final static String EVENT_REFRESH_ZK_PROFILE = "refresh_zk_profile";
    public final static String EVENT_REFRESH_MY_COURSE = "REFRESH_MY_COURSE";
    //更新地址
    public static final String updateUrl = "http://tk.edu-portal.example/zxktdata.txt";
    public final static String EVETN_REFRESH_QUESTION_BANK = "REFRESH_QUESTION_BANK";//更新题库
    public final static String EVENT_ISLOGIN = "ISlOGIN";
    public final static String EVENT_IS_LOGIN_OUT = "IS_LOGIN_OUT";
    public final static String EVENT_IS_MESSAGE_TYPE = "IS_MESSAGE_TYPE";//记录switch按钮

    public static final String COURSE_ID = "COURSE_ID";//课程id
    public static final String COURSE_TYPE = "COURSE_TYPE";//课程类型(自定义/固定
    public static final String BROADCAST_ACTION = "BROADCAST_ACTION";//广播标记
    /**
     * Resolved once at class load from the app's own external files directory plus the user phone,
     * so each account gets its own folder. It ends with a separator so file names can be appended
     * directly.
     */
    public static final String VIDEO_STORAGE_PATH = BaseApplication
            .getInstance().getExternalFilesDir(null).getAbsolutePath()
            + File.separator + "ChapterVideoCache/" + HaoOuBaUtils.getUserPhone() + "/";//课程文件存储路径
    /**
     * Built from the cache directory with no user segment, so all accounts on the device share
     * this proxy cache.
     */
    public static final String VIDEO_STORAGE_PROXY_PATH = BaseApplication
            .getInstance().getCacheDir().getAbsolutePath()
            + File.separator + "video-cache/";//视频代理缓存路径
    /**
     * Same layout as VIDEO_STORAGE_PATH, but with a dot-prefixed folder name.
     */
    public static final String VIDEO_STORAGE_PATH_TWO = BaseApplication
            .getInstance().getExternalFilesDir(null).getAbsolutePath()
            + File.separator + ".ChapterVideoCache/" + HaoOuBaUtils.getUserPhone() + "/";//课程文件存储路径
    /**
     * Rooted at the shared external storage directory instead of the app's own external files
     * directory; the next constant follows the same rule.
     */
    public static final String VIDEO_STORAGE_PATH_OLD = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "ChapterVideoCache/" + HaoOuBaUtils.getUserPhone() + "/";//旧课程文件存储路径
    public static final String VIDEO_STORAGE_PATH_OLD_TWO = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + ".ChapterVideoCache/" + HaoOuBaUtils.getUserPhone() + "/";//旧课程文件存储路径
    /**
     * Concatenates the File returned by getExternalFilesDir directly, so its path string is used,
     * and joins parts with a literal slash rather than File.separator.
     */
    public static final String COURSE_PPT_PATH =BaseApplication
            .getInstance().getExternalFilesDir(null)+"/CourseVideoPPT/"+ HaoOuBaUtils.getUserPhone() + "/";//课程直播PPT课件地址
    public static final String PATH_COURSE_FILE = BaseApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath()
            + "/CoursePDF/"+ HaoOuBaUtils.getUserPhone() + "/";//课程PDF资料存储路径
    public static final String PATH_AUDIO_FILE = BaseApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath()
            + "/Question/"+ HaoOuBaUtils.getUserPhone() + "/";//题库语音路径
    public static final String LAST_DOWN_LOAD_TIME = "LAST_DOWN_LOAD_TIME";//最后一次下载时间
    public static final String EVENT_UPDATE_LOCATION = "UPDATE_LOCATION";//更新视频断点位置
    public static final String APPONINTMENT = "YOUR_WECHAT_APP_ID";//微信appid
    public static final String EVENT_CLEAR_CACHE_FINISH = "EVENT_CLEAR_CACHE_FINISH";//清除缓存完成
    public static final String EVENT_DOWN_VIDEO_COMPLETED = "DOWN_VIDEO_COMPLETED";//单个课程全部缓存完成
    public static final String EVENT_REFRISH_ACTIVE = "refrish_active";//更新用户个人课程
    public static final String EVENT_REFRESH_CHART = "REFRESH_CHART";//刷新排行数据
    public static final String HTML_REGIST_URL = "https://m.edu-portal.example/appRegist/registAndEdit.html?";//注册页面
    public static final String LEFT_POSITION = "LEFT_POSITION";//记录离开的地方
    public static final String EVENT_SEARCH_COURSE_HISTORY = "SEARCH_COURSE_HISTORY";//搜索课程记录
    public static final String URL_RETRIEVER_PASSWORD = "https://m.edu-portal.example/appRegist/registAndEdit.html?id=0&flag=2";//找回密码页面
    public static final String IS_FIRST_DO_QUESTION = "IS_FIRST_DO_QUESTION";//是否第一次做题
    /**
     * Selected-major indexes shared across screens; they start at 0, the first entry, and nothing
     * in this class resets them.
     */
    public static int CURRENT_MAJOR_POSITION = 0;//当前正选专业
    public static int ZK_CURRENT_MAJOR_POSITION = 0;//当前专科专升本选择专业
    public static final String EVENT_MY_COURSE_ITEM_IDS = "MY_COURSE_ITEM_IDS";//刷新我的课程
    public static final String LIVE_REVIEW_SELECTED_COURSE_ID = "LIVE_REVIEW_SELECTED_COURSE_ID";//选择的视频ID
    public static final String EVENT_SCROLL_TO_VIDEO_RECORD = "SCROLL_TO_VIDEO_RECORD";//跳转到观看记录
    public static final String EVENT_PAY_REFRESH = "EFRESH";
    public static final String TOUCH_FINISH_TYPE = "TOUCH_FINISH_TYPE";//快进快退事件
    /*********************************************************************/
    public static boolean ISSHANYAN_LOGIN = false;//是否为闪验登录
    /**
     * Agreement, privacy and account-deletion notice pages, each loaded by its full address.
     */
    public static final String USER_AGREEMENT_URL = "http://www.edu-portal.example/apphtml/userxy.html";//用户协议页面
    public static final String USER_PRIVACY_URL = "http://www.edu-portal.example/apphtml/zxzbyszc.html";//隐私协议页面
    public static final String USER_DELETE_NOTICE_URL = "http://www.edu-portal.example/apphtml/zxxz.html";//注销须知


    /*********************************************************************/

}
