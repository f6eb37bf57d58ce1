// Stand-in for com.yhao.floatwindow.PointView: a crosshair the user drags, or nudges with change(direction),
// to pick one screen point.
package com.yhao.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PointView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mX = -1;
    private int mY = -1;
    private float mLastX, mLastY;

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(3);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mX < 0) {
            mX = w / 2;
            mY = h / 2;
        }
        clamp();
    }

    /** One pixel towards "left", "right", "up" or "down"; safe to call from any thread. */
    public synchronized void change(String direction) {
        switch (direction) {
            case "left":
                mX--;
                break;
            case "right":
                mX++;
                break;
            case "up":
                mY--;
                break;
            case "down":
                mY++;
                break;
            default:
                break;
        }
        clamp();
        postInvalidate();
    }

    public synchronized int getCententX() {
        return Math.max(mX, 0);
    }

    public synchronized int getCententY() {
        return Math.max(mY, 0);
    }

    // A drag moves the crosshair by the finger's movement, so the finger never covers the target.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                synchronized (this) {
                    mX += (int) (event.getX() - mLastX);
                    mY += (int) (event.getY() - mLastY);
                    clamp();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void clamp() {
        if (getWidth() > 0) {
            mX = Math.min(Math.max(mX, 0), getWidth() - 1);
        }
        if (getHeight() > 0) {
            mY = Math.min(Math.max(mY, 0), getHeight() - 1);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(mX, mY, 40, mPaint);
        canvas.drawLine(mX - 60, mY, mX + 60, mY, mPaint);
        canvas.drawLine(mX, mY - 60, mX, mY + 60, mPaint);
    }
}
