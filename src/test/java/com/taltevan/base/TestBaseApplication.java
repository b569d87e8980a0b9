package com.taltevan.base;

/**
 * The base library's Application as it is, until the app's own Application is in the build.
 */
public class TestBaseApplication extends com.taltevan.base.common.BaseApplication {
}
