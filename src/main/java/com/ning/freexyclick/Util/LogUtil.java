/*
 * Sends debug messages to Logcat only when DebugUtli.isDebugVersion reports a debug build.
 */
package com.ning.freexyclick.Util;

import android.util.Log;

import com.ning.freexyclick.AD.MyApp;

public final class LogUtil {
    public static boolean DEBUG;

    public static void d(String Tag, String msg) {
        //仅调试版本输出日志
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            Log.d(Tag, msg);
        }
    }
}
