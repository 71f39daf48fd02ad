/*
 * Supplies fixed profile choice lists and derives a zodiac sign from a birth date string.
 */
package com.solvoza.assignation.data;

/**
 * 资料里的固定选项：星座、学历、收入。
 */
public class ConstellationHelper {

    /**
     * 每月中下一个星座开始的日子，如 1 月 20 日起为水瓶座。
     */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * Thirteen entries: index m-1 is the sign before the start day of month m, and index m is the
     * sign from that day on, so late December reaches the last entry.
     */
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /**
     * First entry "不限" (SinglePickerDialog maps index 0 to 0).
     */
    public static String[] getAcademics() {
        return new String[]{"不限", "高中及以下", "大专", "本科", "硕士", "博士"};
    }

    public static String[] getIncomes() {
        return new String[]{"不限", "2000元以下", "2000-5000元", "5000-10000元", "10000-20000元", "20000元以上"};
    }

    /**
     * birth is yyyy-MM-dd; a month or day that is not a number throws NumberFormatException.
     */
    public static String getConstellation(String birth) {
        String[] parts = birth.split("-");
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        // The year is ignored. E.g. 1990-03-25: START_DAYS[2] is 21 and 25 >= 21, so
        // CONSTELLATIONS[3]. A month outside 1 to 12 throws ArrayIndexOutOfBoundsException.
        return day < START_DAYS[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
    }
}
