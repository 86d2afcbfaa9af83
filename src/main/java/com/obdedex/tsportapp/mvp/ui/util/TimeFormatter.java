/*
 * Formats time values for display through a lazily created singleton. A count of seconds becomes
 * hours and minutes, and a clock string is cut at its last colon.
 */
package com.obdedex.tsportapp.mvp.ui.util;

import android.text.TextUtils;

import java.util.Locale;

public class TimeFormatter {

    private TimeFormatter() {

    }

    private static volatile TimeFormatter instance = null;

    public static TimeFormatter getInstance() {
        if (instance == null) {
            synchronized (TimeFormatter.class) {
                if (instance == null) {
                    instance = new TimeFormatter();
                }
            }
        }
        return instance;
    }

    /**
     * 格式化时间
     *
     * @param time        秒
     * @param defaultTime 为0时是否显示 00:00
     * @return 例如：01:59（小时:分钟）
     */
    public String formatDuration(long time, boolean defaultTime) {
        String duration = "";
        if (time == 0) {
            duration = defaultTime ? "00:00" : "";
        } else {
            // For example, 3725 seconds gives hour 1, leaves 125 seconds, and gives minute 2,
            // producing "01:02". Leftover seconds are dropped.
            long hour = time / 3600;
            time = time - hour * 3600;
            long minute = time / 60;
            duration = String.format(Locale.CHINA, "%02d:%02d", hour, minute);
        }
        return duration;
    }

    public String formatHourMinute(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Removes the part from the last colon onward, so "08:30:00" becomes "08:30". A non-empty
        // string with no colon makes substring(0, -1) throw.
        return time.substring(0, time.lastIndexOf(":"));
    }

}
