/*
 * Persists Serializable values to disk, one file per key, through an instance cached per
 * directory. All file access goes through methods locked on the instance, so a read never sees a
 * file half written by a put on the same instance. fileFor hashes keys to file names and is shared
 * by every read, write and remove.
 */
package com.zenretix.lorvivo.util.data;

import android.content.Context;

import com.zenretix.lorvivo.util.encryption.Md5Tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地文件缓存
 * Each key is one file under <cacheDir>/ACache holding the value in Java serialization, so a value
 * survives restarts until removed, and a String reads back through either getter.
 */
public class ACache {
    /**
     * Keyed by absolute path and guarded by the static synchronized get.
     */
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * One instance per cache directory.
     */
    public static synchronized ACache get(Context context) {
        // getCacheDir gives the same folder for every Context of the app, so all callers receive
        // one instance.
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /**
     * A null value removes the key. A failed write leaves no file, so the key then reads as absent.
     */
    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        File file = fileFor(key);
        // The directory is made on each write, because it may be missing on the first put or after
        // the cache is cleared. FileOutputStream then replaces any earlier value.
        cacheDir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * Null when the key is absent or its file can't be read back, e.g. after the class changed.
     */
    public synchronized Object getAsObject(String key) {
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null when the key is absent or holds something other than a String.
     */
    public String getAsString(String key) {
        // Not locked itself; the lock is taken inside getAsObject.
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }

    public synchronized boolean remove(String key) {
        // Returns false when no file existed or it could not be deleted.
        return fileFor(key).delete();
    }

    /**
     * The key's MD5 names the file, so any key, slashes included, maps to its own file.
     */
    private File fileFor(String key) {
        return new File(cacheDir, Md5Tool.hashKey(key));
    }
}
