/* Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, JitPack only): a popup whose content sits
 * in the middle of the window. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ((LayoutParams) getPopupContentView().getLayoutParams()).gravity = Gravity.CENTER;
    }
}
