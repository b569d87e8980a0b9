/* Stand-in for VideoCompressor's VideoCompress (com.vincent.videocompressor, JitPack-only): a JVM
 * has no video codecs, so "compressing" copies the source to the destination on a background
 * thread. onStart is called at once, then onProgress (0 to 100) and onSuccess, or onFail when the
 * copy fails, on the main thread, as the library does. The quality level makes no difference. */
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public interface CompressListener {

        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /**
     * Returns nothing here, so a started copy can't be cancelled, unlike the library, which
     * returns a VideoCompressTask the caller can cancel.
     */
    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        copy(srcPath, destPath, listener);
    }

    public static void compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        copy(srcPath, destPath, listener);
    }

    private static void copy(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            File src = new File(srcPath);
            long total = src.length();
            long done = 0;
            int reported = -1;
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final int percent = total == 0 ? 100 : (int) (done * 100 / total);
                    if (percent != reported) {
                        reported = percent;
                        main.post(() -> listener.onProgress(percent));
                    }
                }
            } catch (IOException e) {
                main.post(listener::onFail);
                return;
            }
            main.post(listener::onSuccess);
        }, "VideoCompress").start();
    }
}
