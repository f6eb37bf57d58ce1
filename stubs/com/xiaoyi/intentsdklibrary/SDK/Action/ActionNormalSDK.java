// Stand-in for the action engine SDK (com.xiaoyi.intentsdklibrary): settings screens and intents.
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;

/**
 * Stand-in for the action engine SDK's plain (non-accessibility) part: system settings screens,
 * clipboard, screen orientation, volume, brightness, vibration, speech, clearing background apps,
 * and the intents that open other apps' screens. The methods that open another app throw
 * ActivityNotFoundException when nothing on the phone can take the intent.
 */
public class ActionNormalSDK {
    private static final ActionNormalSDK ourInstance = new ActionNormalSDK();
    private volatile TextToSpeech mSpeech;
    private volatile boolean mSpeechReady;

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

    /** QQ聊天：打开和这个QQ号的聊天 */
    public void toolQQTalk(Context context, String qq) {
        startOther(context, new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
    }

    /** 用手机的浏览器打开网页，网址没写协议时按http打开 */
    public void openWeb(Context context, String url) {
        startOther(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url.contains("://") ? url : "http://" + url)));
    }

    /** 拨打电话；没有拨打电话的权限时打开拨号界面 */
    public void call(Context context, String phone) {
        boolean canCall = context.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        startOther(context, new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** 媒体音量设为最大音量的percent% */
    public void setVolume(Context context, int percent) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max * percent / 100, 0);
    }

    /** 屏幕亮度改为手动，设为最亮的percent% */
    public void setBrightness(Context context, int percent) {
        ContentResolver resolver = context.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255 * percent / 100);
    }

    /** 手机振动milliseconds毫秒 */
    public void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    /** 用系统的文字转语音播报；第一次要等语音引擎准备好才播报 */
    public void speak(Context context, final String text) {
        if (mSpeech == null) {
            mSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        mSpeechReady = true;
                        mSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, null);
                    } else {
                        mSpeech = null;
                    }
                }
            });
        } else if (mSpeechReady) {
            mSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        }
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
