// Stand-in for the action engine SDK (com.xiaoyi.intentsdklibrary): a floating feedback view.
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.MoveType;

/**
 * Stand-in for the action engine SDK's click feedback view. MainActivity initialises it once the
 * overlay permission is granted; after that each showClick puts a small dot over the screen at the
 * clicked point, in a float window of its own that lets touches through, for half a second.
 */
public class CirCleViewSDK {
    private static final CirCleViewSDK ourInstance = new CirCleViewSDK();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private int mCount;

    public static CirCleViewSDK getInstance() {
        return ourInstance;
    }

    private CirCleViewSDK() {
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /** 在(x,y)处显示点击位置，0.5秒后消失；可在子线程调用，没有初始化时不显示 */
    public void showClick(final int x, final int y) {
        final Context context = mContext;
        if (context == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final String tag = "CirCleViewSDK" + mCount++;
                int size = (int) (24 * context.getResources().getDisplayMetrics().density);
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(0xC0FF3D00);
                View view = new View(context);
                view.setBackground(dot);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FloatWindow.destroy(tag);
                    }
                }, 500);
                try {
                    FloatWindow.with(context).setView(view).setTag(tag).setWidth(size).setHeight(size)
                            .setX(x - size / 2).setY(y - size / 2).setMoveType(MoveType.inactive)
                            .setDesktopShow(true).build();
                    // The dot must not take the tap that it marks.
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
                    params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(view, params);
                } catch (Exception e) {
                    // 没有悬浮窗权限时不显示
                    e.printStackTrace();
                }
            }
        });
    }
}
