/*
 * Keeps the played time as a sum of finished runs plus the run in progress, measured on the
 * elapsed-realtime clock, which wall-clock changes do not move. Every method is synchronized, so
 * the player and a reader on another thread see the two fields change together.
 */
package com.zenretix.lorvivo.util.common;

import android.os.SystemClock;

/**
 * 视频学习计时
 * Counts the time a video actually plays: the count grows only while the timer runs, and the
 * player pauses and resumes it as playback stops and starts.
 */
public class VideoTimer {
    /**
     * Milliseconds counted before the current run.
     */
    private long countedMillis = 0;
    /**
     * When the current run started, or -1 while paused or stopped.
     */
    private long runStart = -1;

    /**
     * Starts counting from zero.
     */
    public synchronized void startTimer() {
        countedMillis = 0;
        runStart = SystemClock.elapsedRealtime();
    }

    /**
     * true pauses and keeps the count; false resumes. Pausing a paused timer or resuming a running
     * one changes nothing.
     */
    public synchronized void pauseTimer(boolean pause) {
        if (pause) {
            if (runStart >= 0) {
                // Folds the open run into the sum. For example, a run started at 1000 ms and
                // paused at 4500 ms adds 3500.
                countedMillis += SystemClock.elapsedRealtime() - runStart;
                runStart = -1;
            }
        } else if (runStart < 0) {
            runStart = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Drops the count and counts again from zero, as for a new video.
     */
    public synchronized void reStartTimer() {
        startTimer();
    }

    /**
     * Stops counting; the count so far stays readable.
     */
    public synchronized void stopTimer() {
        pauseTimer(true);
    }

    /**
     * Whole seconds counted, e.g. 61.9 s of playback gives 61.
     */
    public synchronized int getCount() {
        long millis = countedMillis;
        if (runStart >= 0) {
            // A running timer adds its open run without stopping it. With 3500 counted and a run
            // begun 2600 ms ago, this gives 6100 ms, so 6; before any start it gives 0.
            millis += SystemClock.elapsedRealtime() - runStart;
        }
        return (int) (millis / 1000);
    }
}
