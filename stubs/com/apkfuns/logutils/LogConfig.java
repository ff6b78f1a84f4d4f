// Stand-in for LogUtils' (com.apkfuns.logutils) LogConfig: whether to log, and the tag format.
package com.apkfuns.logutils;

public class LogConfig {
    boolean allowLog = true;
    String formatTag; // null or "%c...": tag each line with the caller's class name

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    /** Borders around messages are not drawn here. */
    public LogConfig configShowBorders(boolean showBorders) {
        return this;
    }

    public LogConfig configFormatTag(String formatTag) {
        this.formatTag = formatTag;
        return this;
    }
}
