/*
 * Hands background work to one cached thread pool shared by the whole process; execute returns at
 * once and the runnable runs later on a pool thread.
 */
package com.zenretix.lorvivo.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 * Tasks run on a shared pool of worker threads that grows as needed and reuses idle ones.
 */
public class ThreadPoolUtils {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
