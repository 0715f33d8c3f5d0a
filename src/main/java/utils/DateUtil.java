/*
 * Splits a number of seconds into day, hour, minute and second parts using integer division. For
 * example, with 90061: getDay gives 1, getHour 25, getHour2 1, getMinute 1, getSecond 1 and
 * getSecond2 61. getHour3 adds eight hours (28800 s) first, so 0 gives 8.
 */
package utils;

public class DateUtil {
    public static long getHour(long s) {
        long hour = s / 3600;
        return hour;
    }

    public static long getMinute(long s) {
        long minute = (s - getHour(s) * 3600) / 60;
        return minute;
    }

    public static long getSecond(long s) {
        long second = (s) % 60;
        return second;
    }

    public static long getHour2(long s) {
        long hour = (s / 3600) - getDay(s) * 24;
        return hour;
    }

    public static long getHour3(long s) {
        s = s + 60 * 60 * 8;
        long hour = (s / 3600) - getDay(s) * 24;
        return hour;
    }

    public static long getDay(long s) {
        long hour = getHour(s) / 24;
        return hour;
    }

    public static long getSecond2(long s) {
        long second = (s) % 60 + getMinute(s) * 60;
        return second;
    }
}
