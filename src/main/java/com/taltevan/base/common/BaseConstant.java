package com.taltevan.base.common;

/**
 * desc   : 本地常量数据
 */
public class BaseConstant {
    /*-------------------网络相关-------------------*/
    public static final int NETWORK_YES = 1;//有网络

    /*-------------------后台数据相关-------------------*/
    /*是否是正式环境*/
    public static final boolean IS_RELEASE = true;

    //根网址
    public static final String BASE_URL = "http://api.example/";



    //一些本地Key
    public static final String IS_AGREE_PROTECT = "IS_AGREE_PROTECT";


}
