// Stand-in for the action engine SDK (com.xiaoyi.intentsdklibrary): a floating feedback view.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;

/**
 * Stand-in for one of the action engine SDK's floating feedback views. The app only initialises it
 * (MainActivity, once the overlay permission is granted); it keeps the application context.
 */
public class NormalTopViewSDK {
    private static final NormalTopViewSDK ourInstance = new NormalTopViewSDK();
    private Context mContext;

    public static NormalTopViewSDK getInstance() {
        return ourInstance;
    }

    private NormalTopViewSDK() {
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
