package org.cocos2dx.javascript.utils;

import java.util.Calendar;

public class DateTimeUtils {

    /**
     * Whole local calendar days from the day of ms1 to the day of ms2: 0 the same day, 1 the
     * next day, negative when ms2 lies on an earlier day.
     */
    public static int DateDifference(long ms1, long ms2) {
        long day1 = startOfDay(ms1);
        long day2 = startOfDay(ms2);
        // Rounding absorbs the 23 h / 25 h days of a daylight-saving change.
        return (int) Math.round((day2 - day1) / (24 * 60 * 60 * 1000.0));
    }

    private static long startOfDay(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
