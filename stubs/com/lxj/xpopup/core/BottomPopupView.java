/* Stand-in for XPopup's BottomPopupView (com.lxj.xpopup, JitPack only): a popup whose content sits
 * at the bottom of the window. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        // This stub has no drag-to-dismiss, unlike the library's bottom popup, which can be swiped
        // down to close.
        super.initPopupContent();
        ((LayoutParams) getPopupContentView().getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
