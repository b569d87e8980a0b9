/* Stand-in for XPopup's PopupInfo (com.lxj.xpopup, JitPack only): the options a Builder hands to
 * the popup it shows. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    /** The view an attached popup (PartShadowPopupView) is placed under. */
    public View atView;
    public PopupPosition popupPosition;
    /** Recorded only: popups are shown without animation. */
    public PopupAnimation popupAnimation;
    public SimpleCallback xPopupCallback;
}
