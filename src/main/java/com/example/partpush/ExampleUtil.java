package com.example.partpush;

public class ExampleUtil {

    /**
     * null, "" or only blanks
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
