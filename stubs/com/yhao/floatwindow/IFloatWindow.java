// Stand-in for com.yhao.floatwindow.IFloatWindow: one overlay window of the floating-window library.
package com.yhao.floatwindow;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * In this stub IFloatWindow is a concrete class that builds and places its own window, whereas the
 * library's IFloatWindow is abstract and only declares show, hide, isShowing, getView, dismiss and
 * the position getters and updaters; this stub has no getX, getY, updateX or updateY.
 */
public class IFloatWindow {
    private final FloatWindow.B mB;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams;
    private final View mRoot;
    private boolean mShowing;
    private boolean mAdded;

    IFloatWindow(FloatWindow.B b) {
        mB = b;
        mWindowManager = (WindowManager) b.mContext.getSystemService(Context.WINDOW_SERVICE);
        mParams = new WindowManager.LayoutParams();
        mParams.type = Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.width = b.mWidth;
        mParams.height = b.mHeight;
        mParams.x = b.xOffset;
        mParams.y = b.yOffset;
        mRoot = b.mMoveType >= MoveType.active ? new DragLayout(b.mContext, b.mView) : b.mView;
        // Here the window is added to the screen as soon as it is built, whereas the library adds
        // its view on the first show() call.
        mWindowManager.addView(mRoot, mParams);
        mAdded = true;
        mShowing = true;
    }

    public void show() {
        mRoot.setVisibility(View.VISIBLE);
        mShowing = true;
    }

    public void hide() {
        mRoot.setVisibility(View.GONE);
        mShowing = false;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public View getView() {
        return mB.mView;
    }

    void dismiss() {
        mShowing = false;
        mAdded = false;
        try {
            mWindowManager.removeView(mRoot);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void moveTo(int x, int y) {
        mParams.x = x;
        mParams.y = y;
        if (mAdded) {
            mWindowManager.updateViewLayout(mRoot, mParams);
        }
    }

    private void slide(int toX, int toY) {
        final int fromX = mParams.x;
        final int fromY = mParams.y;
        final int dx = toX - fromX;
        final int dy = toY - fromY;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(mB.mDuration);
        if (mB.mInterpolator != null) {
            animator.setInterpolator(mB.mInterpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float f = (float) a.getAnimatedValue();
                moveTo(fromX + (int) (dx * f), fromY + (int) (dy * f));
            }
        });
        animator.start();
    }

    /** Wraps a movable window's view: a drag past the touch slop moves the window, taps reach the view. */
    @SuppressLint("ViewConstructor")
    private class DragLayout extends FrameLayout {
        private final int mSlop;
        private float mDownX, mDownY;
        private int mStartX, mStartY;
        private boolean mDragging;

        DragLayout(Context context, View child) {
            super(context);
            mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            addView(child);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return track(ev);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            track(ev);
            return true;
        }

        private boolean track(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                    mStartX = mParams.x;
                    mStartY = mParams.y;
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getRawX() - mDownX;
                    float dy = ev.getRawY() - mDownY;
                    if (!mDragging && Math.hypot(dx, dy) > mSlop) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        moveTo(mStartX + (int) dx, mStartY + (int) dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        if (mB.mMoveType == MoveType.slide) {
                            int screenWidth = getResources().getDisplayMetrics().widthPixels;
                            int toX = mParams.x + getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getWidth();
                            slide(toX, mParams.y);
                        } else if (mB.mMoveType == MoveType.back) {
                            slide(mStartX, mStartY);
                        }
                    }
                    break;
                default:
                    break;
            }
            return mDragging;
        }
    }
}
