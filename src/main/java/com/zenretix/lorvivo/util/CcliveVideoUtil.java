/*
 * Fetches video info for one course video as soon as an instance is built, and hands the parsed
 * result, or null on failure, to a listener. The constructor starts the request. The Retrofit/Rx
 * chain runs it, and the subscriber disposes itself in either callback before reporting.
 */
package com.zenretix.lorvivo.util;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.callback.RetrofitClient;
import com.taltevan.base.callback.RxResultUtils;
import com.taltevan.base.util.RequestParams;
import com.zenretix.lorvivo.api.TikuApi;
import com.zenretix.lorvivo.entity.course.CCVideoInfo;

import java.util.HashMap;
import java.util.Map;

public class CcliveVideoUtil {


    /**
     * Receiver of the result; both callbacks check it for null and skip reporting while it is
     * unset.
     */
    private OnCcliveVideoStatusListener onCcliveVideoStatusListener;

    public CcliveVideoUtil(String videoId, String videoMajorId, OnCcliveVideoStatusListener onCcliveVideoStatusListener) {
        getCCliveVideoInfo(videoId, videoMajorId);
        this.onCcliveVideoStatusListener = onCcliveVideoStatusListener;

    }

    /**
     * Implementations must accept null: getCCVideo receives the parsed info on success and null on
     * failure.
     */
    public interface OnCcliveVideoStatusListener {
        void getCCVideo(CCVideoInfo videoInfo);


    }

    /**
     * Keeps the subscriber returned by subscribeWith so that the callbacks can dispose it once a
     * result arrives.
     */
    CommonSubscriber<CCVideoInfo> commonSubscriber = null;

    private void getCCliveVideoInfo(String course_id, String save_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", course_id);
        // tabId and sourcekey are fixed values sent with every request.
        map.put("tabId", "1");
        map.put("sourcekey", "zxzbkt");
        commonSubscriber = RetrofitClient.createRetrofit(1).create(TikuApi.class).getCCVideoInfo(
                RequestParams.build(map))
                .compose(RxResultUtils.handleResult())
                .subscribeWith(new CommonSubscriber<CCVideoInfo>() {

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        CcliveVideoUtil.this.commonSubscriber.dispose();
                        if (onCcliveVideoStatusListener != null) {
                            onCcliveVideoStatusListener.getCCVideo(null);
                        }

                    }

                    @Override
                    protected void onSuccess(CCVideoInfo ccVideoInfo) {
                        CcliveVideoUtil.this.commonSubscriber.dispose();
                        if (onCcliveVideoStatusListener != null) {
                            onCcliveVideoStatusListener.getCCVideo(ccVideoInfo);
                        }
                    }
                });


    }





}
