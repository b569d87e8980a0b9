package com.zenretix.lorvivo;

import com.zenretix.lorvivo.base.BaseApplication;

/**
 * The app's own Application for tests. Robolectric calls onTerminate after each test, where the
 * app ends the process with System.exit, which would end the test run too: only that is left out.
 */
public class TestApplication extends BaseApplication {

    @Override
    public void onTerminate() {
    }
}
