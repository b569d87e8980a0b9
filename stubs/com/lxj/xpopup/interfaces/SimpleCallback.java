/* Stand-in for XPopup's SimpleCallback (com.lxj.xpopup, JitPack only): the popup callback callers
 * subclass, overriding only what they need. */
package com.lxj.xpopup.interfaces;

/**
 * The popup callback callers subclass; in this stub only onDismiss is declared and called, while
 * the library's callback also has others such as onShow.
 */
public class SimpleCallback {

    /** Called after the popup has been removed from the window. */
    public void onDismiss() {
    }
}
