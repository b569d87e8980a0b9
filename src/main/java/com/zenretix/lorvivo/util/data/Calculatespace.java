/*
 * Reads the data partition's sizes through StatFs. Each call takes a fresh snapshot, so the
 * figures change as storage fills.
 */
package com.zenretix.lorvivo.util.data;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

/**
 * 手机内部存储空间
 */
public class Calculatespace {

    /**
     * Total bytes of the internal data partition.
     */
    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // The Long getters keep block count times block size in long arithmetic, so partitions
        // over 2 GB don't overflow an int.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /**
     * Bytes of the internal data partition still free for apps.
     */
    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Available blocks leave out those reserved for the system, so this can be less than the
        // partition's free blocks.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /**
     * A byte count as text in the device locale, e.g. "44 GB".
     */
    public static String FormatSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }
}
