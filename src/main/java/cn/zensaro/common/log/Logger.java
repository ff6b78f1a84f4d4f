/*
 * Passes debug and error messages unchanged to android.util.Log under the caller's tag.
 */
package cn.zensaro.common.log;

import android.util.Log;

public final class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
