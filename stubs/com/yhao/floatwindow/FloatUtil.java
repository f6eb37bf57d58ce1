// Stand-in for com.yhao.floatwindow.FloatUtil: the floating windows' stored flags (SharedPreferences
// where the caller passes a context, process-wide static flags where it does not).
package com.yhao.floatwindow;

import android.content.Context;

public class FloatUtil {
    private static final String PREFS = "float_util";

    public static boolean mShowRecord;
    public static boolean mEdit;
    public static boolean mSwipe;
    public static boolean mShowPause;

    public static boolean getClearAPP(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("clearAPP", false);
    }

    public static void setClearAPP(Context context, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("clearAPP", value).apply();
    }

    public static boolean getClickView(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("clickView", false);
    }

    public static void setClickView(Context context, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("clickView", value).apply();
    }

    public static void setFloatAddLayout(Context context, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("floatAddLayout", value).apply();
    }

    public static void setShowRecord(boolean value) {
        mShowRecord = value;
    }

    public static void setEdit(boolean value) {
        mEdit = value;
    }

    public static void setSwipe(boolean value) {
        mSwipe = value;
    }

    public static void setShowPause(boolean value) {
        mShowPause = value;
    }
}
