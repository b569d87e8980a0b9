package com.zenretix.lorvivo.util.thread;

/**
 * 请求结果回调，在主线程执行
 */
public interface IHandlerListener {
    /**
     * @param msg the server's reply, or null when the request failed
     */
    void OnRetryMsg(String msg);
}
