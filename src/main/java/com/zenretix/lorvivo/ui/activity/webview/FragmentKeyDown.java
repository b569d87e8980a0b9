/*
 * Declares one callback that receives a key code and its KeyEvent and returns a boolean.
 */
package com.zenretix.lorvivo.ui.activity.webview;

import android.view.KeyEvent;

public interface FragmentKeyDown {
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event);

}
