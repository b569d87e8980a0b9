/*
 * Places the guide image with its top-left corner at the highlighted rectangle's bottom-left
 * corner; the right and bottom margin arguments are not used here.
 */
package com.zenretix.lorvivo.widget.highlight.position;

import android.graphics.RectF;

import com.zenretix.lorvivo.widget.highlight.HighLight;

/**
 * 引导图放在高亮View的下方，左边对齐。
 */
public class OnBottomPosCallback implements HighLight.OnPosCallback {

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.leftMargin = rectF.left;
        marginInfo.topMargin = rectF.bottom;
    }
}
