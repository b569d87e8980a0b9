/*
 * Measures and clears cached course material: PPT files, downloaded videos and the video proxy
 * cache. initCacheInfo must run first. It opens the DBManager, resolves the three cache
 * directories into static fields and returns their total size as text such as "12.5M" or "2.0G".
 * deletePPTAndVideoFiles then empties those directories, and destory closes the database and drops
 * the references. All state is static, so every caller shares one set of directories and one
 * database connection.
 */
package com.zenretix.lorvivo.util.data;

import android.content.Context;

import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.db.database.DBManager;
import com.zenretix.lorvivo.entity.MessageEvent;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.videocache.ProxyVideoCacheManager;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class CacheManagerUtils {

    /**
     * These stay null until initCacheInfo runs and are set back to null by destory.
     */
    private static File cacheFile;
    private static File videoCacheFile;
    private static File videoCacheProxyFile;
    private static DBManager dbManager;

    /**
     * 删除文件夹里面的所有文件
     *
     * @param dir 文件夹
     */
    private static void deleteDirWithFile(File dir) {
        // Only files are deleted; the directory and its subdirectories remain, emptied. The toast
        // and EVENT_CLEAR_CACHE_FINISH event are issued from within this recursive method.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete(); // 删除所有文件
            } else if (file.isDirectory()) {
                deleteDirWithFile(file); // 递规的方式删除文件夹
            }
        }
        StringUtils.showToast("已清空");
        EventBus.getDefault().post(new MessageEvent("EVENT_CLEAR_CACHE_FINISH"));
    }

    /**
     * 删除PPT 和 视频缓存文件
     */
    public static void deletePPTAndVideoFiles() {
        // Requires initCacheInfo to have run first, because dbManager is only assigned there.
        // Downloaded .mp4 files are removed only when the database reports that its cache records
        // were deleted; the PPT and proxy directories are emptied either way.
        if (dbManager.deleteAllCacheOver()) {
            if (videoCacheFile != null) {
                deleteVideoDirWithFile(videoCacheFile);
            }
        }
        if (cacheFile != null) {
            deleteDirWithFile(cacheFile);
        }
        if (videoCacheProxyFile != null) {
            deleteDirWithFile(videoCacheProxyFile);
        }
    }

    /**
     * 删除文件夹里面的视频文件
     *
     * @param dir 文件夹
     */
    private static void deleteVideoDirWithFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            // Only .mp4 files are deleted here, so other files kept beside the videos survive a
            // cache clear.
            if ((file.isFile() && file.getName() != null && file.getName().endsWith(".mp4"))) {
                file.delete(); // 删除视频文件
            } else if (file.isDirectory()) {
                deleteVideoDirWithFile(file); // 递规的方式删除文件夹
            }
        }
    }

    /**
     * 初始化 整个教育模块的 缓存
     */
    public static String initCacheInfo(Context mContext) {
        // 创建数据库管理对象
        dbManager = new DBManager(mContext);
        // The connection stays open until destory closes it.
        dbManager.Open();
        cacheFile = new File(AppConstants.COURSE_PPT_DIR);
        videoCacheFile = new File(AppConstants.HIDDEN_VIDEO_FILES_DIR);
        videoCacheProxyFile = ProxyVideoCacheManager.getProxy(mContext).getCacheRoot();
        // If the hidden video directory does not exist, the chapter video directory is measured
        // and cleared instead.
        if (!videoCacheFile.exists()) {
            videoCacheFile = new File(AppConstants.CHAPTER_VIDEO_FILES_DIR);
        }
        float cacheFileSize = 0;
        float videoCacheFileSize = 0;
        float videoCacheProxyFileSize = 0;
        // Each size is in megabytes rounded to one decimal. For example, 5,242,880 bytes /
        // 1,048,576 gives 5.0.
        float v = 0;
        try {
            if (cacheFile.exists()) {
                long fileSizes = getFileSizes(cacheFile, false);
                cacheFileSize = CacheManagerUtils.divide(fileSizes, (1024 * 1024), 1);
            }
            if (videoCacheFile.exists()) {
                long fileSizes = getFileSizes(videoCacheFile, true);
                videoCacheFileSize = CacheManagerUtils.divide(fileSizes, (1024 * 1024), 1);
            }
            if (videoCacheProxyFile.exists()) {
                long fileSizes = getFileSizes(videoCacheProxyFile, true);
                videoCacheProxyFileSize = CacheManagerUtils.divide(fileSizes, (1024 * 1024), 1);
            }
            // Any failure while measuring leaves v at 0, so the method reports "0M" rather than
            // throwing.
            v = CustomUtils.add(cacheFileSize, videoCacheFileSize, videoCacheProxyFileSize, 1);
        } catch (Throwable e) {
        }
        if (v != 0) {
            // Totals above 1024 MB switch to gigabytes. For example, v = 2048.0 gives
            // divide(2048.0, 1024, 1) = 2.0 and the text "2.0G".
            if (v > 1024) {
                return CacheManagerUtils.divide(v, 1024, 1) + "G";
            }
            return v + "M";
        } else {
            return "0M";
        }
    }

    /**
     * 清理 内存信息
     */
    public static void destory() {
        // Nulling the directories stops later deletions from touching them until initCacheInfo
        // runs again.
        if (cacheFile != null) {
            cacheFile = null;
            videoCacheFile = null;
            videoCacheProxyFile = null;
        }
        if (dbManager != null) {
            dbManager.Close();
            dbManager = null;
        }
    }


    /**
     * 相除，返回结果为float
     *
     * @param scale 保留小数位数
     * @return 相除结果
     */
    public static float divide(Object v1, Integer v2, int scale) {
        float f = 0;
        // A null argument or a zero divisor yields 0 instead of throwing.
        if (v1 == null || v2 == null || v2 == 0) {
            return f;
        } else {
            try {
                // The quotient is first computed as a float and then rounded half-up to scale
                // decimals. For example, 1,572,864 / 1,048,576 = 1.5 at scale 1. Any other v1 type
                // must be a Float, since the final branch casts to Float.
                if (v1 instanceof Integer) {
                    f = new BigDecimal((float) (Integer) v1 / v2).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
                } else if (v1 instanceof Long) {
                    f = new BigDecimal((float) (Long) v1 / v2).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
                } else {
                    f = new BigDecimal((float) (Float) v1 / v2).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return f;
    }

    /**
     * 取得文件大小
     */
    private static long getFileSize(File f, boolean isVideo) throws Exception {
        long size = 0;
        // In video mode, files whose names do not end in .mp4 count as 0 bytes.
        if (isVideo && (f.getName() == null || !f.getName().endsWith(".mp4"))) {
            return 0;
        }
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            // The size is taken from FileInputStream.available().
            size = fis.available();
            fis.close();
        }
        return size;
    }

    /**
     * 取得文件夹大小
     */
    private static long getFileSizes(File f, boolean isVideo) throws Exception {
        long size = 0;
        // A directory that cannot be listed, or is empty, counts as 0. Subdirectories are summed
        // recursively with the same video filter.
        File flist[] = f.listFiles();
        if (flist != null && flist.length > 0) {
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSizes(flist[i], isVideo);
                } else {
                    size = size + getFileSize(flist[i], isVideo);
                }
            }
        }
        return size;
    }

}
