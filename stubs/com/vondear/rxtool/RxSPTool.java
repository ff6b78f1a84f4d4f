// Stand-in for RxTool's RxSPTool: strings in the app's SharedPreferences.
package com.vondear.rxtool;

import android.content.Context;
import android.content.SharedPreferences;

public class RxSPTool {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("rxtool_sp", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** null when the key was never stored. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
