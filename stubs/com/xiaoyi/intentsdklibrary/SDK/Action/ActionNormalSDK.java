// Stand-in for the action engine SDK (com.xiaoyi.intentsdklibrary): settings screens and intents.
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;

/**
 * Stand-in for the action engine SDK's plain (non-accessibility) part: system settings screens,
 * clipboard, screen orientation, and the intents that open other apps' screens. The methods that
 * open another app throw ActivityNotFoundException when nothing on the phone can take the intent.
 */
public class ActionNormalSDK {
    private static final ActionNormalSDK ourInstance = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return ourInstance;
    }

    private ActionNormalSDK() {
    }

    /** 无障碍设置 */
    public void gotoAsSetting(Context context) {
        gotoSetting(context, Settings.ACTION_ACCESSIBILITY_SETTINGS);
    }

    public void gotoAssibilityPermissionSetting(Context context) {
        gotoSetting(context, Settings.ACTION_ACCESSIBILITY_SETTINGS);
    }

    /** 悬浮窗权限 */
    public void gotoFloatSetting(Context context) {
        gotoPackageSetting(context, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }

    public void gotoFloatPermissionSetting(Context context) {
        gotoPackageSetting(context, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }

    /** 本应用详情（后台弹出界面等权限） */
    public void gotoSelfSetting(Context context) {
        gotoPackageSetting(context, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    }

    /** 打开某个系统设置界面，action为Settings.ACTION_* */
    public void gotoSetting(Context context, String action) {
        start(context, new Intent(action));
    }

    private void gotoPackageSetting(Context context, String action) {
        start(context, new Intent(action, Uri.parse("package:" + context.getPackageName())));
    }

    public void setCopyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public boolean isScreenPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** 微信扫一扫 */
    public void toolWxZxing(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startOther(context, intent);
    }

    /** 支付宝扫一扫 */
    public void toolZfbZxing(Context context) {
        startOther(context, new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp?saId=10000007")));
    }

    /** 支付宝收钱 */
    public void toolZfbShou(Context context) {
        startOther(context, new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=20000123")));
    }

    /** 支付宝付钱 */
    public void toolZfbFu(Context context) {
        startOther(context, new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=20000056")));
    }

    /** 打开某个应用 */
    public void openApp(Context context, String packName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packName);
        if (intent == null) {
            throw new ActivityNotFoundException(packName);
        }
        start(context, intent);
    }

    /** 清理后台应用：结束其他每个可启动应用的后台进程 */
    public void clearBackgroundApps(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            if (!packageName.equals(context.getPackageName())) {
                manager.killBackgroundProcesses(packageName);
            }
        }
    }

    private void startOther(Context context, Intent intent) {
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new ActivityNotFoundException(intent.toString());
        }
        start(context, intent);
    }

    private void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
