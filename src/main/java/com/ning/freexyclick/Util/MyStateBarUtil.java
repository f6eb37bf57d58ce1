/*
 * Adds a status bar colour step to the inherited immersive mode and reads the system navigation
 * bar height.
 */
package com.ning.freexyclick.Util;

import android.app.Activity;
import android.content.Context;

import com.xiaoyi.intentsdklibrary.StateBarUtil;

/**
 * 沉浸式状态栏：在SDK的状态栏工具上加状态栏颜色和导航栏高度
 */
public class MyStateBarUtil extends StateBarUtil {
    /** 内容铺到状态栏下面，状态栏着色 */
    public static void immersive(Activity activity, int color) {
        immersive(activity);
        // Applied after the base call, so this colour is the last one set.
        activity.getWindow().setStatusBarColor(color);
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
