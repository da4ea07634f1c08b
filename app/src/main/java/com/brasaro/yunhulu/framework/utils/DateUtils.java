package com.brasaro.yunhulu.framework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The date written in the pattern, or null when the text doesn't follow it.
     */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * A yyyyMMdd date as yyyy-MM-dd; other text comes back as it is.
     */
    public static String toDate(String yyyyMMdd) {
        Date date = parseDate(yyyyMMdd, "yyyyMMdd");
        return date == null ? yyyyMMdd : formatDate(date, "yyyy-MM-dd");
    }

    /**
     * A PHP time stamp (seconds since 1970) in the pattern.
     */
    public static String formatPhpTime(String pattern, long seconds) {
        return formatDate(new Date(seconds * 1000), pattern);
    }
}
