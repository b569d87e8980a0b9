/*
 * A reusable transformer that moves a Flowable request's work off the main thread.
 */
package com.taltevan.base.http;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换
 * The request runs (and is cancelled) on an io thread, and its items arrive on the main thread.
 * Items pass unchanged; unwrapping a BaseResponseData is RxResultUtils' job.
 */
public class RxSchedulers {

    /**
     * Apply it with compose(RxSchedulers.ioToMain()); each call makes a new transformer.
     */
    public static <T> FlowableTransformer<T, T> ioToMain() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
