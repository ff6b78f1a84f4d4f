// Stand-in for RxTool's RxRegTool: the simple mobile-number check.
package com.vondear.rxtool;

public class RxRegTool {
    /** 11 digits starting with 1. */
    public static boolean isMobileSimple(String string) {
        return string != null && string.matches("^1\\d{10}$");
    }
}
