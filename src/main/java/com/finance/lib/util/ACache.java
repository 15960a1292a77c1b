/*
 * Keeps byte values as one file per key under a cache directory, with strings stored as UTF-8 and
 * bitmaps decoded from the stored bytes. get returns one shared instance per absolute directory
 * path, and that instance's synchronized methods serialize its file reads, writes and deletes. A
 * key becomes a file name through its MD5 hex digest, so any string maps to a fixed-length name.
 */
package com.finance.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Small disk cache: one file per key under the app's cache directory. Keys are hashed into file
 * names, so any string (also a URL) can be a key.
 */
public class ACache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Keyed by absolute path, so two File objects for the same directory share one instance and
     * its lock.
     */
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File cacheDir;

    public static ACache get(Context context) {
        return get(new File(context.getCacheDir(), "ACache"));
    }

    public static synchronized ACache get(File cacheDir) {
        String path = cacheDir.getAbsolutePath();
        ACache cache = instances.get(path);
        if (cache == null) {
            cache = new ACache(cacheDir);
            instances.put(path, cache);
        }
        return cache;
    }

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            // The result of mkdirs is not checked; put creates the directory again before each
            // write.
            cacheDir.mkdirs();
        }
    }

    public void put(String key, String value) {
        // A null value deletes the entry instead of storing an empty one.
        if (value == null) {
            remove(key);
            return;
        }
        put(key, value.getBytes(UTF_8));
    }

    public synchronized void put(String key, byte[] value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            remove(key);
            return;
        }
        // Created again here because the directory may have been removed since construction.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        OutputStream out = null;
        try {
            // FileOutputStream truncates, so a put replaces the whole previous value.
            out = new FileOutputStream(fileOf(key));
            out.write(value);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * Null when nothing is cached under the key.
     */
    public String getAsString(String key) {
        byte[] bytes = getAsBinary(key);
        return bytes == null ? null : new String(bytes, UTF_8);
    }

    public Bitmap getAsBitmap(String key) {
        byte[] bytes = getAsBinary(key);
        // An empty file counts as no bitmap; decodeByteArray also gives null for bytes it cannot
        // decode.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public synchronized byte[] getAsBinary(String key) {
        if (key == null) {
            return null;
        }
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // Loops because one read may return fewer bytes than asked for.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    public synchronized boolean remove(String key) {
        if (key == null) {
            return false;
        }
        // False when no file existed for the key or it could not be deleted.
        return fileOf(key).delete();
    }

    private File fileOf(String key) {
        try {
            // MD5 gives 16 bytes, so the name is always 32 lowercase hex characters; a byte 0x0a,
            // for example, becomes "0a".
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(cacheDir, name.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            // Reached only when MD5 is unavailable; the decimal hash name is at most 11
            // characters, so it cannot match a 32-character digest name.
            return new File(cacheDir, String.valueOf(key.hashCode()));
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                // Close failures are ignored; the data has already been flushed or read.
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
