/* Stand-in for lib.base's ExamDataManager (no public artifact): holds the exam screens' image
 * cache, a directory under java.io.tmpdir (the app's cache dir on Android) with one file per URL. */
package lib.base.data.cache;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ExamDataManager {

    private static final ExamDataManager INSTANCE = new ExamDataManager();

    private final ImageCache imageCache = new ImageCache();

    private ExamDataManager() {
    }

    public static ExamDataManager getInstance() {
        return INSTANCE;
    }

    public ImageCache getImageCache() {
        return imageCache;
    }

    public static class ImageCache {

        /** The cache file for the URL (named by the URL's MD5); it exists only once the image is cached. */
        public File get(String url) {
            File dir = new File(System.getProperty("java.io.tmpdir"), "exam_image_cache");
            dir.mkdirs();
            return new File(dir, md5(url));
        }

        private static String md5(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
