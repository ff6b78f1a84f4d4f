package com.jalrolin.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/** Logcat output, written only in debuggable builds. */
public class LogUtils {
    private static boolean isDebug = true;

    /** Reads the debuggable flag of the app; returns it so the app can keep it as its debug flag. */
    public static boolean initLog(Context context) {
        isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return isDebug;
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }

    public static void e(Class<?> cls, String msg) {
        e(cls.getSimpleName(), msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }
}
