/*
 * Splash screen that makes startup wait on a one-time consent dialog, then shows an ad to non-VIP
 * users before handing off to MainActivity. On first launch showTip builds a non-cancelable
 * dialog. Its two links open WebViewActivity pages, its cancel button closes this screen, and its
 * confirm button requires the checkbox. On later launches MyApp's startInit runs at once and the
 * flow goes straight to first00. first00 chooses between the ad and a direct jump, and jumpToMain
 * finishes this activity so it leaves the back stack.
 */
package com.ning.freexyclick.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ning.freexyclick.AD.ADSDK;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.R;
import com.ning.freexyclick.Util.DataUtil;
import com.ning.freexyclick.Util.LayoutDialogUtil;
import com.ning.freexyclick.wxapi.YYPaySDK;

public class FirstActivity extends Activity {
    private static final String TAG = "SplashActivity00";

    /**
     * Shared by both link handlers; each click builds a fresh Intent into it before starting
     * WebViewActivity.
     */
    private Intent mIntent;
    /**
     * Kept so a dialog still showing is dismissed before a new one is built, and so the button
     * handlers can close it.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.clicktv_splash);
        showTip();
    }

    private void showTip() {
        // True means consent has not been stored yet; only the confirm button below sets it to
        // false.
        boolean isFirst=DataUtil.getFisrtTip(this);
        if(isFirst) {
            if (mDialog != null && mDialog.isShowing())
                mDialog.dismiss();
            mDialog = LayoutDialogUtil.createDailog(this, R.layout.clickbg_xy_agreement);
            // Back presses and outside taps cannot close the dialog, so only cancel or a checked
            // confirm leaves it.
            mDialog.setCancelable(false);
            TextView tv_content = mDialog.findViewById(R.id.id_content);
            TextView tv_server = mDialog.findViewById(R.id.tv_server);
            TextView tv_private = mDialog.findViewById(R.id.tv_private);
            TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = mDialog.findViewById(R.id.tv_sure);

            String tips = "感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。";
            tv_content.setText(tips);

            // Final so the anonymous confirm listener can read the checkbox state.
            final CheckBox checkBox = mDialog.findViewById(R.id.id_checkbox);
            tv_server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《服务协议》");
                    mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                    startActivity(mIntent);
                }
            });
            tv_private.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(FirstActivity.this, WebViewActivity.class);
                    mIntent.putExtra("title", "《隐私政策》");
                    mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                    startActivity(mIntent);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before finishing so its window is not left attached.
                    // The flag stays true, so the dialog appears again next launch.
                    mDialog.dismiss();
                    finish();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkBox.isChecked()) {
                        Toast.makeText(FirstActivity.this, "请先勾选同意按钮才可继续！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The flag is saved before init runs, so later launches skip the dialog and
                    // take the else branch.
                    DataUtil.setFisrtTip(FirstActivity.this, false);
                    // startInit runs only after consent here, or directly on launches where
                    // consent was already stored.
                    MyApp.getInstance().startInit();
                    mDialog.dismiss();
                    first00();
                }
            });
        }else {
            MyApp.getInstance().startInit();
            first00();
        }
    }

    private void first00() {
        boolean vip = YYPaySDK.getVip(MyApp.getContext());
        if (!vip) {
            // The callback ignores its success value, so MainActivity opens whether the ad showed
            // or failed.
            ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
                @Override
                public void result(boolean success) {
                    jumpToMain();
                }
            });
        } else {
            jumpToMain();
        }
    }

    private void jumpToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash, so pressing back in MainActivity does not return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back does nothing while the dialog or ad is up.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
