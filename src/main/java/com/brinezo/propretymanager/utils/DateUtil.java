/*
 * Converts server timestamps in yyyy-MM-dd HH:mm:ss to epoch milliseconds, and formats
 * milliseconds back for display, with a short relative form for style 3. Both directions use the
 * China locale and the device's default time zone. A new SimpleDateFormat is built on each call.
 */
package com.brinezo.propretymanager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期解析与显示
 */
public class DateUtil {

    private static final String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";

    /** 解析服务器时间（yyyy-MM-dd HH:mm:ss）为毫秒，解析失败为0 */
    public static long getChooseDayTime(String dateTime) {
        if (dateTime == null)
            return 0;
        try {
            // A string that fails to parse gives 0, and getDateString renders 0 as an empty
            // string.
            return new SimpleDateFormat(FORMAT_FULL, Locale.CHINA).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 格式化显示时间；style 3为简短形式：今天/昨天 HH:mm，今年内 MM-dd HH:mm，否则 yyyy-MM-dd。
     * 其他style按 yyyy-MM-dd HH:mm:ss 显示；时间无效时为空串
     */
    public static String getDateString(long ms, int style) {
        if (ms <= 0)
            return "";
        if (style != 3)
            return new SimpleDateFormat(FORMAT_FULL, Locale.CHINA).format(ms);
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(ms);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(ms);
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            // Days are compared only within the same calendar year. Viewed on Jan 1, a time on Dec
            // 31 of the previous year shows as yyyy-MM-dd, not 昨天. A later time in the same year
            // gives a negative difference and shows as MM-dd HH:mm.
            int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
            if (days == 0)
                return "今天 " + hm;
            if (days == 1)
                return "昨天 " + hm;
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(ms);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(ms);
    }
}
