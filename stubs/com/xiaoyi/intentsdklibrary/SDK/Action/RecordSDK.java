// Stand-in for the maker's record SDK (com.xiaoyi.intentsdklibrary): while recording, a full-screen
// overlay window turns the user's real touches and the keys delivered to it into RecordBeans.
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.xiaoyi.intentsdklibrary.Bean.PointBean;
import com.xiaoyi.intentsdklibrary.Bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

public class RecordSDK {
    public static boolean mIsRecord;
    private static final RecordSDK ourInstance = new RecordSDK();
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private View mView;
    private OnRecordListener mOnRecordListener;

    public static RecordSDK getInstance() {
        return ourInstance;
    }

    private RecordSDK() {
    }

    public interface OnRecordListener {
        void result(RecordBean recordBean);
    }

    public void startRecord(Context context, OnRecordListener onRecordListener) {
        removeView();
        mIsRecord = true;
        mOnRecordListener = onRecordListener;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        mView = new View(context) {
            private int x0, y0, x1, y1;
            private long downTime;

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        x0 = x1 = (int) event.getRawX();
                        y0 = y1 = (int) event.getRawY();
                        downTime = event.getEventTime();
                        break;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        x1 = (int) event.getRawX();
                        y1 = (int) event.getRawY();
                        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                            List<PointBean> list = new ArrayList<>();
                            list.add(new PointBean(x0, y0));
                            boolean swipe = Math.hypot(x1 - x0, y1 - y0) > slop;
                            if (swipe) {
                                list.add(new PointBean(x1, y1));
                            }
                            int duration = (int) (event.getEventTime() - downTime);
                            send(new RecordBean(swipe ? RecordBean.RecordType.RECORD_SWIPE_XY
                                    : RecordBean.RecordType.RECORD_LONGCLICK_XY, list, duration), duration);
                        }
                        break;
                }
                return true;
            }

            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                RecordBean.RecordType type;
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        type = RecordBean.RecordType.RECORD_CLICK_KEY_BACK;
                        break;
                    case KeyEvent.KEYCODE_HOME:
                        type = RecordBean.RecordType.RECORD_CLICK_KEY_HOME;
                        break;
                    case KeyEvent.KEYCODE_APP_SWITCH:
                        type = RecordBean.RecordType.RECORD_CLICK_KEY_RECENT;
                        break;
                    default:
                        return super.dispatchKeyEvent(event);
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    send(new RecordBean(type, new ArrayList<PointBean>(), 0), 0);
                }
                return true;
            }
        };
        mView.setFocusableInTouchMode(true);
        mWindowManager.addView(mView, mParams);
        mView.requestFocus();
    }

    /**
     * The step is played again by the caller so that the screen below still gets it: the overlay
     * lets touches and keys through until that has had time to happen.
     */
    private void send(RecordBean recordBean, int duration) {
        final View view = mView;
        setPass(true);
        mOnRecordListener.result(recordBean);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view == mView) {
                    setPass(false);
                }
            }
        }, duration + 800);
    }

    private void setPass(boolean pass) {
        int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.flags = pass ? mParams.flags | flags : mParams.flags & ~flags;
        mWindowManager.updateViewLayout(mView, mParams);
    }

    public void stopRecord() {
        removeView();
        mIsRecord = false;
    }

    private void removeView() {
        if (mView != null) {
            mWindowManager.removeView(mView);
            mView = null;
        }
    }
}
