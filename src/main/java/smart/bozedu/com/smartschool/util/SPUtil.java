/*
 * Reads and writes String, boolean and int values in one private SharedPreferences file named by
 * SHARE_JIA_GAO. Every write and removal goes through SharedPreferencesCompat, which uses
 * Editor.apply when reflection finds it and Editor.commit otherwise. The other constants are key
 * strings for callers.
 */
package smart.bozedu.com.smartschool.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreferences工具类
 */
public class SPUtil {

    /**
     * SharedPreferences中存放标记的String值
     */
    public static String SHARE_JIA_GAO = "share_jia_gao";

    public static String USER_INFO     = "user_info";
    public static String TOKEN         = "token";

    public static String USER_ID       = "user_id";

    public static String SCHOOL_ID     = "school_id";

    public static String REAL_NAME     = "real_name";


    /**
     * Each call opens the same preferences file, so all helpers here share one store; a value
     * written here is read back by getString with the same key.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferencesCompat.apply(
                context.getSharedPreferences(SHARE_JIA_GAO, Context.MODE_PRIVATE)
                        .edit()
                        .putString(key, value));
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferencesCompat.apply(
                context.getSharedPreferences(SHARE_JIA_GAO, Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(key, value));
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferencesCompat.apply(
                context.getSharedPreferences(SHARE_JIA_GAO, Context.MODE_PRIVATE)
                        .edit()
                        .putInt(key, value));
    }

    /**
     * Returns defaultValue when the key is absent; Android throws ClassCastException if the key
     * holds a value of another type.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return context
                .getSharedPreferences(SHARE_JIA_GAO, Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context
                .getSharedPreferences(SHARE_JIA_GAO, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context
                .getSharedPreferences(SHARE_JIA_GAO, Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context
                .getSharedPreferences(SHARE_JIA_GAO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Removes every key in this file, not just the constant keys above.
     */
    public static void clear(Context context) {
        SharedPreferences sp = context
                .getSharedPreferences(SHARE_JIA_GAO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class is first loaded; null means apply was not found.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * Invokes apply, which updates memory at once and writes to disk in the background; if the
         * method is missing or invocation throws one of the caught exceptions, it falls back to
         * commit, which writes synchronously.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                /* ignore */
            }
            editor.commit();
        }
    }

}
