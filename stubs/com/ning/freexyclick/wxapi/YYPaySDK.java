// Stand-in for the maker's billing SDK (membership purchase and check). No purchase can be made here:
// every user is unpaid. Only a test's own call to setVip may mark a member; the app never calls it.
package com.ning.freexyclick.wxapi;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class YYPaySDK {
    private static boolean sVip;

    public static boolean getVip(Context context) {
        return sVip;
    }

    /**
     * For tests only.
     */
    public static void setVip(boolean vip) {
        sVip = vip;
    }

    /**
     * Tells the user the feature needs membership.
     */
    public static void checkVIP(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }
}
