// Stand-in for the ad service SDK's TTAdManager (com.bytedance.sdk.openadsdk): makes the ad loader.
// A slot without a code id fails to load; any other slot gets the placeholder splash of CSJSplashAd.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdManager {
    public TTAdNative createAdNative(final Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(final AdSlot adSlot, final CSJSplashAdListener listener, int timeOut) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(adSlot.getCodeId())) {
                            listener.onSplashLoadFail(new CSJAdError(40004, "广告位ID为空"));
                            return;
                        }
                        CSJSplashAd ad = new CSJSplashAd(context);
                        listener.onSplashLoadSuccess(ad);
                        listener.onSplashRenderSuccess(ad);
                    }
                });
            }
        };
    }
}
