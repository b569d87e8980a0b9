/* Stand-in for MMKV (com.tencent:mmkv; native, can't load on a JVM): a key-value store kept on
 * disk as a properties file under <filesDir>/mmkv, rewritten on every change. */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Unlike MMKV, which keeps typed values in a memory-mapped file through native code, this stub
 * keeps every value as text in a Properties map. Each encode or remove saves the whole map by
 * writing a .tmp file and renaming it over the store, and returns false when that write or rename
 * fails. A decode whose stored text does not parse as the requested type returns the default.
 */
public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";
    private static File rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Can't read " + file, e);
            }
        }
    }

    /** Sets the storage root to <filesDir>/mmkv and returns its path. */
    public static synchronized String initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File dir = new File(app.getFilesDir(), "mmkv");
        if (!dir.equals(rootDir)) {
            rootDir = dir;
            defaultInstance = null; // a new root (e.g. a new app instance) gets a fresh store
        }
        return dir.getAbsolutePath();
    }

    /** Like MMKV itself, this fails until initialize(Context) has run. */
    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, DEFAULT_ID));
        }
        return defaultInstance;
    }

    public boolean encode(String key, boolean value) {
        return store(key, Boolean.toString(value));
    }

    public boolean encode(String key, int value) {
        return store(key, Integer.toString(value));
    }

    public boolean encode(String key, long value) {
        return store(key, Long.toString(value));
    }

    public boolean encode(String key, float value) {
        return store(key, Float.toString(value));
    }

    /** A null value removes the key, as in MMKV. */
    public boolean encode(String key, String value) {
        return store(key, value);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        String v = values.getProperty(key);
        return v != null ? v : defaultValue;
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        try {
            String v = values.getProperty(key);
            return v != null ? Integer.parseInt(v) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        try {
            String v = values.getProperty(key);
            return v != null ? Long.parseLong(v) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized float decodeFloat(String key, float defaultValue) {
        try {
            String v = values.getProperty(key);
            return v != null ? Float.parseFloat(v) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String v = values.getProperty(key);
        if ("true".equals(v)) return true;
        if ("false".equals(v)) return false;
        return defaultValue;
    }

    public void remove(String key) {
        store(key, null);
    }

    private synchronized boolean store(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        return save();
    }

    private boolean save() {
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File tmp = new File(dir, file.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }
}
