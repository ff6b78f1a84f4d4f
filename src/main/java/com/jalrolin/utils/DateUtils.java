/*
 * Turns a stored publish time into a short relative label, and returns the raw text when it cannot
 * be parsed.
 */
package com.jalrolin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** Publish time "yyyy-MM-dd HH:mm:ss" as relative text: 刚刚, n分钟前, n小时前, 昨天 HH:mm, else the date. */
    public static String showTimeText(String time) {
        if (StringUtils.isEmpty(time)) return "";
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // Counts are whole units by integer division: 90 s ago is 90000 ms, giving 1分钟前. A future
        // time gives a negative diff and so 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60_000L) return "刚刚";
        if (diff < 3_600_000L) return diff / 60_000L + "分钟前";
        Calendar today = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        boolean sameYear = today.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        // The day-of-year difference tells today from yesterday, and it is only used when both
        // dates fall in the same year; otherwise the date text is returned.
        int days = today.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (sameYear && days == 0) return diff / 3_600_000L + "小时前";
        if (sameYear && days == 1) return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        return StringUtils.getTop10(time);
    }
}
