/*
 * Formats and parses java.util.Date values with SimpleDateFormat pattern strings, including
 * helpers that extract the day name, month name or year. Each method builds a new formatter in the
 * default locale and catches any exception. When it catches one, it prints the stack trace and
 * returns a fallback: "" from getFormattedDateWithFormat and null from the others.
 */
package com.raltaza.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatters
 *
 */
public class IKOLDateUtils {

    public static final String yyyy_MM_dd = "yyyy/MM/dd";
    public static final String yyyyMMdd = "yyyyMMdd";
    /**
     * Twelve digits: four for the year, then two each for month, day, hour (0-23) and minute.
     */
    public static final String yyyyMMddHHmm = "yyyyMMddHHmm";
    public static final String EEE = "EEE";
    public static final String EEEE = "EEEE";
    public static final String MMM = "MMM";
    public static final String MMMM = "MMMM";

    /**
     * Returns a date string with the date formatted according to the pattern.
     *
     * @param date the date to format.
     * @param pattern the format pattern to use.
     * @return date as a string.
     */
    public static String getFormattedDateWithFormat(Date date, String pattern) {
        try {
            // A fresh instance per call means no formatter state is shared between callers.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the pattern is invalid or the date is null.
        return "";
    }

    public static Date getParsedDateWithFormat(String dateString, String pattern) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            // Throws ParseException when the text does not match the pattern from its start; that
            // case ends in the null below.
            return simpleDateFormat.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDayOfWeek(Date date, boolean threeLetters) {
        try {
            // "EEE" gives the abbreviated day name and "EEEE" the full one, both in the default
            // locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(threeLetters ? EEE : EEEE);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMonth(Date date, boolean threeLetters) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(threeLetters ? MMM : MMMM);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getYear(Date date, boolean twoDigitYear) {
        try {
            // "yy" keeps only the last two digits of the year.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(twoDigitYear ? "yy" : "yyyy");
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDateWithSmartFormat(long timestampValue) {
        return null; //todo add future
    }
}
