/* Stand-in for Umeng share's UMImage (com.umeng.socialize.media, not served): an image given as a
 * drawable resource or by its url; toUrl() names it either way ("res://<id>" for a resource). */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    public UMImage(Context context, int resId) {
        super("res://" + resId);
    }

    public UMImage(Context context, String imageUrl) {
        super(imageUrl);
    }
}
