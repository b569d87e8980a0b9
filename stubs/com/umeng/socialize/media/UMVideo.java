/* Stand-in for Umeng share's UMVideo (com.umeng.socialize.media, not served): a video (by its
 * page url) to share. */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        super(url);
    }
}
