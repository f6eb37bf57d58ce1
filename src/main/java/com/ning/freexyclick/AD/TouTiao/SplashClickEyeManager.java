/*
 * Singleton that keeps three things: the splash ad object with its view and the decor view, set by
 * setCSJSplashInfo and dropped by clearCSJSplashStaticData; a support flag; and the shrink
 * animation that hands off to the small window. Callers set the info before use and clear it when
 * done, since the singleton otherwise keeps those views referenced.
 */
package com.ning.freexyclick.AD.TouTiao;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏点睛：保存开屏广告数据，把开屏缩小到右下角后交给广告展示点睛小窗
 */
public class SplashClickEyeManager {
    private static final int ANIMATION_TIME = 300;
    private static final SplashClickEyeManager ourInstance = new SplashClickEyeManager();
    private CSJSplashAd mSplashAd;
    private View mSplashView;
    private View mDecorView;
    private boolean mIsSupportSplashClickEye;

    public static SplashClickEyeManager getInstance() {
        return ourInstance;
    }

    private SplashClickEyeManager() {
    }

    public void setCSJSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        mSplashAd = splashAd;
        mSplashView = splashView;
        mDecorView = decorView;
    }

    public void clearCSJSplashStaticData() {
        mSplashAd = null;
        mSplashView = null;
        mDecorView = null;
    }

    public void setSupportSplashClickEye(boolean support) {
        mIsSupportSplashClickEye = support;
    }

    public boolean isSupportSplashClickEye() {
        return mIsSupportSplashClickEye;
    }

    public void startSplashClickEyeAnimation(final View splashView, ViewGroup container, final AnimationCallBack callBack) {
        if (splashView == null || container == null) {
            return;
        }
        // The callback learns the 300 ms duration before the animation starts. When either view is
        // null the method returns earlier and callBack is never called; callBack itself is used
        // without a null check.
        callBack.animationStart(ANIMATION_TIME);
        // With the pivot at the bottom-right corner, scaling to 0.3 shrinks the view into that
        // corner: a 1080x1920 view ends as 324x576 there.
        splashView.setPivotX(splashView.getWidth());
        splashView.setPivotY(splashView.getHeight());
        splashView.animate().scaleX(0.3f).scaleY(0.3f).setDuration(ANIMATION_TIME).withEndAction(new Runnable() {
            @Override
            public void run() {
                callBack.animationEnd();
            }
        }).start();
    }

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }
}
