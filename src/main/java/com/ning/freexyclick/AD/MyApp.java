/*
 * Application entry that keeps the static instance, the application context and the screen size
 * for the rest of the app, and tracks live activities. onCreate always does the light setup.
 * startInit does the heavy setup at most once, either at launch when DataUtil.getFisrtTip is false
 * or later when it is called directly. The instance is registered on EventBus only inside
 * startInit, so onDoAutoBean receives nothing before then, and getJobManager returns null until
 * then.
 */
package com.ning.freexyclick.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.ning.freexyclick.AD.TouTiao.TTAdManagerHolder;
import com.ning.freexyclick.Activity.AutoSettingActivity;
import com.ning.freexyclick.App.FloatAddUtil;
import com.ning.freexyclick.App.RunAutoUtil;
import com.ning.freexyclick.App.ShowFloatUtil;
import com.ning.freexyclick.Bean.DoAutoBean;
import com.ning.freexyclick.Bean.SQL.ActionBean;
import com.ning.freexyclick.Bean.SQL.AutoBean;
import com.ning.freexyclick.Bean.SQL.AutoBeanSqlUtil;
import com.ning.freexyclick.Util.ActivityUtil;
import com.ning.freexyclick.Util.Constants;
import com.ning.freexyclick.Util.DataUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyApp extends Application {
    private static MyApp mMyApp;
    private static Context mContext;
    /**
     * Screen pixels are read once in onCreate. FloatAddUtil sizes its panel from them and stores
     * them with newly saved scripts.
     */
    public static int mWidth;
    public static int mHeight;

    /**
     * The lifecycle callbacks registered in onCreate add and remove entries, so the list holds
     * every activity that is created and not yet destroyed. exit walks this list.
     */
    private final List<Activity> mActivityList = new ArrayList<>();
    private JobManager mJobManager;
    private boolean mInited;

    public static MyApp getInstance() {
        return mMyApp;
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        mContext = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        ToastUtil.init(this);
        YYPerUtils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        });
        // 已同意协议的用户从桌面快捷方式直接进入时，也要先初始化
        if (!DataUtil.getFisrtTip(this)) {
            startInit();
        }
    }

    /** 用户同意协议后才初始化数据库、消息、任务队列和各SDK，只做一次 */
    public void startInit() {
        if (mInited) {
            return;
        }
        // Set before the setup steps, so a second call returns at once instead of registering on
        // EventBus twice, which EventBus rejects with an exception.
        mInited = true;
        AutoBeanSqlUtil.getInstance().initDbHelp(this);
        EventBus.getDefault().register(this);
        mJobManager = new JobManager(new Configuration.Builder(this).build());
        ActionAsSDK.getInstance().init(this);
        TTAdManagerHolder.init(this);
    }

    /** 执行脚本 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoAutoBean(DoAutoBean doAutoBean) {
        // Only the start type is handled; other DoAutoBean types are ignored here. The subscriber
        // runs on the main thread, and RunAutoUtil.start stops any script already running before
        // it begins this one.
        if (doAutoBean.getType() == Constants.DOAUTO_TYPE_START) {
            RunAutoUtil.getInstance().start(doAutoBean.getAutoBean());
        }
    }

    public void exit() {
        // Iterates over a copy because finished activities reach onActivityDestroyed, which
        // removes them from the live list. The process is then killed outright.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    /** 显示或隐藏正在编辑的悬浮面板 */
    public void showMenu(boolean show) {
        // Does nothing when no edit panel is open, so callbacks that reshow the menu after the
        // panel was closed have no effect.
        if (FloatAddUtil.isShowing()) {
            ShowFloatUtil.showMenu(show);
        }
    }

    /** 新建脚本 */
    public void addAction() {
        FloatAddUtil.getInstance().show(null);
    }

    /** 编辑脚本 */
    public void editAuto(AutoBean autoBean) {
        FloatAddUtil.getInstance().show(autoBean);
    }

    public void gotoSetting() {
        ActivityUtil.skipActivity(this, AutoSettingActivity.class);
    }

    /** 按sortNum排序 */
    public void sortList(List<ActionBean> list) {
        Collections.sort(list, new Comparator<ActionBean>() {
            @Override
            public int compare(ActionBean a, ActionBean b) {
                // Integer.compare avoids the overflow a subtraction could hit. The sort is stable,
                // so actions with equal sortNum keep their list order; sortNum 3, 1, 2 becomes 1,
                // 2, 3.
                return Integer.compare(a.getSortNum(), b.getSortNum());
            }
        });
    }

    public JobManager getJobManager() {
        return mJobManager;
    }
}
