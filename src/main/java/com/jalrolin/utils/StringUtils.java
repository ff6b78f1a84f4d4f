package com.jalrolin.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/** String helpers for the server's texts (dates, weights, card numbers). Null-safe. */
public class StringUtils {
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /** First 10 characters: the date part "yyyy-MM-dd" of "yyyy-MM-dd HH:mm:ss". */
    public static String getTop10(String s) {
        if (s == null) return "";
        return s.length() > 10 ? s.substring(0, 10) : s;
    }

    /** Last 5 characters: "MM-dd" of "yyyy-MM-dd". */
    public static String getEnd5(String s) {
        if (s == null) return "";
        return s.length() > 5 ? s.substring(s.length() - 5) : s;
    }

    /** "30.00" becomes "30", "30.50" becomes "30.5"; text that is no number comes back as it is. */
    public static String removePoint(String s) {
        if (isEmpty(s)) return "";
        try {
            return new BigDecimal(s.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /** Loading window: start date, then the end's month and day. */
    public static String getTimeSlot(String start, String end) {
        return getTop10(start) + " —— " + getEnd5(getTop10(end));
    }

    /** Card number with all but the last four digits hidden. */
    public static String getHideBankCardNum(String cardNo) {
        if (isEmpty(cardNo)) return "";
        String no = cardNo.replace(" ", "");
        if (no.length() <= 4) return no;
        return "**** **** **** " + no.substring(no.length() - 4);
    }
}
