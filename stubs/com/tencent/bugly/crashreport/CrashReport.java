// Stand-in for Bugly crash reporting: accepts its setup and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static class UserStrategy {
        public UserStrategy(Context context) { }

        public UserStrategy setAppChannel(String channel) { return this; }
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) { }
}
