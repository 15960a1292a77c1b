/*
 * Stores and reads simple typed values in the private "share_data" preferences file, using a
 * context taken from AppLibController. putValue picks the editor method from the runtime type of
 * the value and getValue picks the getter from the type of the default, so a key must be read back
 * with a default of the type it was written as. Writes and removals go through the nested compat
 * helper, which calls apply by reflection when Editor has it and commits otherwise. put, get and
 * remove only delegate to the longer-named methods.
 */
package com.dradera.gaiyou.sharedata.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.finance.lib.controller.AppLibController;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 系统配置
 */
public class BasePreferenceUtil {

    /**
     * Read once when the class is first loaded, so the controller must already hold a context by
     * then; every method opens the preferences through it.
     */
    private static Context context = AppLibController.getInstance().getContext();

    /**
     * 保存数据
     */
    public static void putValue(String key, Object data) {
        // An empty key or null data writes nothing and gives no sign of it.
        if (TextUtils.isEmpty(key) || data == null) {
            return;
        }

        SharedPreferences settings = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        if (data instanceof String) {
            editor.putString(key, (String) data);

        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);

        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);

        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);

        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);

        } else {
            // Any other type is stored as its text, e.g. a Double 1.5 becomes the string "1.5", so
            // it must be read back with a String default.
            editor.putString(key, data.toString());
        }

        SharedPreferencesCompat.applyEditor(editor);
    }

    /**
     * 获取保存的数据
     */
    public static Object getValue(String key, Object defaultObject) {
        SharedPreferences settings = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);

        // Reading a key stored under a different type, e.g. an Integer default for a key saved as
        // a String, makes SharedPreferences throw ClassCastException.
        if (defaultObject instanceof String) {
            return settings.getString(key, (String) defaultObject);

        } else if (defaultObject instanceof Integer) {
            return settings.getInt(key, (Integer) defaultObject);

        } else if (defaultObject instanceof Boolean) {
            return settings.getBoolean(key, (Boolean) defaultObject);

        } else if (defaultObject instanceof Float) {
            return settings.getFloat(key, (Float) defaultObject);

        } else if (defaultObject instanceof Long) {
            return settings.getLong(key, (Long) defaultObject);

        }

        // A null default or one of another type, such as a Double, returns null even when the key
        // exists.
        return null;
    }

    /**
     * 删除value
     */
    public static void removeValue(String key){
        SharedPreferences settings = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        SharedPreferencesCompat.applyEditor(editor);
    }

    /**
     * Same as putValue.
     */
    public static void put(String key, Object data) {
        putValue(key, data);
    }

    /**
     * Same as getValue.
     */
    public static Object get(String key, Object defaultObject) {
        return getValue(key, defaultObject);
    }

    /**
     * Same as removeValue.
     */
    public static void remove(String key) {
        removeValue(key);
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     *
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the helper class loads; null when Editor has no apply method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * Prefers the asynchronous apply; when the method is missing or the reflective call
         * throws, control falls through to a synchronous commit.
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

}
