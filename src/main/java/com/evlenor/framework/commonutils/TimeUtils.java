/*
 * Parses server time strings by trying several patterns from most to least detailed, then
 * reformats them with a format the caller supplies. The String*2String methods differ only in
 * which patterns they try, and each returns an empty string when nothing parses. Each getter
 * returns a new SimpleDateFormat, a class that is not thread-safe, so callers never share one
 * instance. Every pattern uses the device's default locale.
 */
package com.evlenor.framework.commonutils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换。接口返回的时间为 "yyyy-MM-dd HH:mm:ss"（或只到分钟、只有日期）
 */
public class TimeUtils {

    private static final String ALL = "yyyy-MM-dd HH:mm:ss";
    private static final String HOUR = "yyyy-MM-dd HH:mm";
    private static final String DAY = "yyyy-MM-dd";

    public static DateFormat getDefaultFormat() {
        return new SimpleDateFormat(HOUR, Locale.getDefault());
    }

    public static DateFormat getDefaultFormatAll() {
        return new SimpleDateFormat(ALL, Locale.getDefault());
    }

    public static DateFormat getDefaultFormatNoTime() {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    }

    public static DateFormat getDefaultFormatNoTime2() {
        return new SimpleDateFormat(DAY, Locale.getDefault());
    }

    public static DateFormat getMonthAndDayFormat() {
        return new SimpleDateFormat("MM-dd", Locale.getDefault());
    }

    public static DateFormat getMonthDayAndTimeFormat() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    }

    /**
     * 按给出的格式依次尝试解析，都不成功时返回 null
     */
    private static Date parse(String time, String... patterns) {
        if (time == null) {
            return null;
        }
        for (String pattern : patterns) {
            try {
                // DateFormat.parse ignores trailing text, so a value with seconds would also parse
                // under the minute pattern with the seconds dropped; trying the patterns in order
                // keeps the most precise match.
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            } catch (ParseException ignored) {
                // 下一个格式
            }
        }
        return null;
    }

    private static String format(Date date, DateFormat format) {
        return date == null ? "" : format.format(date);
    }

    public static String StringAll2String(String time, DateFormat format) {
        // The full pattern is tried first, so seconds are kept when they are present, and
        // date-only text still parses through DAY.
        return format(parse(time, ALL, HOUR, DAY), format);
    }

    public static String StringHour2String(String time, DateFormat format) {
        return format(parse(time, HOUR, DAY), format);
    }

    public static String StringDay2String(String time, DateFormat format) {
        return format(parse(time, DAY), format);
    }

    public static String millis2String(long millis, DateFormat format) {
        // The millis are rendered in the given format's time zone, which is the device default for
        // the getters above.
        return format.format(new Date(millis));
    }

    public static long string2Millis(String time) {
        Date date = parse(time, ALL, HOUR, DAY);
        // Returns -1 when the text is null or matches none of the three patterns.
        return date == null ? -1 : date.getTime();
    }

    public static Date stringDay2Date(String time) {
        return parse(time, DAY);
    }
}
