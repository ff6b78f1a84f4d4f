package com.jalrolin.utils;

import android.content.Context;

/** Plain string settings in the module's "config" preferences file. */
public class SharedPreferencesUtil {
    private static final String FILE = "config";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
