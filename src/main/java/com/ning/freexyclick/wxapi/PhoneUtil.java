/*
 * Reads device identity values: the ANDROID_ID setting, which serves as the device code, and the
 * brand, model and Android release fixed by the build.
 */
package com.ning.freexyclick.wxapi;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class PhoneUtil {
    /** 设备码：系统允许应用读取的ANDROID_ID */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
