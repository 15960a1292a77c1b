/*
 * Reads and writes typed values in the private "share_data" preferences file of a context passed
 * by each caller, and keeps a soft-referenced map of values it has written or read as strings.
 * putValue skips the disk when the cache already holds an equal value, otherwise commits
 * synchronously and then caches the value. getAsString checks the cache first and falls back to
 * getValueByType, which tests contains and then picks a typed getter by a type name. remove puts
 * null in the cache for its key and clear empties the map, so later reads go back to disk; the
 * cache is static and shared by all callers, and only putValue is synchronized.
 */
package com.dradera.gaiyou.sharedata.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SPHelperImpl {

    /**
     * The map may be reclaimed under memory pressure; getCached then returns null and putCached
     * starts a new map, so a cache miss only costs a disk read.
     */
    private static SoftReference<Map<String, Object>> cache;

    /**
     * A null context gives null preferences, and the typed getters then return their defaults
     * while putValue and remove do nothing.
     */
    private static SharedPreferences getPreferences(Context c) {
        if (c == null)
            return null;
        return c.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    private static Object getCached(String key) {
        if (cache != null) {
            Map<String, Object> map = cache.get();
            if (map != null)
                return map.get(key);
        }
        return null;
    }


    /**
     * Builds a new map when the reference was never set or its map has been reclaimed, so the put
     * below always has a map.
     */
    private static void putCached(String key, Object object) {
        Map<String, Object> map = null;
        if (cache == null) {
            map = new HashMap<>();
            cache = new SoftReference<Map<String, Object>>(map);
        } else {
            map = cache.get();
            if (map == null) {
                map = new HashMap<>();
                cache = new SoftReference<Map<String, Object>>(map);
            }
        }
        map.put(key, object);
    }

    private static void clearCache() {
        if (cache != null) {
            Map<String, Object> map = cache.get();
            if (map != null) {
                map.clear();
            }
        }
    }

    static synchronized <T> void putValue(Context c, String key, T value) {
        SharedPreferences sp = getPreferences(c);
        if (sp == null)
            return;
        // An equal cached value means the stored value is current, e.g. putting Integer 5 twice
        // writes once; Integer 5 and Long 5 are not equal, so a type change still writes.
        if (value.equals(getCached(key)))
            return;
        Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Types other than these five, e.g. Double, are neither written nor cached.
            return;
        }
        // Committed before caching, so the cache never holds a value that did not reach the
        // editor.
        editor.commit();
        putCached(key, value);
    }

    static String getAsString(Context c, String key, String type) {
        Object o = getCached(key);
        if (o != null) {
            // A cached null counts as a miss, which is how remove forces the next read back to
            // disk.
            return o + "";
        }
        o = getValueByType(c, key, type);
        putCached(key, o);
        // A missing key or unknown type gives null, which is cached and returned as the text
        // "null".
        return o + "";
    }

    private static Object getValueByType(Context c, String key, String type) {
        // Checked first so that an absent key yields null rather than a getter default such as
        // false or 0.
        if (!contains(c, key)) {
            return null;
        } else {
            // Type names are compared ignoring case, so "INT" and "int" both select getInt.
            if (type.equalsIgnoreCase("string")) {
                return getString(c, key, null);
            } else if (type.equalsIgnoreCase("boolean")) {
                return getBoolean(c, key, false);
            } else if (type.equalsIgnoreCase("int")) {
                return getInt(c, key, 0);
            } else if (type.equalsIgnoreCase("long")) {
                return getLong(c, key, 0);
            } else if (type.equalsIgnoreCase("float")) {
                return getFloat(c, key, 0);
            } else if (type.equalsIgnoreCase("string_set")) {
                // The set comes back through getAsString as its toString text, e.g. "[a, b]".
                return getPreferences(c).getStringSet(key, null);
            }
        }
        return null;
    }

    static String getString(Context c, String key, String defaultValue) {
        SharedPreferences sp = getPreferences(c);
        if (sp == null)
            return defaultValue;
        return sp.getString(key, defaultValue);
    }

    static int getInt(Context c, String key, int defaultValue) {
        SharedPreferences sp = getPreferences(c);
        if (sp == null)
            return defaultValue;
        return sp.getInt(key, defaultValue);
    }

    static float getFloat(Context c, String key, float defaultValue) {
        SharedPreferences sp = getPreferences(c);
        if (sp == null)
            return defaultValue;
        return sp.getFloat(key, defaultValue);
    }

    static boolean getBoolean(Context c, String key, boolean defaultValue) {
        SharedPreferences sp = getPreferences(c);
        if (sp == null)
            return defaultValue;
        return sp.getBoolean(key, defaultValue);
    }

    static long getLong(Context c, String key, long defaultValue) {
        SharedPreferences sp = getPreferences(c);
        if (sp == null)
            return defaultValue;
        return sp.getLong(key, defaultValue);
    }

    static boolean contains(Context c, String key) {
        SharedPreferences sp = getPreferences(c);
        if (sp == null)
            return false;
        return sp.contains(key);
    }

    static void remove(Context c, String key) {
        SharedPreferences sp = getPreferences(c);
        if (sp == null)
            return;
        Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
        // Caching null makes the next getAsString for this key read from disk.
        putCached(key, null);
    }

    static void clear(Context c) {
        Editor editor = getPreferences(c).edit();
        editor.clear();
        editor.commit();
        // Empties the cached map but keeps the reference, so later puts reuse it.
        clearCache();
    }

    static Map<String, ?> getAll(Context c) {
        return getPreferences(c).getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Holds Editor's apply method found by reflection when this class loads, or null when
         * Editor has none.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<?> cls = Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }
    }
}
