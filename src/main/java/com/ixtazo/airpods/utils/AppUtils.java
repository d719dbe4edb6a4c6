/*
 * Reads and clears user data in the private "user" SharedPreferences file, where the token sits
 * under its own key apart from the user entry.
 */
package com.ixtazo.airpods.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在本地的用户信息
 */
public class AppUtils {
    private static final String PREFS_NAME = "user";
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no token has been saved.
     */
    public static String getUserToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    /**
     * apply changes the in-memory preferences at once and writes to disk in the background.
     */
    public static void clearUser(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }

    public static void clearUserTokenData(Context context) {
        prefs(context).edit().remove(KEY_TOKEN).apply();
    }
}
