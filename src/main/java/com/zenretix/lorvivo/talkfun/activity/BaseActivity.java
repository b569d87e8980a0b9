/*
 * Gives the live screens a common AppCompatActivity base. A subclass overrides the hook to get an
 * OrientationHandler told of landscape and portrait layouts.
 */
package com.zenretix.lorvivo.talkfun.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the live screens.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Told when the screen is laid out for landscape or portrait. Null, the default, when no part
     * of the screen needs to know.
     */
    protected OrientationHandler getOrientationHandler() {
        return null;
    }

    public interface OrientationHandler {
        void onLandscape();

        void onPortrait();
    }
}
