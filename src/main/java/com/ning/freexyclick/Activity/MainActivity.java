/*
 * Main screen: three tab fragments under a bottom navigation bar, plus startup housekeeping.
 * onCreate binds the views, then startMethod keeps the screen on, styles the status bar, builds
 * the tabs and seeds data. Release builds exit the app when the signature check fails. Debug
 * builds get a long-press shortcut to a tool activity. onResume sets up the floating-view SDKs
 * when CheckUtil.checkOp passes and shows the menu. onDestroy stops recording and clears the float
 * pause state.
 */
package com.ning.freexyclick.Activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Bean.SQL.AutoBeanSqlUtil;
import com.ning.freexyclick.Fragment.AutoFragment;
import com.ning.freexyclick.Fragment.HomeFragment;
import com.ning.freexyclick.Fragment.SettingFragment;
import com.ning.freexyclick.R;
import com.ning.freexyclick.Util.ActivityUtil;
import com.ning.freexyclick.Util.DataUtil;
import com.ning.freexyclick.Util.DebugUtli;
import com.ning.freexyclick.Util.HttpUtilNew;
import com.ning.freexyclick.Util.MyStateBarUtil;
import com.ning.freexyclick.Util.RawUtils;
import com.ning.freexyclick.inteface.OnBasicListener;
import com.xiaoyi.intentsdklibrary.CheckUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.RecordSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.CirCleViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.NormalTopViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.PathViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.RectViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.TopViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.TopViewSDKShort;
import com.yhao.floatwindow.FloatUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {

    /**
     * Assigned in initView, which must run before startMethod because setPadding and setMenu use
     * these views.
     */
    BottomNavigationView mNavigation;

    FrameLayout mIdMainFramelayout;

    /**
     * Created once in setMenu and reused, so switching tabs swaps the same instances rather than
     * new ones.
     */
    private AutoFragment mAutoFragment;
    private HomeFragment mHomeFragment;
    private SettingFragment mSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clicktv_main);
        initView();
        startMethod();

        //验证SIGN
        if(!DebugUtli.isDebugVersion(MyApp.getContext())
                && !YYSDK.getInstance().isRightSign(SignEnum.alijia))
            MyApp.getInstance().exit();


        // The long-press shortcut exists only in debug builds, matching the signature check that
        // skips them.
        if(DebugUtli.isDebugVersion(MyApp.getContext())) {
            mNavigation.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this,zhimingToolActivity001.class);
                    return true;
                }
            });
        }

    }

    private void startMethod() {
        // FLAG_KEEP_SCREEN_ON applies only while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//禁止手机锁屏
        // The status bar colour is set first, then padding is added to the frame layout so content
        // is not drawn under the bar.
        MyStateBarUtil.immersive(this, getResources().getColor(R.color.colorAccent));
        MyStateBarUtil.setPadding(this, mIdMainFramelayout);
        setMenu();
	judgeSaveData();
    }

    private void judgeSaveData() {
        // Registration is tried only while the stored flag is false. The callback discards the
        // outcome, so nothing here retries within the session.
        if(!DataUtil.getUserRetist(this)){
            HttpUtilNew.getInstance().regist(new OnBasicListener() {
		@Override public void result(boolean success,String message) {}
	    });
	}
        boolean isFirst=DataUtil.getFisrtData(MyApp.getContext());
        if(isFirst) {
            // The demo JSON is read and saved off the main thread. The flag is cleared only after
            // saveListJson returns, so seeding repeats on the next start if the process dies
            // midway.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    String demoJson =RawUtils.readFromRaw(R.raw.demo);
                    AutoBeanSqlUtil.getInstance().saveListJson(demoJson);
                    DataUtil.setFisrtData(MyApp.getContext(),false);
                }
            }.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Checked on every resume, so a change in what checkOp tests is picked up when the
            // user returns. Any exception in this block is printed and swallowed.
            if(CheckUtil.checkOp(this)) {
                CirCleViewSDK.getInstance().init(MyApp.getContext());
                TopViewSDK.getInstance().init(MyApp.getContext());
                TopViewSDKShort.getInstance().init(MyApp.getContext());
                NormalTopViewSDK.getInstance().init(MyApp.getContext());
                RectViewSDK.getInstance().init(MyApp.getContext());
                PathViewSDK.getInstance().init(MyApp.getContext());
            }
            MyApp.getInstance().showMenu(true);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * 设置菜单
     */
    private void setMenu() {
        mHomeFragment=new HomeFragment(this);
        mAutoFragment=new AutoFragment(this);
        mSettingFragment=new SettingFragment(this);
        MainActivityHelper.disableShiftMode(mNavigation);
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_menu_auto:
                        // commitAllowingStateLoss lets tab switches go through even after state is
                        // saved, at the risk of losing the transaction on restore.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mAutoFragment)
                                .commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_home:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mHomeFragment)
                                .commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_setting:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mSettingFragment)
                                .commitAllowingStateLoss();

                        break;
                }
                // Returning true tells the view to mark the tapped item as selected.
                return true;
            }
        });
        // Setting the selection fires the listener above, which loads HomeFragment as the first
        // tab; the listener must be attached before this line.
        mNavigation.setSelectedItemId(R.id.id_menu_home);
    }

    private void initView() {
        mIdMainFramelayout = findViewById(R.id.id_main_framelayout);
        mNavigation = findViewById(R.id.navigation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // All cleanup shares one try, so if an earlier call throws, the later ones are
            // skipped.
            EventBus.getDefault().unregister(this);
            RecordSDK.getInstance().stopRecord();
            FloatUtil.setShowPause(false);
        }catch (Exception e){e.printStackTrace();}
    }
}
