// Stand-in for the action engine SDK (com.xiaoyi.intentsdklibrary): its accessibility service.
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * Stand-in for the action engine SDK's accessibility service. It does no work of its own: while it
 * is alive ActionAsSDK dispatches gestures, global actions and node actions through it.
 */
public class ActionAsService extends AccessibilityService {

    @Override
    public void onCreate() {
        super.onCreate();
        ActionAsSDK.getInstance().setService(this);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        ActionAsSDK.getInstance().setService(this);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        ActionAsSDK.getInstance().removeService(this);
        super.onDestroy();
    }
}
