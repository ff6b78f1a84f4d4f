package com.jalrolin.diver.utils;

import android.content.Context;

import com.vondear.rxtool.RxAppTool;

/**
 * App helpers of this package (the shared ones are in com.jalrolin.utils.Utils).
 */
public class Utils {

    /** The application's label: the key the stored login lives under, as for RxAppTool. */
    public static String getAppName(Context context) {
        return RxAppTool.getAppName(context);
    }
}
