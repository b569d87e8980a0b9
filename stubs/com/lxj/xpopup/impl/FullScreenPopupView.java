/* Stand-in for XPopup's FullScreenPopupView (com.lxj.xpopup, JitPack only): a popup whose content
 * fills the window. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

public abstract class FullScreenPopupView extends BasePopupView {

    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ViewGroup.LayoutParams params = getPopupContentView().getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
