/*
 * Static helpers for the live wallpaper. They open the system screen for setting DoubleService,
 * clear the wallpaper, report whether a package's live wallpaper is active, convert bitmaps to
 * Base64 JPEG strings and back, and scale a bitmap to a given height. The cached picture and a tip
 * flag are both kept in the private preferences file "DataUtil_1". One static Dialog backs
 * showTip, which dismisses any showing instance before building a new one. isRunning, open and
 * stop are reached through the singleton; the rest are static.
 */
package com.ning.freexyclick.App;

import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.R;
import com.ning.freexyclick.Util.LayoutDialogUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DoubleUtils {
    /**
     * Eagerly built singleton; the private constructor keeps it the only instance.
     */
    private static final DoubleUtils ourInstance = new DoubleUtils();
    private static Dialog dialog;

    public static DoubleUtils getInstance() {
        return ourInstance;
    }

    private DoubleUtils() {
    }

    //返回动态壁纸是否正在运行
    public boolean isRunning(Context context, String packageName) {
        try {
            WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(context).getWallpaperInfo();
            // True only when a live wallpaper is set and its package name matches exactly. A
            // static wallpaper gives null info and so false.
            return wallpaperInfo != null && wallpaperInfo.getPackageName().equals(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //启动动态壁纸
    public void open(Context context) {
        // On API 34 or later with the YYPerUtils device check, a generic chooser for setting a
        // wallpaper opens in a new task and the user picks the live wallpaper there. Elsewhere the
        // live wallpaper screen opens directly with DoubleService preselected. Failures to start
        // it are printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && YYPerUtils.isXiaoMi()) {
            Intent pickWallpaper = new Intent(Intent.ACTION_SET_WALLPAPER);
            pickWallpaper = Intent.createChooser(pickWallpaper, "选择壁纸");
            pickWallpaper.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(pickWallpaper);
        }else{
            try {
                Intent service = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                service.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, DoubleService.class));
                context.startActivity(service);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //清除壁纸
    public void stop() {
        try {
            // Resets the wallpaper to the system default; an IOException is printed.
            WallpaperManager.getInstance(MyApp.getContext()).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static String bitmapToString(Bitmap bitmap) {
        try {
            // A mutable ARGB_8888 copy is filled white and the original is drawn over it, so
            // transparent pixels come out white in the JPEG, which has no alpha.
            Bitmap temp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas holderCanvas = new Canvas(temp);
            holderCanvas.drawColor(Color.WHITE);
            holderCanvas.drawBitmap(bitmap, 0, 0, null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            temp.compress(Bitmap.CompressFormat.JPEG, 50, baos);//设定质量为50
            // Base64.DEFAULT inserts line breaks; stringToBitMap decodes with the same flag. A
            // null bitmap or any failure returns "", which callers treat as nothing cached.
            String bitmapString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            baos.close();
            return bitmapString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void setSaveBitmap(Context context, String value) {
        // commit writes synchronously on the calling thread, and the value holds a whole encoded
        // image.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setSaveBitmap", value).commit();
    }

    public static String getSaveBitmap(Context context) {
        // An empty string means no picture has been cached yet.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setSaveBitmap", "");
    }

    public static Bitmap stringToBitMap(String bitmapString) {
        try {
            // Invalid or empty input gives null, either from the caught decode exception or from
            // decodeByteArray failing to find an image.
            byte[] decodeBase64 = Base64.decode(bitmapString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodeBase64, 0, decodeBase64.length);
        } catch (Exception e) {
            return null;
        }
    }

    //提示
    public static void setShowTip(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowTip", value).commit();
    }

    public static boolean getShowTip(Context context) {
        // False until setShowTip stores a value.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowTip", false);
    }

    //弹出提示
    public static void showTip(Context context, OnResultClickListener onResultClickListener) {
        try {
            // Only one tip dialog exists at a time; a showing one is closed before the static
            // field is replaced.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            if (context instanceof MyApp) {
                dialog = LayoutDialogUtil.createSysDailog(context, R.layout.dgg_tip_agreement);
            } else {
                dialog = LayoutDialogUtil.createDailog(context, R.layout.dgg_tip_agreement);
            }
            // Back presses and outside touches don't close it, so within this code it closes only
            // through its two buttons.
            dialog.setCancelable(false);
            TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = dialog.findViewById(R.id.tv_sure);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs. A null listener is allowed
                    // and simply gets no result.
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(false);
                    }
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Scales both axes by newHeight / height, keeping the aspect ratio. Example: 1080x2400 scaled
     * to 2500 uses factor 1.0417 and gives about 1125x2500. Division is in float because height is
     * a float.
     */
    public static Bitmap zoomImageHeight(Bitmap bitmap, int newHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = newHeight / height;
        matrix.postScale(scaleWidth, scaleWidth);//长和宽放大缩小的比例
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;
    }
    /**
     * Receives true from the confirm button and false from the cancel button.
     */
    public interface OnResultClickListener {
        void result(boolean isCheck);
    }

}
