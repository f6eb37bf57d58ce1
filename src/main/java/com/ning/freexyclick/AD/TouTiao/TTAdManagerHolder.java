/*
 * Static wrapper over the ad SDK: init starts it with a context and is called from
 * MyApp.startInit, and get returns its manager.
 */
package com.ning.freexyclick.AD.TouTiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 广告SDK的初始化与管理对象
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        TTAdSdk.init(context);
    }
}
