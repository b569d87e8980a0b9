/* Stand-in for XPopup's PopupAnimation (com.lxj.xpopup, JitPack only): the animations a caller may
 * ask for. This stand-in records the choice and shows popups without animating them. */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /**
     * Only three of the library's animations are declared in this stub.
     */
    TranslateFromTop,
    TranslateFromRight,
    TranslateFromBottom
}
