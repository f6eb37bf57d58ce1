// Stand-in for the maker's permission SDK (com.youyi.yypermissionlibrary.SDK.YYPerUtils): overlay,
// background-start, image and storage permissions checked and requested through Android's own APIs.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.Locale;

public class YYPerUtils {
    // MIUI's own app-op for starting activities from the background.
    private static final int MIUI_OP_BACKGROUND_START_ACTIVITY = 10021;
    private static Context mContext;

    /** Call once from Application.onCreate; most checks take no context. */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Overlay (floating window) permission. */
    public static boolean hasOp() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(mContext);
    }

    public static void openOp() {
        Intent intent = Build.VERSION.SDK_INT >= 23
                ? new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()))
                : appDetails();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Starting activities from the background: MIUI keeps its own app-op for it; elsewhere Android
     * allows it to apps holding the overlay permission.
     */
    public static boolean hasBgOp() {
        if (isXiaoMi()) {
            try {
                AppOpsManager ops = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
                Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                int mode = (int) check.invoke(ops, MIUI_OP_BACKGROUND_START_ACTIVITY, Process.myUid(), mContext.getPackageName());
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                return false;
            }
        }
        return hasOp();
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equals(getPhoneCompany());
    }

    /** The maker of the phone, lower case (e.g. "xiaomi"). */
    public static String getPhoneCompany() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    public static boolean hasImage() {
        return granted(imagePermissions());
    }

    public static void image(Activity activity, String why, OnPerListener l) {
        request(activity, why, imagePermissions(), l);
    }

    /** Without an activity nothing can be asked: the app's settings page opens when it is missing. */
    public static void image(OnPerListener l) {
        if (hasImage()) {
            l.result(true, "");
        } else {
            Intent intent = appDetails();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            l.result(false, "请在设置中开启图片权限");
        }
    }

    /** Shared storage: read and write. */
    public static void sdThree(Activity activity, String why, OnPerListener l) {
        request(activity, why, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, l);
    }

    private static String[] imagePermissions() {
        return new String[]{Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private static boolean granted(String[] permissions) {
        for (String p : permissions) {
            if (mContext.checkPermission(p, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static Intent appDetails() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mContext.getPackageName()));
    }

    /** Granted: answers at once. Otherwise tells the user why, then asks Android through the activity. */
    private static void request(final Activity activity, String why, final String[] permissions, final OnPerListener l) {
        if (granted(permissions)) {
            l.result(true, "");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(why)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        l.result(false, "用户取消授权");
                    }
                })
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PerFragment fragment = new PerFragment();
                        fragment.mPermissions = permissions;
                        fragment.mListener = l;
                        activity.getFragmentManager().beginTransaction().add(fragment, "yy_per").commitAllowingStateLoss();
                    }
                })
                .show();
    }

    /** Headless fragment that receives the activity's permission result. */
    public static class PerFragment extends Fragment {
        String[] mPermissions;
        OnPerListener mListener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions == null) {
                // Re-created by the system without its request: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mPermissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean ok = grantResults.length > 0;
            for (int r : grantResults) {
                ok &= r == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mListener != null) {
                mListener.result(ok, ok ? "" : "缺少必要权限");
            }
        }
    }
}
