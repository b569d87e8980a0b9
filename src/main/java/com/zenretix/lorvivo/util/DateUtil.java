/*
 * Formats the current time and compares two server time strings, both with the one shared pattern.
 */
package com.zenretix.lorvivo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间比较
 * Times are "yyyy-MM-dd HH:mm:ss" strings, as the server sends them.
 */
public class DateUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current time, e.g. "2026-12-14 21:30:05".
     */
    public static String currentTimes() {
        // SimpleDateFormat keeps mutable state, so each call builds its own formatter rather than
        // sharing one across threads.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * true when endTime is later than time, e.g. a sign-up deadline still ahead of now. A time
     * that doesn't parse gives false.
     */
    public static boolean timeCompares(String endTime, String time) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        try {
            // after is strict, so equal times give false. parse reads from the start of the text
            // and ignores any trailing text.
            return format.parse(endTime).after(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
