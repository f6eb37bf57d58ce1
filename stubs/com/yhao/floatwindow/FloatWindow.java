// Stand-in for the floating-window library com.yhao.floatwindow: windows added with WindowManager.addView
// (TYPE_APPLICATION_OVERLAY), kept by tag.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    private static final Map<String, IFloatWindow> mFloatWindowMap = new HashMap<>();

    public static B with(Context context) {
        return new B(context.getApplicationContext());
    }

    /** The window built under this tag, or null when there is none. */
    public static IFloatWindow get(String tag) {
        return mFloatWindowMap.get(tag);
    }

    public static void destroy(String tag) {
        IFloatWindow window = mFloatWindowMap.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    public static class B {
        Context mContext;
        View mView;
        String mTag = "default_float_window_tag";
        int mWidth = -2;
        int mHeight = -2;
        int xOffset;
        int yOffset;
        int mMoveType = MoveType.slide;
        boolean mDesktopShow;
        long mDuration = 300;
        TimeInterpolator mInterpolator;

        B(Context context) {
            mContext = context;
        }

        public B setView(View view) {
            mView = view;
            return this;
        }

        public B setTag(String tag) {
            mTag = tag;
            return this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return this;
        }

        public B setX(int x) {
            xOffset = x;
            return this;
        }

        public B setY(int y) {
            yOffset = y;
            return this;
        }

        public B setMoveType(int moveType) {
            mMoveType = moveType;
            return this;
        }

        /** Every caller passes true: the window also stays over other apps and the home screen. */
        public B setDesktopShow(boolean show) {
            // Stored but never read here, so a window always stays over the home screen; in the
            // library, false hides the window once the app goes to the background.
            mDesktopShow = show;
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        /** Adds the window, shown; a window already under the same tag is removed first. */
        public void build() {
            if (mView == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            // The library's build throws IllegalArgumentException for a tag already in use, rather
            // than replacing that window.
            destroy(mTag);
            IFloatWindow window = new IFloatWindow(this);
            mFloatWindowMap.put(mTag, window);
        }
    }
}
