// Stand-in for the action engine SDK (com.xiaoyi.intentsdklibrary): the overlay permission check.
package com.xiaoyi.intentsdklibrary;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Stand-in for the action engine SDK's permission check: may the app draw over other apps.
 */
public class CheckUtil {
    public static boolean checkOp(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
