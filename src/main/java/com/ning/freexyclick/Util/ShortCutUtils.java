/*
 * Asks the launcher to pin a home-screen shortcut that reopens IntentActivity with a script's ID.
 * It returns false without asking when the ID is empty or pinning is unsupported.
 */
package com.ning.freexyclick.Util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.text.TextUtils;

import com.ning.freexyclick.Activity.IntentActivity;
import com.ning.freexyclick.R;

public class ShortCutUtils {
    /** 把脚本发送到桌面：快捷方式打开IntentActivity执行该脚本；脚本没有ID时不发送 */
    public static boolean addShortcut(Context context, String name, String autoID) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (TextUtils.isEmpty(autoID) || shortcutManager == null || !shortcutManager.isRequestPinShortcutSupported()) {
            return false;
        }
        Intent intent = new Intent(context, IntentActivity.class);
        // A shortcut intent must carry an action, otherwise building the shortcut fails.
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("flag", "executeAuto");
        intent.putExtra("autoID", autoID);
        // The script ID doubles as the shortcut ID, so pinning the same script again reuses that
        // ID.
        ShortcutInfo info = new ShortcutInfo.Builder(context, autoID)
                .setShortLabel(name)
                .setIcon(Icon.createWithResource(context, R.drawable.app_icon))
                .setIntent(intent)
                .build();
        // True only means the request was handed to the launcher; with the null callback, the
        // user's choice is never reported back.
        return shortcutManager.requestPinShortcut(info, null);
    }
}
