/*
 * Flowable helpers that unwrap API responses. handleResultWithCode turns a BaseResponseData into
 * its payload or an ApiError, and handleStringResult rejects null or empty strings. Both move the
 * upstream work onto the io scheduler and deliver results on the Android main thread. ofValue and
 * emptyObservable build the one-item streams these transformers emit.
 */
package com.taltevan.base.callback;

import com.taltevan.base.http.BaseResponseData;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxResultUtils {

    /**
     * 把单个数据包装成只发射一次就结束的Flowable
     */
    public static <T> Flowable<T> ofValue(final T data) {
        // BUFFER keeps the single item until the subscriber requests it, so a slow consumer does
        // not lose it.
        return Flowable.create(emitter -> {
            try {
                emitter.onNext(data);
                emitter.onComplete();             //结束事件传递，对下行来说 这里就类似于一个flag而已

            } catch (Exception e) {
                emitter.onError(e);               //handle Exception
            }
        }, BackpressureStrategy.BUFFER);
    }

    public static Flowable emptyObservable() {
        // Emits one "" item rather than completing empty, so subscribers still get onNext. The raw
        // type lets that string stand in for any T.
        return Flowable.create(emitter -> {
            try {
                emitter.onNext("");
                emitter.onComplete();             //结束事件传递，对下行来说 这里就类似于一个flag而已
            } catch (Exception e) {
                emitter.onError(e);               //handle Exception
            }
        }, BackpressureStrategy.BUFFER);
    }

    // 以1作为成功码
    public static <T> FlowableTransformer<BaseResponseData<T>, T> handleResult() {
        return handleResultWithCode(1);
    }

    /**
     * 结果处理，判断接口返回什么code视为成功
     * 非成功码时以ApiError结束
     * @param successCode 视为成功的code
     */
    public static <T> FlowableTransformer<BaseResponseData<T>, T> handleResultWithCode(int successCode) {
        return upstream -> upstream
                .flatMap(response -> {
                        if (successCode == (response.getCode())) {
                            // A successful response with a null payload yields "" through
                            // emptyObservable. Callers expecting T receive a String there.
                            if (response.getV() == null) {
                                return emptyObservable();
                            } else {
                                return ofValue(response.getV()); //分发数据
                            }
                        } else {
                            ApiError apiError = new ApiError();
                            apiError.setCode(response.getCode());
                            // A null or empty server message is replaced by the fixed retry text,
                            // so ApiError always carries a message.
                            apiError.setMessage(response.getMsg() == null || response.getMsg().equals("") ? "接口访问异常，请重试" : response.getMsg());
                            return Flowable.error(apiError);
                        }
                })
                .subscribeOn(Schedulers.io())       //生产事件在io
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());//回调在main线程
    }

    // null或空字符串视为接口异常
    public static <T> FlowableTransformer handleStringResult(){
        return upstream -> upstream
                .flatMap(response -> {
                        // A null element or "" becomes an error; any other non-empty value passes
                        // through unchanged.
                        if (response != null && !"".equals(response)) {
                            return ofValue(response); //分发数据
                        } else {
                            return Flowable.error(new Exception("接口访问异常，请重试"));
                        }
                })
                .subscribeOn(Schedulers.io())       //生产事件在io
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());//回调在main线程

    }
}
