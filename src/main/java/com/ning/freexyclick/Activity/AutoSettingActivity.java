/*
 * A settings screen with two switches stored through FloatUtil, backup and restore of every
 * AutoBean row as a JSON ".clk" file, and a toggle for the DoubleUtils feature. Backup and restore
 * go straight to the file picker when ADSDK.nowCheckVersion starts with "HW" and
 * ADSDK.getInstallMin returns 30 or less. Otherwise they first need VIP status and storage
 * permission. Turning on the DoubleUtils switch needs an op permission, a one-time confirmation
 * tip, then image and storage permissions. Any refusal along that chain turns the switch back off.
 * onResume re-reads every switch state from storage and from the running service, so the screen
 * reflects the real current state.
 */
package com.ning.freexyclick.Activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.ning.freexyclick.AD.ADSDK;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.App.DoubleUtils;
import com.ning.freexyclick.Bean.SQL.AutoBean;
import com.ning.freexyclick.Bean.SQL.AutoBeanSqlUtil;
import com.ning.freexyclick.Bean.ShowAutoListBean;
import com.ning.freexyclick.R;
import com.ning.freexyclick.Util.FileUtils;
import com.ning.freexyclick.Util.JumpActivityUtils;
import com.ning.freexyclick.Util.TimeUtils;
import com.ning.freexyclick.wxapi.YYPaySDK;
import com.xiaoyi.intentsdklibrary.Utils.ArrayGson;
import com.yhao.floatwindow.FloatUtil;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AutoSettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AutoSettingActivity";

    private TitleBarView mIdTitleBar;
    private SwitchCompat mIdShowClickviewSwitch, mIdAppSwitch;
    private RelativeLayout mIdShowClickviewLayout, mIdAppLayout, mIdSaveLayout, mIdResetLayout;
    private MyNameDetailView mIdSafeLayout;

    /**
     * initView must run before setClick and init, because both use views that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clicktv_auto_setting);
        initView();
        setClick();
        init();
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onBackClick(View view) {
                JumpActivityUtils.JumpToActivity(AutoSettingActivity.this, MainActivity.class, true);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The switch mirrors whether the DoubleUtils service is actually running, so a start that
        // failed or was stopped elsewhere shows as off.
        mIdSafeLayout.setChecked(DoubleUtils.getInstance().isRunning(this, getPackageName()));
        showAllData();
    }

    /**
     * Both switches are reloaded from the values FloatUtil stored, not from the widgets' last
     * state.
     */
    private void showAllData() {
        mIdAppSwitch.setChecked(FloatUtil.getClearAPP(this));
        mIdShowClickviewSwitch.setChecked(FloatUtil.getClickView(this));
    }

    private void saveFileMethod() {
        YYPickSDK.getInstance(this).choseFolder(new YYPickSDK.OnFolderListener() {
            @Override
            public void result(boolean hasPermission, String message, String folderPath) {
                if (hasPermission) {
                    backupFileData(folderPath);
                } else {
                    ToastUtil.err(message);
                }
            }
        });
    }

    /**
     * Creates the target folder if needed, then writes all AutoBean rows as one Gson JSON array;
     * an empty table gives "[]". An IOException shows a failure toast instead of the success path.
     */
    private void backupFileData(String folderPath) {
        try {
            File dir = new File(folderPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Each backup gets a fresh name from TimeUtils.createID(). The ".clk" extension
            // matches the filter restoreFileData uses in the file picker.
            File backupFile = new File(dir, "连点器免费版" + TimeUtils.createID() + ".clk");
            if (!backupFile.exists()) {
                File parentDir = new File(backupFile.getParent());
                parentDir.mkdirs();
                backupFile.createNewFile();
            }
            List<AutoBean> autoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
            FileUtils.saveStringToFile(new Gson().toJson(autoBeanList), backupFile);
            ToastUtil.success("备份成功：" + backupFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.err("备份失败！");
        }
    }

    private void restoreFileData() {
        // Only the first path the picker returns is used; an empty or null selection does nothing.
        YYPickSDK.getInstance(this).choseFile("clk", 1, true, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean hasPermission, String message, List<String> files) {
                if (hasPermission) {
                    if (files != null && files.size() > 0) {
                        String filePath = files.get(0);
                        // Reading the file and writing the database run off the calling thread, so
                        // a large backup does not block the screen.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                String content = FileUtils.readFileToString(new File(filePath));
                                ArrayList<AutoBean> autoBeanList = new ArrayGson().fromJsonList(content, AutoBean.class);
                                // A null parse result counts as failure, and the database is not
                                // touched.
                                if (autoBeanList != null) {
                                    AutoBeanSqlUtil.getInstance().addList(autoBeanList);
                                    ToastUtil.success("数据恢复成功");
                                    // Subscribers to ShowAutoListBean are told to refresh, since
                                    // the rows changed outside their view.
                                    EventBus.getDefault().post(new ShowAutoListBean(true));
                                } else {
                                    ToastUtil.err("数据恢复失败");
                                }
                            }
                        }.start();

                    }
                } else {
                    ToastUtil.err(message);
                }
            }
        });
    }


    /**
     * Each switch and the row that holds it share this activity as click listener; onClick tells
     * them apart by view id.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdShowClickviewSwitch = findViewById(R.id.id_show_clickview_switch);
        mIdShowClickviewLayout = findViewById(R.id.id_show_clickview_layout);
        mIdAppSwitch = findViewById(R.id.id_app_switch);
        mIdAppLayout = findViewById(R.id.id_app_layout);
        mIdSaveLayout = findViewById(R.id.id_save_layout);
        mIdResetLayout = findViewById(R.id.id_reset_layout);
        mIdShowClickviewSwitch.setOnClickListener(this);
        mIdShowClickviewLayout.setOnClickListener(this);
        mIdAppSwitch.setOnClickListener(this);
        mIdAppLayout.setOnClickListener(this);
        mIdSaveLayout.setOnClickListener(this);
        mIdResetLayout.setOnClickListener(this);
        mIdSafeLayout = findViewById(R.id.id_safe_layout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_show_clickview_switch:
                if (mIdShowClickviewSwitch.isChecked()) {
                    FloatUtil.setClickView(this, true);
                } else {
                    FloatUtil.setClickView(this, false);
                }
                break;
            case R.id.id_show_clickview_layout:
                if (mIdShowClickviewSwitch.isChecked()) {
                    mIdShowClickviewSwitch.setChecked(false);
                    FloatUtil.setClickView(this, false);
                } else {
                    mIdShowClickviewSwitch.setChecked(true);
                    FloatUtil.setClickView(this, true);
                }
                break;
            case R.id.id_app_switch:
                if (mIdAppSwitch.isChecked()) {
                    FloatUtil.setClearAPP(this, true);
                } else {
                    FloatUtil.setClearAPP(this, false);
                }
                break;
            case R.id.id_app_layout:
                if (mIdAppSwitch.isChecked()) {
                    mIdAppSwitch.setChecked(false);
                    FloatUtil.setClearAPP(this, false);
                } else {
                    mIdAppSwitch.setChecked(true);
                    FloatUtil.setClearAPP(this, true);
                }
                break;
            case R.id.id_save_layout:
                // The same gate as the restore row: the "HW" check with an install value of 30 or
                // less skips both the VIP check and the storage permission request.
                if (ADSDK.nowCheckVersion.startsWith("HW") && ADSDK.getInstallMin(MyApp.getContext()) <= 30) {
                    saveFileMethod();
                } else {
                    if (!YYPaySDK.getVip(MyApp.getContext())) {
                        YYPaySDK.checkVIP(this, "此功能需要会员才可以支持哦！");
                        return;
                    }
                    // saveFileMethod runs only if storage permission is granted; a refusal does
                    // nothing further.
                    YYPerUtils.sdThree(this, "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", new OnPerListener() {
                        @Override
                        public void result(boolean success, String message) {
                            if (success) {
                                saveFileMethod();
                            }
                        }
                    });
                }
                break;
            case R.id.id_reset_layout:
                if (ADSDK.nowCheckVersion.startsWith("HW") && ADSDK.getInstallMin(MyApp.getContext()) <= 30) {
                    restoreFileData();
                } else {
                    if (!YYPaySDK.getVip(MyApp.getContext())) {
                        YYPaySDK.checkVIP(this, "此功能需要会员才可以支持哦！");
                        return;
                    }
                    YYPerUtils.sdThree(this, "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", new OnPerListener() {
                        @Override
                        public void result(boolean success, String message) {
                            if (success) {
                                restoreFileData();
                            }
                        }
                    });
                }
                break;
        }
    }


    /**
     * Handles the DoubleUtils switch. Turning it on needs the op permission, then either the
     * earlier stored confirmation or a new one from the tip dialog. Turning it off clears the
     * saved bitmap and stops the service.
     */
    private void setClick() {
        mIdSafeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {
                // With no op permission the request screen is opened and the switch is forced off;
                // the user has to toggle it again afterwards.
                if (!YYPerUtils.hasOp()) {
                    YYPerUtils.openOp();
                    mIdSafeLayout.setChecked(false);
                } else {
                    if (isChecked) {
                        if (DoubleUtils.getShowTip(MyApp.getContext())) {
                            openWall();
                        } else {
                            DoubleUtils.showTip(AutoSettingActivity.this, new DoubleUtils.OnResultClickListener() {
                                @Override
                                public void result(boolean confirm) {
                                    // The confirmation is stored, so later toggles skip the tip
                                    // and go straight to openWall.
                                    if (confirm) {
                                        DoubleUtils.setShowTip(MyApp.getContext(), true);
                                        openWall();
                                    } else {
                                        mIdSafeLayout.setChecked(false);
                                    }
                                }
                            });
                        }
                    } else {
                        DoubleUtils.setSaveBitmap(MyApp.getContext(), "");
                        DoubleUtils.getInstance().stop();
                    }
                }
            }

            @Override
            public void onItemClick(View view) {

            }
        });
    }

    /**
     * Image permission is requested first, then storage. Only when both are granted is DoubleUtils
     * opened; a refusal at either step resets the switch and shows a warning.
     */
    private void openWall() {
        YYPerUtils.image(this, "设置壁纸需要申请读取壁纸共享图片权限哦", new OnPerListener() {
            @Override
            public void result(boolean success, String message) {
                if (success) {
                    YYPerUtils.sdThree(AutoSettingActivity.this, "本地存储权限申请目的：\n读取本地壁纸文件、文件分享、文件保存", new OnPerListener() {
                        @Override
                        public void result(boolean success, String message) {
                            if (success) {
                                DoubleUtils.getInstance().open(AutoSettingActivity.this);
                            } else {
                                mIdSafeLayout.setChecked(false);
                                ToastUtil.warning("缺少必要权限！");
                            }
                        }
                    });
                } else {
                    mIdSafeLayout.setChecked(false);
                    ToastUtil.warning("软件需要申请图片权限才可以正常运行哦！");
                }
            }
        });
    }
}
