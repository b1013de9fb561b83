/*
 * Builds a list of thirty consecutive calendar dates formatted as yyyy-MM-dd, starting from the
 * device's current day.
 */
package com.evlenor.business.view.libraiy.imageselector.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 从今天起连续 30 天的日期（yyyy-MM-dd），第一项为今天
     */
    public static List<String> get30DayDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            dates.add(format.format(calendar.getTime()));
            // Adding to DAY_OF_MONTH rolls over month and year ends, so a list starting on Jan 30
            // goes on with Jan 31, Feb 1 and so on.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
