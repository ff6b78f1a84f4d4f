package com.jalrolin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user's data, kept as a JSON string under a key (the app name). */
public class UserInfoTools {
    private static final String FILE = "user_info";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(Context context, String key, String json) {
        sp(context).edit().putString(key, json).commit();
    }

    /** The stored JSON, or "" when nothing is stored. */
    public static String getUserInfo(Context context, String key) {
        return sp(context).getString(key, "");
    }
}
