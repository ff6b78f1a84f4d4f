package com.jalrolin.diver.utils;

import android.content.Context;

/**
 * App helpers of this package (the shared ones are in com.jalrolin.utils.Utils).
 */
public class Utils {

    /** The application's label. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
