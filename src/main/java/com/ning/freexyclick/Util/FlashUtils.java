/*
 * Turns the camera torch on and off, and status records whether it is on. API 23 and later use
 * CameraManager torch mode on camera "0". Older versions open the legacy Camera, set torch flash
 * mode and start a preview, and close releases that camera. open and close return early when the
 * torch is already in the requested state, and converse flips between them.
 */
package com.ning.freexyclick.Util;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class FlashUtils {
    private CameraManager manager;
    private Context context;
    private Camera mCamera = null;
    /**
     * True after a successful open and false after close, so repeated open or close calls do
     * nothing.
     */
    private boolean status = false;

    public FlashUtils(Context context) {
        // The CameraManager is obtained only on API 21 and later, and it is used only on API 23
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.context = context;
    }

    /**
     * 开启闪光灯
     */
    public void open() {
        if (status)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // API 23+ switches the torch on camera id "0" through CameraManager. If this
                // throws, status stays false.
                manager.setTorchMode("0", true);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            // Before API 23 the legacy camera is opened only when the device lists the camera
            // flash feature. One Camera instance is kept in mCamera for close.
            FeatureInfo[] fs = context.getPackageManager().getSystemAvailableFeatures(); //获得设备特性
            for (FeatureInfo f : fs) {
                if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) { //判断是否包含闪光灯特性
                    if(mCamera == null)
                        mCamera = Camera.open();
                    Camera.Parameters mParameters = mCamera.getParameters();
                    mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(mParameters);
                    mCamera.startPreview();
                }
            }
        }
        status = true;

    }

    /**
     * 关闭闪光灯
     */
    public void close() {
        // Turning the torch off when it is already off does nothing.
        if (!status)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                manager.setTorchMode("0", false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        } else {
            // Releasing the legacy camera and clearing mCamera lets a later open obtain it again.
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        }
        status = false;
    }

    /**
     * 切换:
     * 关-开
     * 开-关
     */
    public void converse() {
        // Uses status to choose, so the torch turns on when off and off when on.
        if (status)
            close();
        else
            open();
    }
}
