/*
 * Wraps one private SharedPreferences file with typed getters and setters. put and get dispatch on
 * the runtime type of the value or of the default, and other objects round-trip through Gson with
 * their class name in front. Every write uses apply, which updates memory at once and writes to
 * disk in the background.
 */
package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's one preferences file. Strings, numbers and booleans are stored as such; any other
 * object as "class name:JSON".
 */
public final class PreferenceUtils {
    private static final String FILE_NAME = "app_preferences";
    private static final Gson GSON = new Gson();

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value by its runtime type.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            // Putting null deletes the entry, so a later get returns its default.
            editor.remove(key);
        } else {
            // For example, an object of class a.B whose one int field n is 5 is stored as
            // a.B:{"n":5}; getObject splits it again at the first colon.
            editor.putString(key, value.getClass().getName() + ":" + GSON.toJson(value));
        }
        editor.apply();
    }

    /**
     * Reads the value with the type of the default, which is returned when the key is missing.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defValue) {
        SharedPreferences prefs = prefs(context);
        // The type is chosen from the default, not from what is stored. Reading an int key with a
        // String default makes SharedPreferences throw ClassCastException.
        if (defValue instanceof String) {
            return (T) prefs.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return (T) Integer.valueOf(prefs.getInt(key, (Integer) defValue));
        } else if (defValue instanceof Long) {
            return (T) Long.valueOf(prefs.getLong(key, (Long) defValue));
        } else if (defValue instanceof Boolean) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) defValue));
        }
        // Any other default type, including a null default, falls through to getObject.
        Object value = getObject(context, key);
        // The found object is cast without a check, so if its class differs from T the failure
        // appears only where the caller uses the result.
        return value != null ? (T) value : defValue;
    }

    /**
     * Reads an object stored by put; null when the key is missing.
     */
    public static Object getObject(Context context, String key) {
        String stored = prefs(context).getString(key, null);
        if (stored == null) {
            return null;
        }
        // Class names cannot contain ':', so the first colon separates the name from the JSON,
        // which may itself contain colons.
        int split = stored.indexOf(':');
        try {
            return GSON.fromJson(stored.substring(split + 1), Class.forName(stored.substring(0, split)));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    /**
     * Null when the key is missing.
     */
    public static Integer getInteger(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        // contains separates a missing key from a stored 0, which getInt alone cannot do.
        return prefs.contains(key) ? prefs.getInt(key, 0) : null;
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every stored value.
     */
    public static void clear(Context context) {
        // This also clears the login token that AppUtils.getToken reads, so the user then counts
        // as logged out.
        prefs(context).edit().clear().apply();
    }
}
