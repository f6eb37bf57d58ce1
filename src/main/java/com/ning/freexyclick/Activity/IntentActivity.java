/*
 * Short-lived, full-screen entry point driven by intent extras. When the "flag" extra is non-empty
 * it runs the matching action and finishes at once. For "executeAuto" it reads the "autoID" extra,
 * loads the stored record, and hands it to EventBus subscribers, or shows a warning toast when no
 * record matches.
 */
package com.ning.freexyclick.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.ning.freexyclick.Bean.DoAutoBean;
import com.ning.freexyclick.Bean.SQL.AutoBean;
import com.ning.freexyclick.Bean.SQL.AutoBeanSqlUtil;
import com.ning.freexyclick.R;
import com.ning.freexyclick.Util.ClickUtils;
import com.ning.freexyclick.Util.Constants;
import com.ning.freexyclick.Util.LogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the "executeAuto" intent: looks up the auto by its ID and posts it for execution.
 */
public class IntentActivity extends BaseActivity {
    private boolean mFlag=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.clicktv_intent);
        // If "flag" is missing or empty, nothing runs and the activity is not finished, so it
        // stays on the clicktv_intent layout.
        String flag=getIntent().getStringExtra("flag");
        if(!TextUtils.isEmpty(flag)){
            LogUtil.d("IntentActivity00",flag);
            switch (flag){
                case "executeAuto":
                    ClickUtils.Click(this);
                    String autoID=getIntent().getStringExtra("autoID");
                    LogUtil.d("IntentActivity00",autoID);
                    // Returns null when no stored record has this ID, for example one deleted
                    // after the launcher was created.
                    AutoBean autoBean=AutoBeanSqlUtil.getInstance().searchByID(autoID);
                    if(autoBean!=null) {
                        // The lookup result is wrapped as a start request with 0 as its third
                        // argument; whoever subscribes to DoAutoBean carries it out.
                        EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_START, autoBean, 0));
                    }else{
                        ToastUtil.warning(getString(R.string.ff10));
                    }
                    break;
            }
            // Runs for any non-empty flag, including values that match no case.
            finish();
        }
    }




}
