/*
 * Plays a WAV clip through one shared AudioTrack on a background thread, downloading it first when
 * given an HTTP address. downAudioFileAndPlay sends HTTP strings through a storage-permission
 * request and a cached-file check under AppConstants.QUESTION_DIR, reusing a file named after
 * orderSn; any other string is treated as a local path. playAudio queues MakeAudio on a lazily
 * created single-thread executor, so clips play one after another. The track and the singleton are
 * static, so isPlaying and onStop act on whichever track was built last.
 */
package com.zenretix.lorvivo.util.tts;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.taltevan.base.manager.ActivityTracker;
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.util.PermissionUtils;
import com.zenretix.lorvivo.util.common.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 该类实现文件的播放
 *
 */
public class AndroidTrackUtil {

    /**
     * Singleton returned by getinstance, created on its first call.
     */
    private static AndroidTrackUtil instance = null;
    /**
     * Static so that isPlaying and onStop see the track that MakeAudio built on the executor
     * thread; each MakeAudio releases the previous track before replacing it.
     */
    private static AudioTrack audioTrack;
    private static String TAG = "AndroidTrackUtil";
    /**
     * Created on first use by getExecutorService; having one thread means queued clips never
     * overlap.
     */
    private ExecutorService mExecutorService;
    private static byte[] mBuffer;

    /**
     * Lower bound for the track's buffer, which is sized as max(getMinBufferSize, 2048) bytes.
     */
    private static final int BUFFER_SIZE = 2048;


    private void downAudioFile(String url, final String orderSn) {
        PermissionUtils.requestPermission((FragmentActivity)ActivityTracker.getInstance().currentActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "1、示例应用想获取您的存储权限，为您提供应用内存储文件服务。", new PermissionUtils.OnPermissionCallBack() {
                    @Override
                    public void onRequestFail() {
                        StringUtils.showToast("请赋予存储权限");
                    }

                    @Override
                    public void onRequestSucc() {
                        // The cache key is orderSn, so orderSn "A1" maps to QUESTION_DIR +
                        // "A1.wav", and a second request plays the stored file without downloading
                        // it again.
                        final String path = AppConstants.QUESTION_DIR + orderSn + ".wav";
                        if (fileIsExists(path)) {
                            playAudio(new File(path));
                        } else {
                            // The download writes straight to path, so a later call for the same
                            // orderSn finds the file; only completed starts playback, and the
                            // other callbacks do nothing.
                            FileDownloader.getImpl().create(url)
                                    .setPath(path)
                                    .setListener(new FileDownloadListener() {
                                        @Override
                                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                        }

                                        @Override
                                        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                                        }

                                        @Override
                                        protected void completed(BaseDownloadTask task) {
                                            playAudio(new File(task.getPath()));
                                        }

                                        @Override
                                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                        }

                                        @Override
                                        protected void blockComplete(BaseDownloadTask task) {
                                        }

                                        @Override
                                        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                                        }

                                        @Override
                                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                        }

                                        @Override
                                        protected void error(BaseDownloadTask task, Throwable e) {
                                        }

                                        @Override
                                        protected void warn(BaseDownloadTask task) {
                                        }
                                    }).start();
                        }
                    }
                });

    }

    /**
     * Returns true only when the file exists; any exception thrown by the check counts as the file
     * being missing.
     */
    private boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    private ExecutorService getExecutorService() {
        if (mExecutorService == null)
            mExecutorService = Executors.newSingleThreadExecutor();
        return mExecutorService;
    }

    public static AndroidTrackUtil getinstance() {
        if (instance == null) {
            instance = new AndroidTrackUtil();
        }
        return instance;

    }

    /**
     * Loads the whole file into memory, drops the header, and streams the rest in a single write
     * on the executor thread. The format is fixed at 12000 Hz, stereo, 16-bit PCM, and the WAV
     * header is never read.
     */
    private void MakeAudio(File file) {

        mBuffer = new byte[BUFFER_SIZE];
        FileInputStream fs;
        byte audiodata[];
        int minBufferSize = AudioTrack.getMinBufferSize(12000,
                AudioFormat.CHANNEL_OUT_STEREO, // 设置音频声道
                AudioFormat.ENCODING_PCM_16BIT); // 音频格式
        // Releases the previous track so that its native resources are freed before a new one
        // replaces it.
        if (audioTrack != null) {
            audioTrack.release();
        }
        // Buffer size example: if getMinBufferSize returns 1536 the buffer is 2048 bytes; if it
        // returns 4800 the buffer is 4800 bytes.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                12000,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT,
                Math.max(minBufferSize, BUFFER_SIZE),
                AudioTrack.MODE_STREAM);
        audioTrack.flush();

        Log.d(TAG, minBufferSize + " is the min buffer size , " + BUFFER_SIZE + " is the read buffer size");

        try {
            audiodata = null;
            fs = new FileInputStream(file);
            try {
                // available() is taken as the file length, so the whole file is read in one call.
                audiodata = new byte[fs.available()];
                fs.read(audiodata);
                fs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 跳过wav文件开头44个字节的文件头
            audiodata = Arrays.copyOfRange(audiodata, 44, audiodata.length);

            audioTrack.play();
            // In MODE_STREAM this write blocks until all the data is queued, which keeps the
            // executor thread busy, so the next queued clip starts only afterwards.
            audioTrack.write(audiodata, 0, audiodata.length);

        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void playAudio(final File file) {
        getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                MakeAudio(file);
            }
        });
    }


    /**
     * Strings starting with "http", https included, take the permission and download path;
     * anything else is opened as a local file path. str must not be null.
     */
    public void downAudioFileAndPlay(String str, final String orderSn) {
        if (str.startsWith("http")) {
            downAudioFile(str, orderSn);
        } else {
            playAudio(new File(str));
        }
    }

    /**
     * True only while the current track reports PLAYSTATE_PLAYING; false when no track exists or
     * when it is paused or stopped.
     */
    public boolean isPlaying() {
        if (audioTrack == null) {
            return false;
        }
        if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            return true;
        }
        return false;
    }

    /**
     * Stops and releases the track only while it is playing; a stopped track is kept until the
     * next MakeAudio releases it. Clearing the executor reference makes the next playAudio create
     * a new executor.
     */
    public void onStop() {
        if (!(audioTrack == null) && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.stop();// 停止音频播放
            audioTrack.release();
            audioTrack = null;
        }
        if (mExecutorService != null) {
            mExecutorService = null;
        }
    }

}
