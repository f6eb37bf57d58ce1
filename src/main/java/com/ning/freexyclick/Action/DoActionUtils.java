/*
 * Turns one stored ActionBean into device input or a system screen, chosen by its actionType
 * string, with parameters taken from its DetailBean. RunAutoUtil's worker thread calls doAction
 * once per action. Repeats inside an action are driven by goOn, which reads both the thread's
 * interrupt flag and the shared SDK.isRunning flag that RunAutoUtil sets and clears, so stopping a
 * script ends long or endless repeats. Failures are caught inside doAction, so one failed action
 * never ends the script.
 */
package com.ning.freexyclick.Action;

import android.accessibilityservice.AccessibilityService;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Rect;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Bean.SQL.ActionBean;
import com.ning.freexyclick.Bean.SQL.DetailBean;
import com.ning.freexyclick.Util.FlashUtils;
import com.ning.freexyclick.Util.ImgUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.CirCleViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.yhao.floatwindow.FloatUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.Random;

/**
 * 执行单个动作：手势、按键、文字、图片走无障碍服务(ActionAsSDK)，界面跳转走ActionNormalSDK。
 * 在子线程调用；线程被中断(停止脚本)时尽快返回。不认识或做不了的动作直接跳过。
 */
public class DoActionUtils {
    private static final String TAG = "DoActionUtils";
    /**
     * One shared generator for the random jitter of all clicks and swipes.
     */
    private static final Random mRandom = new Random();
    /**
     * Created on the first c_right action and reused afterwards, so every later c_right toggles
     * the same instance.
     */
    private static FlashUtils mFlashUtils;

    public static void doAction(ActionBean actionBean) {
        // A missing action or type is ignored. A missing DetailBean is checked case by case, and
        // cases that need none run without it.
        if (actionBean == null || actionBean.getActionType() == null) {
            return;
        }
        Context context = MyApp.getContext();
        ActionAsSDK as = ActionAsSDK.getInstance();
        ActionNormalSDK normal = ActionNormalSDK.getInstance();
        DetailBean detail = actionBean.getDetailBean();
        try {
            switch (actionBean.getActionType()) {
                case "a_click":
                    if (detail != null) {
                        click(detail, detail.getPointX0(), detail.getPointY0());
                    }
                    break;
                case "a_swipe":
                    if (detail != null) {
                        // dx and dy are drawn once per repeat and added to both ends, so the swipe
                        // keeps its length and direction while shifting as a whole. Coordinates
                        // are clamped only at 0, not at the screen's far edges.
                        for (int i = 0; goOn(i, detail.getRepeat()); i++) {
                            int dx = offset(detail.getOffsetX());
                            int dy = offset(detail.getOffsetY());
                            as.swipe(Math.max(0, detail.getPointX0() + dx), Math.max(0, detail.getPointY0() + dy),
                                    Math.max(0, detail.getPointX1() + dx), Math.max(0, detail.getPointY1() + dy),
                                    detail.getDruation());
                        }
                    }
                    break;
                case "aa_left":
                case "aa_right":
                case "aa_up":
                case "aa_down":
                    screenSwipe(actionBean.getActionType());
                    break;
                case "a_t_click":
                    if (detail != null) {
                        // The matched text's bounds are clicked at their center, with the same
                        // repeat, jitter and press time as a coordinate click. When nothing
                        // matches, the action only logs.
                        Rect rect = as.findText(detail.getText());
                        if (rect != null) {
                            click(detail, rect.centerX(), rect.centerY());
                        } else {
                            Log.d(TAG, "没有找到文字：" + detail.getText());
                        }
                    }
                    break;
                case "a_t_input":
                    if (detail != null) {
                        as.inputText(detail.getText());
                    }
                    break;
                case "a_img":
                    if (detail != null) {
                        // The stored image string is turned back into an image and matched using
                        // the saved similarity from getPicLike. A miss is skipped silently.
                        Rect rect = as.findImg(ImgUtil.convertStringToIcon(detail.getImgString()), detail.getPicLike());
                        if (rect != null) {
                            click(detail, rect.centerX(), rect.centerY());
                        }
                    }
                    break;
                case "key_back":
                    as.globalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                    break;
                case "key_home":
                    as.globalAction(AccessibilityService.GLOBAL_ACTION_HOME);
                    break;
                case "key_recent":
                    as.globalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                    break;
                case "c_notic":
                    as.globalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                    break;
                case "c_lock":
                    as.globalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                    break;
                case "c_shortcut":
                    as.globalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT);
                    break;
                case "c_delay":
                    // The delay reuses the druation field, and zero or negative values skip the
                    // sleep. An interrupt during the sleep lands in the InterruptedException
                    // handler.
                    if (detail != null && detail.getDruation() > 0) {
                        Thread.sleep(detail.getDruation());
                    }
                    break;
                case "a_app":
                    if (detail != null) {
                        normal.openApp(context, detail.getPackName());
                    }
                    break;
                case "setting_system":
                    normal.gotoSetting(context, Settings.ACTION_SETTINGS);
                    break;
                case "setting_as":
                    normal.gotoAsSetting(context);
                    break;
                case "c_wifi":
                    normal.gotoSetting(context, Settings.ACTION_WIFI_SETTINGS);
                    break;
                case "c_bluetooth":
                    normal.gotoSetting(context, Settings.ACTION_BLUETOOTH_SETTINGS);
                    break;
                case "c_gps":
                    normal.gotoSetting(context, Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    break;
                case "c_fly":
                    normal.gotoSetting(context, Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    break;
                case "c_gprs":
                    normal.gotoSetting(context, Settings.ACTION_WIRELESS_SETTINGS);
                    break;
                case "c_nfc":
                    normal.gotoSetting(context, Settings.ACTION_NFC_SETTINGS);
                    break;
                case "c_right":
                    if (mFlashUtils == null) {
                        mFlashUtils = new FlashUtils(context);
                    }
                    mFlashUtils.converse();
                    break;
                case "c_wx_sao":
                    normal.toolWxZxing(context);
                    break;
                case "c_zfb_sao":
                    normal.toolZfbZxing(context);
                    break;
                case "c_zfb_shou":
                    normal.toolZfbShou(context);
                    break;
                case "c_zfb_fu":
                    normal.toolZfbFu(context);
                    break;
                case "c_volume":
                    if (detail != null) {
                        normal.setVolume(context, detail.getValue());
                    }
                    break;
                case "c_screen":
                    if (detail != null) {
                        normal.setBrightness(context, detail.getValue());
                    }
                    break;
                case "c_vibrate":
                    if (detail != null && detail.getDruation() > 0) {
                        normal.vibrate(context, detail.getDruation());
                    }
                    break;
                case "c_voice":
                    if (detail != null) {
                        normal.speak(context, detail.getSpeak());
                    }
                    break;
                case "c_qq_talk":
                    if (detail != null) {
                        normal.toolQQTalk(context, detail.getText());
                    }
                    break;
                case "c_open_web":
                    if (detail != null) {
                        normal.openWeb(context, detail.getHttpUrl());
                    }
                    break;
                case "c_call":
                    if (detail != null) {
                        normal.call(context, detail.getText());
                    }
                    break;
                default:
                    // 如 c_zxing（本软件没有扫码界面）等做不了的动作，跳过
                    Log.d(TAG, "跳过动作：" + actionBean.getActionType());
                    break;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ActivityNotFoundException e) {
            ToastUtil.err("手机上没有安装对应的应用！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击(x,y)：重复repeat次(-1为一直点击直到脚本停止)，按下druation毫秒，每次随机偏移；
     * 打开了显示点击位置时，在点的位置显示一下。
     */
    private static void click(DetailBean detail, int x, int y) {
        // The show-click-point setting is read once per call, not once per repeat.
        boolean clickView = FloatUtil.getClickView(MyApp.getContext());
        for (int i = 0; goOn(i, detail.getRepeat()); i++) {
            int clickX = Math.max(0, x + offset(detail.getOffsetX()));
            int clickY = Math.max(0, y + offset(detail.getOffsetY()));
            if (clickView) {
                CirCleViewSDK.getInstance().showClick(clickX, clickY);
            }
            ActionAsSDK.getInstance().clickXY(clickX, clickY, detail.getDruation());
        }
    }

    /**
     * 第i次是否还要做：repeat为0当作1次，-1(负数)一直做到脚本停止；线程被中断即停。
     */
    private static boolean goOn(int i, int repeat) {
        if (Thread.currentThread().isInterrupted()) {
            return false;
        }
        if (repeat < 0) {
            return i == 0 || SDK.isRunning;
        }
        return i < Math.max(1, repeat);
    }

    /**
     * 随机偏移：-offset到offset之间
     */
    private static int offset(int offset) {
        offset = Math.abs(offset);
        return offset == 0 ? 0 : mRandom.nextInt(offset * 2 + 1) - offset;
    }

    /**
     * 模拟左右上下滑：从屏幕一侧的四分之一处滑到另一侧的四分之一处，300毫秒
     */
    private static void screenSwipe(String type) {
        DisplayMetrics metrics = MyApp.getContext().getResources().getDisplayMetrics();
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        ActionAsSDK as = ActionAsSDK.getInstance();
        switch (type) {
            case "aa_left":
                as.swipe(w * 3 / 4, h / 2, w / 4, h / 2, 300);
                break;
            case "aa_right":
                as.swipe(w / 4, h / 2, w * 3 / 4, h / 2, 300);
                break;
            case "aa_up":
                as.swipe(w / 2, h * 3 / 4, w / 2, h / 4, 300);
                break;
            default:
                as.swipe(w / 2, h / 4, w / 2, h * 3 / 4, 300);
                break;
        }
    }
}
