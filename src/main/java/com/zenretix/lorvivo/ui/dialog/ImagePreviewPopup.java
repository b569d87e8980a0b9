package com.zenretix.lorvivo.ui.dialog;

import android.app.Activity;

import java.util.List;

/**
 * 图片预览
 * The full-screen image pager of ImagePopup under the name the question screens use; each url or
 * path in the list is one page.
 */
public class ImagePreviewPopup extends ImagePopup {

    public ImagePreviewPopup(Activity activity, List<String> imageUrls) {
        super(activity, imageUrls);
    }
}
