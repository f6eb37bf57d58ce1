package com.ning.freexyclick.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ning.freexyclick.AD.ADSDK;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Activity.WebViewActivity;
import com.ning.freexyclick.R;
import com.ning.freexyclick.Util.LayoutDialogUtil;
import com.ning.freexyclick.wxapi.PhoneUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * The lint suppression covers the constructor that takes a Context. mContext is set only there, so
 * getVersion and the click handlers need the fragment to be created through that constructor.
 */
@SuppressLint("ValidFragment")
public class SettingFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "SettingFragment";
    private Context mContext;
    private Intent mIntent;
    LinearLayout mIdBtDev;
    LinearLayout mIdBtShare;
    TextView mIdPrivate;
    TextView mIdServer;
    TextView mIdUserId;
    ImageView mIdUserIdCopy;
    TextView mIdVersion;
    LinearLayout mIdBtUpdate;
    LinearLayout mIdExit;
    private LinearLayout mIdBtQuestion;

    public SettingFragment() {
    }

    public SettingFragment(Context context) {
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every listener and label below is wired here, so they exist only while this view does.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        mIdVersion = view.findViewById(R.id.id_version);
        mIdUserId = view.findViewById(R.id.id_user_id);
        mIdUserIdCopy = view.findViewById(R.id.id_user_id_copy);
        mIdBtDev = view.findViewById(R.id.id_bt_dev);
        mIdBtShare = view.findViewById(R.id.id_bt_share);
        mIdBtUpdate = view.findViewById(R.id.id_bt_update);
        mIdExit = view.findViewById(R.id.id_exit);
        mIdPrivate = view.findViewById(R.id.id_private);
        mIdServer = view.findViewById(R.id.id_server);
        mIdBtQuestion = view.findViewById(R.id.id_bt_question);
        //事件
        mIdBtQuestion.setOnClickListener(this);
        mIdUserIdCopy.setOnClickListener(this);
        mIdBtShare.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdExit.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        //赋值
        mIdUserId.setText("设备码："+ PhoneUtil.getIMEI(MyApp.getContext()));
        // getVersion gives an empty string when the lookup fails, so the label may be blank.
        mIdVersion.setText(getVersion());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The chooser makes the user pick a target each time. The shared text is a store link built
     * from this app's package name.
     */
    private void shareApk() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://android.myapp.com/myapp/detail.htm?apkName=" + MyApp.getContext().getPackageName());
        sendIntent.setType("text/plain");
        sendIntent = Intent.createChooser(sendIntent, getString(R.string.share_to));
        startActivity(sendIntent);
    }



    /**
     * Returns the versionName of this package, or an empty string if the lookup throws. It is used
     * for both the version label and the mail subject.
     */
    private String getVersion() {
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_question:
                //意见反馈
                sendMail();
                break;
            case R.id.id_user_id_copy:
                //复制
                ActionNormalSDK.getInstance().setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
                break;
            case R.id.id_bt_share:
                shareApk();
                break;
            case R.id.id_bt_update:
                try {
                    Intent updateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName()));
                    updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(updateIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("搜索失败");
                }
                break;
            case R.id.id_exit:
                // The app exits only when the user confirms. Cancelling or dismissing the dialog
                // does nothing.
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
            case R.id.id_private:
                // Both policy pages reuse the mIntent field. The page is chosen only by the path
                // added to ADSDK.HOST.
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_server:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
        }
    }

    /**
     * 意见反馈
     */
    private void sendMail() {
        try {
            // The body lists brand and model, system version and the device code, then ends with
            // "问题：" so the user can type after it.
            String mailAddress = "feedback@mail.example";
            //获取手机信息
            String phone = PhoneUtil.getBrand() + "\n" + PhoneUtil.getModel();
            String systemVersion = "Android" + PhoneUtil.getSystemVersion();
            String userID = PhoneUtil.getIMEI(MyApp.getContext());

            StringBuilder mailContent = new StringBuilder();
            mailContent.append("【手机信息】" + phone);
            mailContent.append("\n");
            mailContent.append("【手机版本】: " + systemVersion);
            mailContent.append("\n");
            mailContent.append("【用户信息】:" + userID);
            mailContent.append("\n");
            mailContent.append("问题：");
            // ACTION_SENDTO with a mailto URI offers only mail apps. Without one, startActivity
            // throws and the warning toast is shown.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:" + mailAddress));
            // If getVersion fails, the subject is just the prefix.
            data.putExtra(Intent.EXTRA_SUBJECT, "【问题反馈】" + getVersion());
            data.putExtra(Intent.EXTRA_TEXT, mailContent.toString());
            startActivity(data);
        } catch (Exception e) {
            ToastUtil.warning("此手机不支持！");
            e.printStackTrace();
        }
    }
}
