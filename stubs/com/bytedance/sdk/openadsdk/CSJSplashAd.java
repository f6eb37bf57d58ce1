// Stand-in for the ad service SDK's CSJSplashAd (com.bytedance.sdk.openadsdk): one splash ad. It is
// a local placeholder: a solid block with the word "AD" and a skip control. Skip closes it (type 1),
// so does the end of its 5 s countdown (type 2). It has no click-eye view and downloads nothing.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CSJSplashAd {
    private static final int SHOW_TIME = 5000;
    private final FrameLayout mView;
    private SplashAdListener mSplashAdListener;
    private boolean mClosed;

    CSJSplashAd(Context context) {
        mView = new FrameLayout(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        mView.setBackground(shape);
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextSize(64);
        ad.setTextColor(Color.WHITE);
        mView.addView(ad, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextSize(18);
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.rgb(0x21, 0x21, 0x21));
        skip.setPadding(30, 15, 30, 15);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(1);
            }
        });
        mView.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    public void showSplashView(ViewGroup container) {
        container.removeAllViews();
        container.addView(mView, new ViewGroup.LayoutParams(-1, -1));
        mView.post(new Runnable() {
            @Override
            public void run() {
                if (mSplashAdListener != null) mSplashAdListener.onSplashAdShow(CSJSplashAd.this);
            }
        });
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                close(2);
            }
        }, SHOW_TIME);
    }

    private void close(int type) {
        if (mClosed) return;
        mClosed = true;
        if (mSplashAdListener != null) mSplashAdListener.onSplashAdClose(this, type);
    }

    public View getSplashView() {
        return mView;
    }

    public int getInteractionType() {
        // 3: landing page in the browser; only 4 (app download) would need a download listener
        return 3;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        mSplashAdListener = listener;
    }

    /**
     * The body is empty, so no download event ever reaches the listener; the real SDK reports
     * download progress to it for download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public void showSplashClickEyeView(ViewGroup container) {
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        /**
         * Nothing in this stub calls onSplashAdClick, because the placeholder has no click handler
         * on its body; the real ad calls it on a tap.
         */
        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
