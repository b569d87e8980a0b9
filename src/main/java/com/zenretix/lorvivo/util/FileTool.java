/*
 * Builds paths under a fixed app folder on external storage and performs basic file operations
 * there. getSDRootPath checks that storage is mounted, getRootPath appends the app folder, and
 * getPath4Name adds a named subfolder. The type-specific getters and createNameFile4Path all build
 * on that chain, and an empty string at any step means storage is unavailable. The remaining
 * helpers delete, copy and read files whose paths the caller supplies.
 */
package com.zenretix.lorvivo.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class FileTool {

    private FileTool() {
    }


    private static final String CRASH = "crash";
    private static final String IMAGE = "image";
    private static final String LOG = "log";
    private static final String APK = "apk";
    private static final String VIDEO = "video";
    private static final String ROOT = "zxzbkt";

    /**
     * Returns an empty string, not null, when storage isn't mounted, and callers test for that
     * with TextUtils.isEmpty.
     */
    public static String getSDRootPath() {
        String path = "";
        if (sdCardIsUsed()) {
            path = Environment.getExternalStorageDirectory().getPath();
        }
        return path;
    }

    public static boolean sdCardIsUsed() {
        boolean result = false;
        String sDStateString = android.os.Environment.getExternalStorageState();
        if (android.os.Environment.MEDIA_MOUNTED.equals(sDStateString)) {
            result = true;
        }
        return result;
    }

    /**
     * Throws IOException when storage is missing or the file name is blank, and creates any
     * missing directories. An existing file is returned untouched. Any other exception is logged
     * and null is returned instead of a file.
     */
    public static File createNameFile4Path(String name, String fileName)
            throws IOException {
        String path = getPath4Name(name);
        if (path.trim().equals("")) {
            throw new IOException("sd no found");
        }
        if (fileName == null || fileName.trim().equals("")) {
            throw new IOException("file name is null");
        }
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);

            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            Log.e(FileTool.class.getSimpleName(), "createNameFile4Path: e=" + e.toString());
        }
        return null;
    }

    /**
     * 删除所有
     *
     * @param strFilePath 文件或目录路径
     */
    public static void deleFile(String strFilePath) {
        deleFile(new File(strFilePath));
    }

    /**
     * 删除所有
     *
     * @param file 文件或目录
     */
    public static void deleFile(File file) {
        // A file is removed directly. For a directory, each child is passed back through this
        // method, so nested folders are walked depth first.
        if (file == null)
            return;
        if (file.exists()) {
            if (file.isFile()) {

                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    FileTool.deleFile(files[i]);
                }
            }
        }
    }


    public static File createApkFile(String fileName)
            throws IOException {
        return createNameFile4Path(APK, fileName);
    }

    public static String getPath4Name(String name) {
        if (TextUtils.isEmpty(name))
            return "";
        String path = getRootPath();
        if (TextUtils.isEmpty(path))
            return "";
        // With storage at /storage/emulated/0, getPath4Name(LOG) gives
        // /storage/emulated/0/zxzbkt/log/. The path always ends in a separator so callers can
        // append a file name directly.
        return path + name + File.separator;
    }

    private static String getRootPath() {
        String path = getSDRootPath();
        if (!TextUtils.isEmpty(path))
            return path + File.separator + ROOT + File.separator;
        return "";
    }

    public static String getLogPath() {
        return getPath4Name(LOG);
    }

    public static String getImagePath() {
        return getPath4Name(IMAGE);
    }

    public static String getCrashPath() {
        return getPath4Name(CRASH);
    }

    public static String getVideoPath() {
        return getPath4Name(VIDEO);
    }

    public static String getApkPath() {
        return getPath4Name(APK);
    }

    /**
     * Uses a second folder inside the root. Without mounted storage the root is empty, so the
     * result is only that folder name followed by a separator.
     */
    public static String getUserIdPath() {
        return getRootPath() + "ZXZBKT" + File.separator;
    }

    public static String getUserid4NamePath(String name) {
        if (TextUtils.isEmpty(name))
            return "";
        return getUserIdPath() + name + File.separator;
    }

    /**
     * Copies in 5 KB chunks. The loop writes only the len bytes each read returned, so a short
     * final read doesn't copy leftover buffer contents.
     */
    private static final int BUFFER_SIZE = 5 * 1024;

    /**
     * Opening the destination with FileOutputStream truncates it, so an existing file is
     * overwritten. Both streams are closed in finally even when a read or write throws.
     */
    public static void copyFile(File srcFile, File destFile)
            throws IOException {
        BufferedInputStream reader = null;
        BufferedOutputStream writer = null;
        try {
            reader = new BufferedInputStream(new FileInputStream(srcFile));
            writer = new BufferedOutputStream(new FileOutputStream(destFile));
            byte[] buff = new byte[BUFFER_SIZE];
            int len = -1;
            while ((len = reader.read(buff)) != -1) {
                writer.write(buff, 0, len);
            }
            writer.flush();
        } finally {
            if (reader != null) {
                reader.close();
            }
            if (writer != null) {
                writer.close();
            }
        }
    }

    public static String read(String fileName) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(fileName));
        String line = null;
        StringBuilder builder = new StringBuilder();
        while ((line = reader.readLine()) != null) {
            builder.append(line);
            // A newline follows every line, including the last, and readLine strips the original
            // terminators. A file holding a, CRLF, then b therefore reads back as a\nb\n.
            builder.append("\n");
        }
        reader.close();
        return builder.toString();
    }
}
