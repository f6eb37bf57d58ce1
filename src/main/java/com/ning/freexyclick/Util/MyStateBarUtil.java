package com.ning.freexyclick.Util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 沉浸式状态栏
 */
public class MyStateBarUtil {
    /** 状态栏着色 */
    public static void immersive(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** 给控件留出状态栏的高度 */
    public static void setPadding(Activity activity, View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    private static int dimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
