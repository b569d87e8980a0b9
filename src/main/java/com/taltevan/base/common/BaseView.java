package com.taltevan.base.common;

/**
 * View层基类接口
 */

public interface BaseView {

}
