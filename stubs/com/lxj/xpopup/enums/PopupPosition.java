/* Stand-in for XPopup's PopupPosition (com.lxj.xpopup, JitPack only): where an attached popup sits
 * relative to its anchor view. */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    /**
     * Only Bottom is declared in this stub; the library's enum also has Left, Right and Top.
     */
    Bottom
}
