// Stand-in for the ad service SDK's entry point TTAdSdk (com.bytedance.sdk.openadsdk): init and the
// manager. Nothing is fetched; ads are the local placeholder of CSJSplashAd.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager sManager;

    public static void init(Context context) {
        if (sManager == null) sManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
