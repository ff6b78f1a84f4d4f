package com.jalrolin.utils;

import android.text.TextUtils;

public class MyString {
    /** True when any of the strings is null or empty. */
    public static boolean isEmpty(String... strings) {
        for (String s : strings) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }
}
