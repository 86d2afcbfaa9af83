/*
 * Formats a date with a SimpleDateFormat pattern. It returns an empty string when the date or the
 * pattern is null, or when the pattern is invalid and throws.
 */
package com.obdedex.tsportapp.mvp.ui.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {

    public static String formatDate(Date date, String pattern) {
        String timeStr = "";
        try {
            if (date != null && pattern != null) {
                timeStr = new SimpleDateFormat(pattern).format(date).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return timeStr;
    }
}
