/*
 * Date and time text for the screens. Server times arrive as epoch seconds in strings; the text
 * is in the device's time zone. getTodayDate and getEpochSeconds go the other way, from a chosen day and
 * clock time to epoch seconds.
 */
package com.cyralor.user.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Date_U {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static long secondsToMillis(String secs) {
        return Long.parseLong(secs.trim()) * 1000L;
    }

    /**
     * Today as "yyyy-MM-dd", the day part that getEpochSeconds expects.
     */
    public static String getTodayDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /**
     * "yyyy-MM-dd,HH:mm:ss" to epoch seconds as a string, or "0" for text in another form.
     */
    public static String getEpochSeconds(String dateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss", Locale.CHINA).parse(dateTime);
            return String.valueOf(date.getTime() / 1000L);
        } catch (ParseException e) {
            return "0";
        }
    }

    /**
     * Epoch seconds as "yyyy-MM-dd HH:mm".
     */
    public static String time(String secs) {
        return format("yyyy-MM-dd HH:mm", secondsToMillis(secs));
    }

    /**
     * Epoch seconds as "yyyy年MM月dd日 HH:mm".
     */
    public static String timeChinese(String secs) {
        return format("yyyy年MM月dd日 HH:mm", secondsToMillis(secs));
    }

    /**
     * Epoch seconds as the day "yyyy.MM.dd".
     */
    public static String timeOnlyDay(String secs) {
        return format("yyyy.MM.dd", secondsToMillis(secs));
    }

    /**
     * Epoch seconds as the clock time "HH:mm".
     */
    public static String timeOnlyHour(String secs) {
        return format("HH:mm", secondsToMillis(secs));
    }

    /**
     * Splits a span of milliseconds like a date: [0] years and [1] months stay "0", [2] whole
     * days, [3] hours, [4] minutes and [5] seconds of what is left.
     */
    public static String[] timeArray(long millis) {
        long secs = millis / 1000L;
        long days = secs / 86400L;
        long hours = secs % 86400L / 3600L;
        long minutes = secs % 3600L / 60L;
        long seconds = secs % 60L;
        return new String[]{"0", "0", String.valueOf(days), String.valueOf(hours),
                String.valueOf(minutes), String.valueOf(seconds)};
    }

    /**
     * Whether two epoch-millisecond times fall on the same calendar day.
     */
    public static boolean isSameDay(long millis1, long millis2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(millis1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(millis2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Epoch milliseconds (as a string) in the given pattern, e.g. "MM月dd日".
     */
    public static String getDateTimeByMillisecond(String millis, String pattern) {
        return format(pattern, Long.parseLong(millis));
    }
}
