/*
 * Reads and writes two boolean flags in the private "cache_util" preferences through the
 * application context, so callers need no context of their own.
 */
package com.jalrolin.diver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrolin.diver.base.MyApplication;

/**
 * Small flags kept in shared preferences: remember the password, first opening of the main screen.
 */
public class CacheUtil {
    private static final String REMBER_PASSWORD = "rember_password";
    private static final String FIRST_MAIN = "first_main";

    /**
     * The preferences are fetched on each call rather than cached; apply writes in the background,
     * but a later get in the same process already sees the new value.
     */
    private static SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences("cache_util", Context.MODE_PRIVATE);
    }

    public static boolean getRemberPassword() {
        return sp().getBoolean(REMBER_PASSWORD, false);
    }

    public static void putRemberPassword(boolean rember) {
        sp().edit().putBoolean(REMBER_PASSWORD, rember).apply();
    }

    public static boolean getFirstMain() {
        // Defaults to true, so a fresh install counts as a first opening until putFirstMain(false)
        // is called.
        return sp().getBoolean(FIRST_MAIN, true);
    }

    public static void putFirstMain(boolean first) {
        sp().edit().putBoolean(FIRST_MAIN, first).apply();
    }
}
