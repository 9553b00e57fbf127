/*
 * Formats the current device time as strings in several fixed patterns and parses one of those
 * patterns back into a Date. Each method builds a fresh SimpleDateFormat, so no formatter is
 * shared between threads, and all of them use the default time zone and locale.
 */
package com.brabevel.definehand.Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * 获取当前日期
     *
     * @return String
     */
    public static String getCurrentTimeDay() {
        // The pattern yyyyMMdd gives eight zero-padded digits with no separators.
        String s = new SimpleDateFormat("yyyyMMdd")
                .format(new Date(System.currentTimeMillis()));
        if (s != null) {
            return s;
        } else {
            String timer02 = getTimer02();
            if (timer02 != null)
                return timer02;
            return "";
        }
    }

    /**
     * 获取当前时间
     *
     * @return String
     */
    public static String getCurrentTime() {
        // This is the pattern stringToDate parses, so its output can be read back into a Date.
        String s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis()));
        if (s != null) {
            return s;
        } else {
            String timer02 = getTimer02();
            if (timer02 != null)
                return timer02;
            return "";
        }
    }

    public static String getAlarmTime() {
        String s = new SimpleDateFormat("HH:mm:ss")
                .format(new Date(System.currentTimeMillis()));
        if (s != null) {
            return s;
        } else {
            String timer02 = getTimer02();
            if (timer02 != null)
                return timer02;
            return "";
        }
    }
    public static String getAlarmTimeDay() {
        String s = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(System.currentTimeMillis()));
        if (s != null) {
            return s;
        } else {
            String timer02 = getTimer02();
            if (timer02 != null)
                return timer02;
            return "";
        }
    }

    public static String createDay() {
        // The year, month and day are each followed by the Chinese character for year, month or
        // day instead of a dash.
        String s = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
                .format(new Date(System.currentTimeMillis()));
        if (s != null) {
            return s;
        } else {
            String timer02 = getTimer02();
            if (timer02 != null)
                return timer02;
            return "";
        }
    }

    public static String getTimer02() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. No field is zero-padded, so minute 5 appears
        // as 5 rather than 05, and the hour follows the day mark with no space.
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月"
                + calendar.get(Calendar.DAY_OF_MONTH) + "日" + calendar.get(Calendar.HOUR_OF_DAY) + ":"
                + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
    }

    /*
     * 将时间字符串转换为Date
     */
    public static Date stringToDate(String s) {
        // Returns null when parsing fails, including for null or mismatched input, because the
        // exception is caught and only printed.
        Date date = null;

        DateFormat dateFormat;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // parse reads from the start of s and ignores any trailing text, so extra characters
            // after the seconds do not cause a failure.
            date = dateFormat.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;

    }

}
