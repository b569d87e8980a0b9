/* Stand-in for XPopup's PartShadowPopupView (com.lxj.xpopup, JitPack only): a popup attached under
 * the builder's atView, its content at the top of the area below the anchor and the rest of that
 * area dimmed. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ((LayoutParams) getPopupContentView().getLayoutParams()).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    /** Shows the popup and moves its top edge to the bottom of the anchor (if one was set). */
    @Override
    public BasePopupView show() {
        super.show();
        View anchor = popupInfo.atView;
        if (isShow() && anchor != null && getLayoutParams() instanceof MarginLayoutParams) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            ((MarginLayoutParams) getLayoutParams()).topMargin = location[1] + anchor.getHeight();
            requestLayout();
        }
        return this;
    }
}
