package com.zenretix.lorvivo;

import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.util.data.LocalDataUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app's own Application for tests. Robolectric calls onTerminate after each test, where the
 * app ends the process with System.exit, which would end the test run too: only that is left out.
 * Robolectric gives every test a fresh app with fresh folders but keeps static fields, so the
 * singleton that holds the previous app's storage folder is let go first, and so is the event bus
 * that the previous test's screens are still subscribed to.
 */
public class TestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        try {
            Field instance = LocalDataUtils.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void onTerminate() {
    }
}
