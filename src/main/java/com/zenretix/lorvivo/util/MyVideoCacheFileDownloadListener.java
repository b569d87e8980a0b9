/*
 * A FileDownloadListener subclass that fills the library's required callback hooks with empty
 * bodies. Handing it to a download task satisfies the listener requirement, while pending,
 * progress, pause, completion, warning and error events have no effect here.
 */
package com.zenretix.lorvivo.util;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

// 所有下载回调均不做处理
public class MyVideoCacheFileDownloadListener extends FileDownloadListener {

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void completed(BaseDownloadTask task) {
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
