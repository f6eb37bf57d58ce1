/*
 * Reads the screen width and height in pixels from the display metrics and converts pixels to dp.
 */
package com.ning.freexyclick.AD.TouTiao;

import android.content.Context;

/**
 * 屏幕尺寸（像素与dp）
 */
public class UIUtils {

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dip(context, getScreenWidthInPx(context));
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides by density and adds 0.5 before truncating, which rounds: 1080 px at density 2.75
        // gives 392.7, then 393.
        return (int) (pxValue / scale + 0.5f);
    }
}
