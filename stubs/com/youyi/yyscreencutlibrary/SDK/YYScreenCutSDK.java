// Stand-in for the maker's screen-cut SDK (com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK): a
// full-screen overlay on which the user drags a rectangle. The rectangle is cut out of the screen
// bitmap the caller passes or, with none, out of a screenshot taken through the action SDK's
// accessibility service before the overlay shows; when no screenshot can be had, a blank bitmap of the
// rectangle's size comes back.
package com.youyi.yyscreencutlibrary.SDK;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK ourInstance = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return ourInstance;
    }

    private YYScreenCutSDK() {
    }

    public void cutRect(Context context, Bitmap shot, final OnCutListener l) {
        final Bitmap screen = shot != null ? shot : ActionAsSDK.getInstance().takeScreenshot();
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final FrameLayout root = new FrameLayout(context);
        final RectView rectView = new RectView(context);
        root.addView(rectView, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xCC000000);
        TextView cancel = button(context, "取消");
        TextView sure = button(context, "确定");
        bar.addView(cancel);
        bar.addView(sure);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        barParams.bottomMargin = 120;
        root.addView(bar, barParams);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wm.removeView(root);
                l.result(false, null);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rect r = new Rect(rectView.mRect);
                r.sort();
                if (screen != null && !r.intersect(0, 0, screen.getWidth(), screen.getHeight())) {
                    r.setEmpty();
                }
                if (r.width() < 2 || r.height() < 2) {
                    return;
                }
                wm.removeView(root);
                Bitmap bitmap = screen != null
                        ? Bitmap.createBitmap(screen, r.left, r.top, r.width(), r.height())
                        : Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
                l.result(true, bitmap);
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.START | Gravity.TOP;
        wm.addView(root, params);
    }

    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        tv.setPadding(40, 24, 40, 24);
        return tv;
    }

    /** Dims the screen and shows the rectangle being dragged, from the touch-down to the finger. */
    private static class RectView extends View {
        final Rect mRect = new Rect();
        private final Paint mPaint = new Paint();

        RectView(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(4);
            mPaint.setColor(Color.RED);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mRect.set(x, y, x, y);
            } else {
                mRect.right = x;
                mRect.bottom = y;
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0x55000000);
            Rect r = new Rect(mRect);
            r.sort();
            canvas.drawRect(r, mPaint);
        }
    }

    public interface OnCutListener {
        void result(boolean isFinish, Bitmap bitmap);
    }
}
