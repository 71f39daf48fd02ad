/*
 * Formats millisecond timestamps for display: relative day labels with a clock time, a month-day
 * short date and an expiry date. It also checks whether two times are within two minutes of each
 * other. Every formatting method creates its own SimpleDateFormat in the default locale.
 */
package com.solvoza.assignation.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter
{
    public static String formatRelativeDay(long time)
    {
        String result = null;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

        // 指定日期
        String targetDay = dateFormat.format(new Date(time));

        // 从当前日期往前逐天比较，得到相差天数
        Calendar day = Calendar.getInstance();
        int compare = -1;
        // Compares calendar-day strings, not elapsed time: at 00:01, a time from 23:59 the
        // previous evening gives i = 1. Future days and days three or more back leave compare at
        // -1, which falls to the short date.
        for (int i = 0; i <= 2; i++)
        {
            if (dateFormat.format(day.getTime()).equals(targetDay))
            {
                compare = i;
                break;
            }
            day.add(Calendar.DAY_OF_MONTH, -1);
        }

        switch (compare)
        {
            case 0:
                // 当日
                result = "今天 " + formatTime(time);
                break;
            case 1:
                // 昨天
                result = "昨天 " + formatTime(time);
                break;
            case 2:
                // 前天
                result = "前天 " + formatTime(time);
                break;
            default:
                result = formatShortDate(time);
                break;
        }

        return result;
    }

    public static boolean isWithinTwoMinutes(long prevTime, long currentTime) {
        long delta = currentTime - prevTime;
        // Uses the absolute difference, so argument order does not matter; times 120000 ms apart
        // give false, and 90000 ms apart give true.
        delta = delta < 0 ? -delta : delta;
        return delta < 2 * 60 * 1000;
    }

    public static String formatTime(long time)
    {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public static String formatExpiry(long time)
    {
        // Zero returns the fixed 未开通 label instead of a date.
        if (time == 0) return "未开通";

        return new SimpleDateFormat("yyyy年MM月dd日到期", Locale.getDefault()).format(new Date(time));
    }

    public static String formatShortDate(long time)
    {
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
