// Stand-in for LogUtils (com.apkfuns.logutils): formatted messages to android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    private static final LogConfig config = new LogConfig();

    public static LogConfig getLogConfig() {
        return config;
    }

    public static void d(Object msg, Object... args) { log(Log.DEBUG, msg, args); }

    public static void i(Object msg, Object... args) { log(Log.INFO, msg, args); }

    public static void w(Object msg, Object... args) { log(Log.WARN, msg, args); }

    public static void e(Object msg, Object... args) { log(Log.ERROR, msg, args); }

    private static void log(int priority, Object msg, Object... args) {
        if (!config.allowLog) return;
        // Messages are rendered with String.valueOf, so collections, maps and JSON are not
        // pretty-printed as LogUtils does.
        String text = msg instanceof String && args.length > 0 ? String.format((String) msg, args) : String.valueOf(msg);
        String tag = config.formatTag;
        if (tag == null || tag.contains("%c")) { // the caller's class name
            // Index 2 skips log and the public level method, giving the caller's class; any format
            // without %c is used verbatim as the tag.
            tag = new Throwable().getStackTrace()[2].getClassName();
            tag = tag.substring(tag.lastIndexOf('.') + 1);
        }
        Log.println(priority, tag, text);
    }
}
