/*
 * Starts the target activity and then, if asked, finishes the caller, so the new screen is
 * launched before the old one closes.
 */
package com.ning.freexyclick.Util;

import android.app.Activity;

public class JumpActivityUtils {
    /** 跳转页面，finish为true时关闭当前页 */
    public static void JumpToActivity(Activity activity, Class<?> cls, boolean finish) {
        ActivityUtil.skipActivity(activity, cls);
        if (finish) {
            activity.finish();
        }
    }
}
