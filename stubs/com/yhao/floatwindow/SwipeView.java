// Stand-in for com.yhao.floatwindow.SwipeView: a start and an end point joined by a line; the user drags
// either point, and change(direction) shifts the whole swipe one step.
package com.yhao.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwipeView extends View {
    private static final int STEP = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // [x0, y0, x1, y1]: start and end point
    private final int[] mP = {-1, -1, -1, -1};
    private int mDragged = -1;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(6);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mP[0] < 0) {
            // An upward swipe in the middle of the screen to start from.
            mP[0] = w / 2;
            mP[1] = h * 3 / 4;
            mP[2] = w / 2;
            mP[3] = h / 4;
        }
    }

    /** Shifts both points one step towards "left", "right", "up" or "down". */
    public void change(String direction) {
        int dx = 0, dy = 0;
        switch (direction) {
            case "left":
                dx = -STEP;
                break;
            case "right":
                dx = STEP;
                break;
            case "up":
                dy = -STEP;
                break;
            case "down":
                dy = STEP;
                break;
            default:
                break;
        }
        move(0, dx, dy);
        move(2, dx, dy);
        postInvalidate();
    }

    public int getCententX0() {
        return Math.max(mP[0], 0);
    }

    public int getCententY0() {
        return Math.max(mP[1], 0);
    }

    public int getCententX1() {
        return Math.max(mP[2], 0);
    }

    public int getCententY1() {
        return Math.max(mP[3], 0);
    }

    private void move(int i, int dx, int dy) {
        mP[i] = Math.min(Math.max(mP[i] + dx, 0), Math.max(getWidth() - 1, 0));
        mP[i + 1] = Math.min(Math.max(mP[i + 1] + dy, 0), Math.max(getHeight() - 1, 0));
    }

    // The point nearer to the finger follows it.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragged = Math.hypot(x - mP[0], y - mP[1]) <= Math.hypot(x - mP[2], y - mP[3]) ? 0 : 2;
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (mDragged >= 0) {
                    move(mDragged, x - mP[mDragged], y - mP[mDragged + 1]);
                    invalidate();
                }
                return true;
            default:
                mDragged = -1;
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(Color.BLUE);
        canvas.drawLine(mP[0], mP[1], mP[2], mP[3], mPaint);
        mPaint.setColor(Color.GREEN);
        canvas.drawCircle(mP[0], mP[1], 30, mPaint);
        mPaint.setColor(Color.RED);
        canvas.drawCircle(mP[2], mP[3], 30, mPaint);
    }
}
