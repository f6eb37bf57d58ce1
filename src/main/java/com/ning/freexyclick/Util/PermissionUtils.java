/*
 * Checks, without requesting it, whether storage write permission is already granted. It reports
 * the answer to the listener synchronously on the calling thread, with an empty message meaning
 * granted.
 */
package com.ning.freexyclick.Util;

import android.Manifest;
import android.content.pm.PackageManager;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.inteface.OnBasicListener;

public class PermissionUtils {
    /** 存储权限 */
    public static void sd(OnBasicListener listener) {
        if (MyApp.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, "");
        } else {
            listener.result(false, "请先打开存储权限");
        }
    }
}
