/*
 * Keeps app settings in one private SharedPreferences file, each setting being a get/set pair
 * under a fixed key. It also holds a static in-memory slot for a copied action, which exists only
 * for the life of the process and is null until something is copied. Writes use apply(), so the
 * next get sees the new value at once while the disk write finishes in the background.
 */
package com.ning.freexyclick.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ning.freexyclick.Bean.SQL.ActionBean;

/**
 * 本地设置存储
 */
public class DataUtil {
    private static final String NAME = "DataUtil";

    /** 复制的动作，粘贴时使用 */
    public static ActionBean mCopyAction;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getFisrtTip(Context context) {
        // Reads true until a value has been stored, as does getFisrtData; getUserRetist instead
        // defaults to false.
        return sp(context).getBoolean("fisrtTip", true);
    }

    public static void setFisrtTip(Context context, boolean value) {
        sp(context).edit().putBoolean("fisrtTip", value).apply();
    }

    public static boolean getFisrtData(Context context) {
        return sp(context).getBoolean("fisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        sp(context).edit().putBoolean("fisrtData", value).apply();
    }

    public static boolean getUserRetist(Context context) {
        return sp(context).getBoolean("userRetist", false);
    }

    public static void setUserRetist(Context context, boolean value) {
        sp(context).edit().putBoolean("userRetist", value).apply();
    }

    public static int getHandClickTime(Context context) {
        // Falls back to 100 until a value is stored.
        return sp(context).getInt("handClickTime", 100);
    }

    public static void setHandClickTime(Context context, int value) {
        sp(context).edit().putInt("handClickTime", value).apply();
    }
}
