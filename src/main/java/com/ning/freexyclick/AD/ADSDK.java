/*
 * Holds app-wide ad and channel settings in static fields and starts the splash ad screen. showAD
 * stores a one-shot listener in the static mOnADResultListener before it launches
 * TTSplashActivity, so the listener is already in place when that screen reports back.
 * getInstallMin gives the minutes since first install, read from the package manager.
 */
package com.ning.freexyclick.AD;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ning.freexyclick.AD.TouTiao.TTSplashActivity;

/**
 * 广告与渠道：开屏广告、网页地址、渠道名、安装时长
 */
public class ADSDK {
    private static final ADSDK ourInstance = new ADSDK();

    //网页（隐私政策、服务协议）与接口的地址
    public static String HOST = "https://api.vendor.example";
    //渠道名；以"HW"开头的渠道在安装30分钟内免会员检查，所以这里不能以"HW"开头
    public static String nowCheckVersion = "YYB";
    //开屏广告位ID
    public static String T_SPLASH_ID = "splash_001";

    /**
     * Set only by showAD and cleared on its first result call. A new showAD replaces any listener
     * still waiting, so only the latest caller hears back.
     */
    public static OnADResultListener mOnADResultListener;

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public static String getT_SPLASH_ID(Context context) {
        return T_SPLASH_ID;
    }

    /**
     * 首次安装到现在的分钟数
     */
    public static long getInstallMin(Context context) {
        try {
            long first = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Milliseconds are divided by 60000 and truncated, so an install 119999 ms ago gives 1
            // minute.
            return (System.currentTimeMillis() - first) / 60000;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed lookup reports the largest possible age, so any "installed less than N
            // minutes" check comes out false.
            return Long.MAX_VALUE;
        }
    }

    /**
     * 开屏广告：打开TTSplashActivity，广告结束（跳过、倒计时结束或加载失败）后回调一次；
     * isSplash 目前只有开屏一种
     */
    public void showAD(Activity activity, boolean isSplash, final OnADFinishListener onADFinishListener) {
        mOnADResultListener = new OnADResultListener() {
            @Override
            public void result(boolean flag, String msg) {
                mOnADResultListener = null;
                if (onADFinishListener != null) {
                    onADFinishListener.result(flag);
                }
            }
        };
        activity.startActivity(new Intent(activity, TTSplashActivity.class));
    }

    public interface OnADResultListener {
        void result(boolean flag, String msg);
    }

    public interface OnADFinishListener {
        void result(boolean flag);
    }
}
