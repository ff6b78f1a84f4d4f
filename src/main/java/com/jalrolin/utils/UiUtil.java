/*
 * Converts between dp and pixels using the display density, rounding by adding 0.5 before the int
 * cast, and reads the system status bar height.
 */
package com.jalrolin.utils;

import android.content.Context;

public class UiUtil {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A resource id of 0 means the platform has no such dimension, so the method returns 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
