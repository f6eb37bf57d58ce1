/*
 * Live wallpaper service whose engine paints a single still picture onto the wallpaper surface
 * each time the wallpaper becomes visible. The picture is a Base64 JPEG cached in shared
 * preferences through DoubleUtils. On first use it is captured from the current system wallpaper,
 * cached, and scaled up to cover the screen height plus twice the status bar height. Visibility
 * decides the path: with image permission showWall runs; without it a cached picture is drawn, and
 * permission is requested only when nothing is cached. Touch events are enabled and fed to a
 * GestureDetector with a double-tap listener.
 */
package com.ning.freexyclick.App;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Util.LogUtil;
import com.xiaoyi.intentsdklibrary.StateBarUtil;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * 双击动态壁纸
 */

public class DoubleService extends WallpaperService {
    private static final String TAG = "DoubleService";
    /**
     * Shared by the whole service and replaced by each engine's onCreate, so the most recently
     * created engine's detector is the one in use.
     */
    private GestureDetector mGestureDetector;
    /**
     * Minimum gap in milliseconds between two wallpaper tap commands for the newer tap to be
     * stored in lastClickTime.
     */
    private final long delayTime = 300;
    /**
     * Wall-clock time of the last stored tap, starting at 0, so the very first tap always passes
     * the 300 ms check.
     */
    private long lastClickTime;


    @Override
    public Engine onCreateEngine() {
        // A new engine per call, each given this service as its Context.
        return new WallpaperEngine(this);
    }

    public class WallpaperEngine extends Engine {

        private Context context;

        public WallpaperEngine(DoubleService doubleService) {
            super();
            this.context = doubleService;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this the engine's onTouchEvent never receives events and the gesture
            // detector sees nothing.
            setTouchEventsEnabled(true);
            mGestureDetector = new GestureDetector(context, new DoubleTapListener());
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            mGestureDetector.onTouchEvent(event);
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            // Only on API 34 or later and when the YYPerUtils device check passes. Example: with
            // lastClickTime 1000, a tap at 1250 gives 250, not above 300, so nothing changes; a
            // tap at 1400 gives 400 and is stored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && YYPerUtils.isXiaoMi()) {
                if (WallpaperManager.COMMAND_TAP.equals(action)) {
                    long currentClickTime = System.currentTimeMillis();
                    if (currentClickTime - lastClickTime > delayTime) {
                        lastClickTime = currentClickTime;
                    }
                }
            }
            // Every command, tap or not, still goes to the default handling, and its Bundle is
            // returned unchanged.
            return super.onCommand(action, x, y, z, extras, resultRequested);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

        }

        /**
         * Draws the cached picture, or captures and caches the system wallpaper when the cache is
         * empty. lockCanvas returns null while the surface isn't ready, in which case nothing is
         * drawn.
         */
        public void showWall() {
            try {
                Canvas surfaceCanvas = getSurfaceHolder().lockCanvas();
                if (surfaceCanvas == null) {
                    return;
                }
                String savebitmap = DoubleUtils.getSaveBitmap(MyApp.getContext());
                Bitmap bitmap;
                if (TextUtils.isEmpty(savebitmap)) {
                    LogUtil.d(TAG, "使用壁纸0001");
                    bitmap = createBitmap();
                    // If the capture gave null, bitmapToString returns an empty string, so the
                    // cache stays empty and the next call tries the capture again. Once a picture
                    // is stored, later calls decode it and no longer read the system wallpaper.
                    DoubleUtils.setSaveBitmap(MyApp.getContext(), DoubleUtils.bitmapToString(bitmap));
                } else {
                    LogUtil.d(TAG, "使用壁纸002");
                    bitmap = DoubleUtils.stringToBitMap(savebitmap);
                }
                int statusBarHeight = StateBarUtil.getStatusBarHeight(MyApp.getContext());
                // Target height is screen height plus two status bars. Example: mHeight 2340 and
                // status bar 80 give 2500, so a 2400-tall picture is scaled up by 2500/2400 on
                // both axes. Taller pictures are drawn unscaled from the top-left corner.
                if (bitmap != null && bitmap.getHeight() < MyApp.mHeight + (statusBarHeight * 2)) {
                    bitmap = DoubleUtils.zoomImageHeight(bitmap, MyApp.mHeight + (statusBarHeight * 2));
                }
                if (bitmap != null) {
                    surfaceCanvas.drawBitmap(bitmap, 0, 0, new Paint());
                } else {
                    // A picture that can't be decoded leaves a plain white wallpaper.
                    surfaceCanvas.drawColor(Color.WHITE);
                }
                // Posts the frame drawn on the locked canvas to the screen.
                getSurfaceHolder().unlockCanvasAndPost(surfaceCanvas);
            } catch (Exception e) {
            }
        }

        /**
         * Draws an already cached Base64 picture as it is, with no height scaling, and white if
         * decoding fails.
         */
        public void showWallBitmap(String savebitmap) {
            try {
                Canvas surfaceCanvas = getSurfaceHolder().lockCanvas();
                if (surfaceCanvas == null) {
                    return;
                }
                Bitmap bitmap = DoubleUtils.stringToBitMap(savebitmap);
                if (bitmap != null) {
                    surfaceCanvas.drawBitmap(bitmap, 0, 0, new Paint());
                } else {
                    surfaceCanvas.drawColor(Color.WHITE);
                }
                getSurfaceHolder().unlockCanvasAndPost(surfaceCanvas);
            } catch (Exception e) {
            }
        }

        /**
         * Returns null below API 24. Any exception from reading the system wallpaper is printed
         * and also yields null.
         */
        public Bitmap createBitmap() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    Drawable wallpaperDrawable = wallpaperManager.getDrawable();
                    return drawableToBitmap(wallpaperDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public Bitmap drawableToBitmap(Drawable drawable) {
            // Sized from the drawable's intrinsic size. A drawable without one reports -1,
            // Bitmap.createBitmap throws, and createBitmap catches it. Opaque drawables use
            // RGB_565, 2 bytes per pixel instead of 4.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap); //建立对应bitmap画布
            // The drawable paints only inside its bounds, so they are set to the full bitmap size
            // before drawing.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas); //把drawable内容画到画布中
            return bitmap;
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);

        }

        @Override
        public void onDestroy() {
            super.onDestroy();

        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            //前台
            if (visible) {
                // With image permission, showWall may capture the system wallpaper as well as
                // draw.
                if (YYPerUtils.hasImage()) {
                    showWall();
                } else {
                    // Without permission, a picture cached earlier is still shown. The permission
                    // request runs only when nothing is cached, and a grant then draws through
                    // showWall.
                    String saveBitmap = DoubleUtils.getSaveBitmap(MyApp.getContext());
                    if (!TextUtils.isEmpty(saveBitmap)) {
                        showWallBitmap(saveBitmap);
                    } else {
                        YYPerUtils.image(new OnPerListener() {
                            @Override
                            public void result(boolean isCheck, String error) {
                                if (isCheck) {
                                    showWall();
                                } else {
                                    // On denial only a toast appears, and the surface is left
                                    // undrawn.
                                    ToastUtil.err("缺少必要权限");
                                }
                            }
                        });
                    }
                }

            }
        }

    }


    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && YYPerUtils.isXiaoMi()) {
            } else {
                float x = e.getX();
                int i = MyApp.mWidth / 2;
            }
            // Returns the default false from SimpleOnGestureListener.
            return super.onDoubleTap(e);
        }
    }


}
