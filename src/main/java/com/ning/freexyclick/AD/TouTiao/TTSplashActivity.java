/*
 * Shows a full-screen splash ad from the CSJ ad SDK, then closes the page and reports to ADSDK's
 * result listener. onCreate loads the ad into the splash container with a 3000 ms timeout. Load
 * success shows the view. Render success attaches the close/click listener, an optional download
 * listener and the click-eye data. Load failure, render failure, ad close and a return after
 * onStop all end through goToMainActivity. mForceGoMain, set in onStop, makes the next onResume
 * exit at once, so a user who leaves the page does not come back to the splash.
 */
package com.ning.freexyclick.AD.TouTiao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.ning.freexyclick.AD.ADSDK;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

/**
 * 开屏广告
 */
public class TTSplashActivity extends Activity {

    private final static String TAG = "SplashActivity00";

    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    /**
     * Holds the ad view; it is also given to the click-eye listener and emptied by
     * goToMainActivity before the page finishes.
     */
    private FrameLayout mSplashContainer;
    private FrameLayout mSplashSplashContainer;
    private TTAdNative mTTAdNative;
    //页面停止后再回到前台时直接结束开屏
    private boolean mForceGoMain;
    private SplashClickEyeManager mSplashClickEyeManager;
    private CSJSplashAd.SplashClickEyeListener mSplashClickEyeListener;
    /**
     * Set by onSplashLoadSuccess; onSplashRenderSuccess attaches its listeners to this field, not
     * to its own argument.
     */
    private CSJSplashAd mSplashAd;

    /**
     * Reacts to the click-eye stage of a splash ad: when the SDK reports it ready, it flags
     * support in SplashClickEyeManager and runs the entry animation, and on close it clears the
     * manager's static data. The activity is held through a SoftReference, so get() can return
     * null after collection and each use checks for that.
     */
    public static class SplashClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        private SoftReference<Activity> mActivity;
        private CSJSplashAd mSplashAd;

        private ViewGroup mSplashContainer;
        private View mSplashView;

        public SplashClickEyeListener(Activity activity, CSJSplashAd bean,
                                      ViewGroup container, View view) {
            mActivity = new SoftReference<>(activity);
            mSplashAd = bean;
            mSplashContainer = container;
            mSplashView = view;
        }

        /**
         * Returns quietly when the referenced activity has already been collected.
         */
        private void finishActivity() {
            if (mActivity.get() == null) {
                return;
            }
            mActivity.get().finish();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            Log.d("TTSplashActivity", "onSplashClickEyeCanShow ");
            //标记开屏点睛已经准备就绪，支持点睛
            SplashClickEyeManager.getInstance().setSupportSplashClickEye(true);
            //做相应的动画效果
            startSplashAnimationStart(ad);
        }

        @Override
        public void onSplashClickEyeClick() {
            Log.d("TTSplashActivity", "onSplashClickEyeClick 点睛点击");
        }

        @Override
        public void onSplashClickEyeClose() {
            Log.d("TTSplashActivity", "onSplashClickEyeClose");

            SplashClickEyeManager instance = SplashClickEyeManager.getInstance();
            instance.isSupportSplashClickEye();
            //清空静态引用数据
            instance.clearCSJSplashStaticData();
        }

        /**
         * 开屏点睛的入场动画
         *
         * @param bean
         */
        private void startSplashAnimationStart(final CSJSplashAd bean) {
            // Nothing runs if the activity is gone, the ad is null or no container was given; in
            // that case the click-eye view is never shown.
            if (mActivity.get() == null || bean == null || mSplashContainer == null) {
                return;
            }

            SplashClickEyeManager.getInstance().startSplashClickEyeAnimation(
                    mSplashView, mSplashContainer,
                    new SplashClickEyeManager.AnimationCallBack() {
                        @Override
                        public void animationStart(int animationTime) {
                        }

                        @Override
                        public void animationEnd() {
                            // 动画执行完毕,展示开屏点睛 view
                            bean.showSplashClickEyeView(mSplashContainer);
                            // 清除数据
                            SplashClickEyeManager.getInstance().clearCSJSplashStaticData();
                        }
                    });
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature above must run before setContentView, as Android requires; the
        // container lookup and the ad load both depend on this layout.
        setContentView(R.layout.ad_splash_tt);
        mSplashContainer = findViewById(R.id.splash_container);
        //获取TTAdNative对象，用于请求开屏广告
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //加载开屏广告
        loadSplashAd();


    }

    @Override
    protected void onResume() {
        //判断是否该跳转到主页面
        if (mForceGoMain) {
            // Checked before super.onResume, so a page that was stopped finishes instead of
            // showing the splash again, for example after the user switched away.
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set on every stop and never reset, so any later onResume exits.
        mForceGoMain = true;
    }

    /**
     * Builds the ad slot and starts the asynchronous load. The show/click/close listener is
     * created up front but attached only after rendering succeeds.
     */
    private void loadSplashAd() {
        CSJSplashAd.SplashAdListener splashAdListener = new SplashAdListener(this);

        // Cleared before each load, so only a later onSplashClickEyeReadyToShow marks click-eye as
        // supported.
        SplashClickEyeManager.getInstance().setSupportSplashClickEye(false);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        //模板宽度为dp，高度由屏幕像素高度换算成dp
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
            float expressViewHeight = UIUtils.px2dip(this, UIUtils.getScreenHeight(this));
            // The express size is given in dp and the image size in physical pixels, both taken
            // from the full screen size.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(ADSDK.getT_SPLASH_ID(MyApp.getContext()))
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this),
                            UIUtils.getScreenHeight(this))//此单位是物理像素
                    .build();




        // The last argument is the 3000 ms load timeout; the four callbacks below run later, when
        // the SDK calls them.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.e(TAG, "CSJActivity-onSplashLoadSuccess");
                // A null ad is ignored here: nothing is shown and goToMainActivity is not called.
                if (ad == null) {
                    return;
                }
                mSplashAd = ad;
                mSplashAd.showSplashView(mSplashContainer);
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.e(TAG, "CSJActivity-onSplashLoadFail, errorCode: " + csjAdError.getCode()
                        + ", errorMsg: " + csjAdError.getMsg());

                showLog(csjAdError.getMsg());
                // Load failure logs the SDK message and ends the page at once.
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.e(TAG, "CSJActivity-onSplashRenderSuccess");
                mSplashAd.setSplashAdListener(splashAdListener);
                //交互类型为下载类广告时设置下载监听
                if (ad.getInteractionType() == 4) {
                    mSplashAd.setDownloadListener(new SplashDownloadListener());

                }
                // 取出设置的 SplashView
                View splashView = ad.getSplashView();
                // 初始化开屏点睛相关数据
                initSplashClickEyeData(mSplashAd, splashView);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                Log.e(TAG, "CSJActivity-onSplashRenderFail, errorCode: " + csjAdError.getCode()
                        + ", errorMsg: " + csjAdError.getMsg());

                showLog(csjAdError.getMsg());
                goToMainActivity();
            }

        }, AD_TIME_OUT);
    }

    /**
     * Does nothing when the ad or its view is null, so no click-eye listener is set and the
     * manager gets no data.
     */
    private void initSplashClickEyeData(CSJSplashAd bean, View splashView) {
        if (bean == null || splashView == null) {
            return;
        }
            // The listener is also kept in mSplashClickEyeListener; it gets the container and the
            // ad's own splash view for the animation.
            bean.setSplashClickEyeListener(mSplashClickEyeListener=new SplashClickEyeListener(this,
                    bean, mSplashContainer,  splashView));
        // 保存数据
        mSplashClickEyeManager = SplashClickEyeManager.getInstance();
        // Stores the ad, its view and this window's decor view in the shared manager;
        // onSplashClickEyeClose and animationEnd both clear that data.
        mSplashClickEyeManager.setCSJSplashInfo(bean, splashView, getWindow().getDecorView());
    }

    /**
     * Non-static inner class, so onSplashAdClose can call the activity's goToMainActivity; the
     * WeakReference only gates the log lines.
     */
    public class SplashAdListener implements CSJSplashAd.SplashAdListener{
        public WeakReference<Activity> mContextRef;

        public SplashAdListener(Activity context) {
            this.mContextRef = new WeakReference<>(context);
        }

        /**
         * Logs only when the activity is still reachable and the text is non-empty.
         */
        private void showLog(Context context, String str) {
            if (context != null && !TextUtils.isEmpty(str)) {
                Log.d(TAG, "ADSDK00=" + str);
            }
        }

        @Override
        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
            Log.d(TAG, "onAdShow");
            showLog(mContextRef.get(), "开屏广告展示");

        }

        @Override
        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            Log.d(TAG, "onAdClicked");
            showLog(mContextRef.get(), "开屏广告点击");
        }

        @Override
        public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
            // Close types 1, 2 and 3 only choose the log text; every close type, including any
            // other value, ends the page.
            if (closeType == 1) {
                showLog(mContextRef.get(), "开屏广告点击跳过 ");
            } else if (closeType == 2) {
                showLog(mContextRef.get(), "开屏广告点击倒计时结束");
            } else if (closeType == 3) {
                showLog(mContextRef.get(), "点击跳转");
            }
            goToMainActivity();
        }

    }

    /**
     * 输出日志
     */
    private void showLog(final String msg) {
        Log.d(TAG, "ADSDK00=" + msg);
    }

    /**
     * 下载监听
     */
    public static class SplashDownloadListener implements TTAppDownloadListener {
        /**
         * Makes the "downloading" line appear once per listener; a new listener is created on each
         * render success of a download-type ad.
         */
        private boolean hasShow=false;
        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!hasShow) {
                Log.d(TAG, "下载中...");
                hasShow=true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载暂停...");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载失败...");

        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d(TAG, "下载完成...");

        }

        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d(TAG, "安装完成...");

        }
    }

    private void goToMainActivity() {
        // Reports true with an empty message on every exit path, including load and render
        // failures. This can run more than once, for example from onSplashAdClose and again from
        // onResume; ADSDK drops its listener after the first result, so only that one counts.
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(true,"");
        }
        // The ad view is removed from the container before the page finishes.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, and Home where it is delivered, return false without calling super, so the default
        // key handling that would close the splash is never started.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
