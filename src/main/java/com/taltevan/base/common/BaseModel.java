package com.taltevan.base.common;

/**
 * Model基类
 */

public abstract class BaseModel {
}
