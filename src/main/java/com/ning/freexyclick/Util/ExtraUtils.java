/*
 * Logs non-empty extra data at debug level, and null or empty input is ignored.
 */
package com.ning.freexyclick.Util;

import android.text.TextUtils;

public class ExtraUtils {

    private static final String TAG = "ExtraUtils";
    public static void resloveExtraData(String extraData){
        if(TextUtils.isEmpty(extraData)){
            return;
        }
        LogUtil.d(TAG,"额外信息客户端:"+extraData);
    }
}
