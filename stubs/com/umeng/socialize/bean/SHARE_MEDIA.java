/* Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean, not served): the share
 * targets the app names. */
package com.umeng.socialize.bean;

/**
 * Only three targets exist here; Umeng's SHARE_MEDIA has many more, such as QQ and SINA.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    ALIPAY
}
