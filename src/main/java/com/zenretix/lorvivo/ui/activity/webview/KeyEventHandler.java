/*
 * Declares a key callback that takes a key code and event and returns a boolean.
 */
package com.zenretix.lorvivo.ui.activity.webview;

import android.view.KeyEvent;

public interface KeyEventHandler {
    boolean onKey(int keyCode, KeyEvent event);
}
