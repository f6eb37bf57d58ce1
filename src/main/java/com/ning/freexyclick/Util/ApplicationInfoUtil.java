package com.ning.freexyclick.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ning.freexyclick.Bean.AppBean;
import com.ning.freexyclick.R;

import java.util.ArrayList;
import java.util.List;

public class ApplicationInfoUtil {
    /**
     * 默认
     */
    public static final int DEFAULT = 0;
    /**
     * 系统类应用程序
     */
    public static final int SYSTEM_APP = 1;
    /**
     * 非系统类应用程序
     */
    public static final int NONSYSTEM_APP = 2;

    /**
     * Flags 0 returns every installed package, system ones included, in the order PackageManager
     * gives. The label and icon are loaded for each one, so the cost grows with the number of
     * packages.
     */
    public static ArrayList<AppBean> getAllApp(Context mContext) {
        ArrayList<AppBean> apps = new ArrayList<>();
        PackageManager mPackageManager = mContext.getPackageManager();
        List<PackageInfo> packages = mPackageManager.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            AppBean tempAppBean = new AppBean(packageInfo.applicationInfo.loadLabel(mContext.getPackageManager()).toString()
                    , packageInfo.packageName
                    , packageInfo.versionName
                    , packageInfo.versionCode
                    , packageInfo.applicationInfo.loadIcon(mContext.getPackageManager()) //获取app的图标
            );
            apps.add(tempAppBean);
        }
        return apps;
    }

    /**
     * Returns the app's label, or the not_find string when the package is not installed or the
     * lookup throws, so it never returns null.
     */
    public static String findApp(Context context, String packageName) {
        String name;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            name = applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            name = context.getString(R.string.not_find);
        }
        return name;
    }
}
