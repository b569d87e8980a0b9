/*
 * Base RxJava subscriber that passes each emitted item to onSuccess and turns any error into one
 * onFail call. That call carries a user-facing message, a code, and a flag saying whether the
 * network or server was at fault. Subclasses implement both abstract methods.
 */
package com.taltevan.base.http;

import com.taltevan.base.common.BaseApplication;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * desc   : 公共订阅
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    /**
     * 请求成功
     */
    protected abstract void onSuccess(T data);

    /**
     * 请求失败
     *
     * @param errorMsg               errorMsg
     * @param isNetAndServiceError   是网络或者服务异常
     */
    protected void onFail(String errorMsg, boolean isNetAndServiceError) {
        onFail(errorMsg, 0, isNetAndServiceError);
    }

    protected abstract void onFail(String errorMsg, int errorCode, boolean isNetAndServiceError);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onError(Throwable e) {
        // The checks run in order, so with no network that message wins even for a timeout. The
        // first three cases use the two-argument onFail, which passes code 0.
        if (!NetworkUtil.isNetAvailable(BaseApplication.getAppContext())) {
            onFail("网络不可用,请检查你的网络", true);
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            onFail("请求超时,请稍后再试", true);
        } else if (e instanceof HttpException) {
            onFail("服务器异常，请稍后再试", true);
        } else {
            // Only in this branch is the flag false: a CustomHttpException supplies its own
            // message and code, and any other error supplies its exception message with -1.
            if (e instanceof CustomHttpException) {
                CustomHttpException customException = (CustomHttpException) e;
                onFail(customException.getMessage(), customException.getCode(), false);
            } else {
                onFail(e.getMessage(), -1, false);
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
