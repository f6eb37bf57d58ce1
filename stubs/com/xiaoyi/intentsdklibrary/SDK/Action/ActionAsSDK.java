// Stand-in for the action engine SDK (com.xiaoyi.intentsdklibrary): its accessibility actions.
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the action engine SDK's accessibility part. Every action goes through the live
 * ActionAsService: gestures (taps, swipes), global actions (back, home, ...), clicking or typing on
 * the nodes of the active window, and finding a picture on a screenshot.
 */
public class ActionAsSDK {
    private static final ActionAsSDK ourInstance = new ActionAsSDK();
    private volatile AccessibilityService mService;
    private Context mContext;

    public static ActionAsSDK getInstance() {
        return ourInstance;
    }

    private ActionAsSDK() {
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    void setService(AccessibilityService service) {
        mService = service;
    }

    void removeService(AccessibilityService service) {
        if (mService == service) {
            mService = null;
        }
    }

    /**
     * Whether the user has switched on this app's accessibility service in the system settings.
     */
    public boolean checkAs(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName self = new ComponentName(context, ActionAsService.class);
        for (String name : enabled.split(":")) {
            if (self.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the user has turned all vibration off (no setting screen of the app changes it).
     */
    public static boolean getCloseAllVibrate(Context context) {
        return context.getSharedPreferences("ActionAsSDK", Context.MODE_PRIVATE)
                .getBoolean("closeAllVibrate", false);
    }

    /** 点击（按下duration毫秒），等手势结束才返回 */
    public boolean clickXY(int x, int y, long duration) {
        Path path = new Path();
        path.moveTo(x, y);
        return gesture(path, duration);
    }

    /** 从(x0,y0)滑到(x1,y1)，用时duration毫秒 */
    public boolean swipe(int x0, int y0, int x1, int y1, long duration) {
        Path path = new Path();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        return gesture(path, duration);
    }

    private boolean gesture(Path path, long duration) {
        AccessibilityService service = mService;
        if (service == null || Build.VERSION.SDK_INT < 24) {
            return false;
        }
        duration = Math.max(1, Math.min(duration, GestureDescription.getMaxGestureDuration()));
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, duration))
                .build();
        final CountDownLatch latch = new CountDownLatch(1);
        boolean dispatched = service.dispatchGesture(gesture, new AccessibilityService.GestureResultCallback() {
            @Override
            public void onCompleted(GestureDescription gestureDescription) {
                latch.countDown();
            }

            @Override
            public void onCancelled(GestureDescription gestureDescription) {
                latch.countDown();
            }
        }, null);
        if (!dispatched) {
            return false;
        }
        // A new gesture would cancel this one: wait for its end (the callback comes on the main
        // thread, so the wait is bounded).
        try {
            latch.await(duration + 100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }

    /** AccessibilityService.GLOBAL_ACTION_* */
    public boolean globalAction(int action) {
        AccessibilityService service = mService;
        return service != null && service.performGlobalAction(action);
    }

    /**
     * Screen bounds of the first node of the active window whose text or description contains the
     * text; null when there is none.
     */
    public Rect findText(String text) {
        AccessibilityService service = mService;
        if (service == null || TextUtils.isEmpty(text)) {
            return null;
        }
        AccessibilityNodeInfo node = findNode(service.getRootInActiveWindow(), text, false);
        if (node == null) {
            return null;
        }
        Rect rect = new Rect();
        node.getBoundsInScreen(rect);
        return rect;
    }

    /**
     * Sets the text of the focused input field of the active window (else of its first input field).
     */
    public boolean inputText(String text) {
        AccessibilityService service = mService;
        if (service == null) {
            return false;
        }
        AccessibilityNodeInfo root = service.getRootInActiveWindow();
        AccessibilityNodeInfo node = findNode(root, null, true);
        if (node == null) {
            node = findNode(root, null, false);
        }
        if (node == null) {
            return false;
        }
        Bundle arguments = new Bundle();
        arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text);
        return node.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
    }

    /**
     * Depth-first search: with text, a node whose text or description contains it; without text,
     * an editable node (a focused one when focused is true).
     */
    private AccessibilityNodeInfo findNode(AccessibilityNodeInfo node, String text, boolean focused) {
        if (node == null) {
            return null;
        }
        if (text != null) {
            if (contains(node.getText(), text) || contains(node.getContentDescription(), text)) {
                return node;
            }
        } else if (node.isEditable() && (!focused || node.isFocused())) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findNode(node.getChild(i), text, focused);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean contains(CharSequence value, String text) {
        return value != null && value.toString().contains(text);
    }

    /**
     * Screen bounds of the place on a fresh screenshot that looks most like img, when it looks at
     * least picLike percent alike; null otherwise (or when no screenshot can be taken).
     */
    public Rect findImg(Bitmap img, int picLike) {
        Bitmap screen = takeScreenshot();
        if (screen == null || img == null) {
            return null;
        }
        return matchImg(screen, img, picLike);
    }

    public Bitmap takeScreenshot() {
        AccessibilityService service = mService;
        if (service == null || Build.VERSION.SDK_INT < 30) {
            return null;
        }
        final Bitmap[] result = new Bitmap[1];
        final CountDownLatch latch = new CountDownLatch(1);
        service.takeScreenshot(Display.DEFAULT_DISPLAY, new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        }, new AccessibilityService.TakeScreenshotCallback() {
            @Override
            public void onSuccess(AccessibilityService.ScreenshotResult screenshot) {
                try {
                    Bitmap bitmap = Bitmap.wrapHardwareBuffer(screenshot.getHardwareBuffer(), screenshot.getColorSpace());
                    if (bitmap != null) {
                        result[0] = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    }
                    screenshot.getHardwareBuffer().close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                latch.countDown();
            }

            @Override
            public void onFailure(int errorCode) {
                latch.countDown();
            }
        });
        try {
            latch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    /**
     * Normalised cross-correlation of grey values, both pictures shrunk so that the template's
     * longer side is at most 24 pixels. The score (0-100) is the correlation in percent.
     */
    static Rect matchImg(Bitmap screen, Bitmap img, int picLike) {
        float scale = Math.min(1f, 24f / Math.max(img.getWidth(), img.getHeight()));
        int tw = Math.max(1, Math.round(img.getWidth() * scale));
        int th = Math.max(1, Math.round(img.getHeight() * scale));
        int sw = Math.max(1, Math.round(screen.getWidth() * scale));
        int sh = Math.max(1, Math.round(screen.getHeight() * scale));
        if (tw > sw || th > sh) {
            return null;
        }
        int[] t = grey(Bitmap.createScaledBitmap(img, tw, th, true));
        int[] s = grey(Bitmap.createScaledBitmap(screen, sw, sh, true));
        int n = tw * th;
        double tMean = 0;
        for (int v : t) {
            tMean += v;
        }
        tMean /= n;
        double tVar = 0;
        for (int v : t) {
            tVar += (v - tMean) * (v - tMean);
        }
        double best = -1;
        int bestX = 0;
        int bestY = 0;
        for (int y = 0; y + th <= sh; y++) {
            for (int x = 0; x + tw <= sw; x++) {
                double sum = 0;
                double sum2 = 0;
                double cross = 0;
                for (int j = 0; j < th; j++) {
                    int row = (y + j) * sw + x;
                    for (int i = 0; i < tw; i++) {
                        int v = s[row + i];
                        sum += v;
                        sum2 += (double) v * v;
                        cross += v * (t[j * tw + i] - tMean);
                    }
                }
                double sVar = sum2 - sum * sum / n;
                double score;
                if (tVar < 1e-6 || sVar < 1e-6) {
                    // A flat picture: alike when the other is flat too and of the same grey.
                    score = tVar < 1e-6 && sVar < 1e-6 ? 1 - Math.abs(sum / n - tMean) / 255 : 0;
                } else {
                    score = cross / Math.sqrt(sVar * tVar);
                }
                if (score > best) {
                    best = score;
                    bestX = x;
                    bestY = y;
                }
            }
        }
        if (best * 100 < picLike) {
            return null;
        }
        int left = Math.round(bestX / scale);
        int top = Math.round(bestY / scale);
        return new Rect(left, top, left + img.getWidth(), top + img.getHeight());
    }

    private static int[] grey(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
        }
        return pixels;
    }
}
