/*
 * Formats the current time and makes increasing numeric IDs, with action_ or auto_ prefixes.
 */
package com.ning.freexyclick.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class TimeUtils {
    private static final AtomicLong LAST = new AtomicLong();

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getCurrentTime() {
        // Builds a new formatter on each call, so no formatter state is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** 唯一的数字ID：当前毫秒数，同一毫秒内再取时递增 */
    public static String createID() {
        // Keeps IDs strictly increasing. If the last ID was 1000 and the clock still reads 1000,
        // this returns 1001.
        return String.valueOf(LAST.accumulateAndGet(System.currentTimeMillis(), (last, now) -> Math.max(last + 1, now)));
    }

    public static String createActionID() {
        return "action_" + createID();
    }

    public static String createAutoID() {
        return "auto_" + createID();
    }
}
