/*
 * Shows whether three permissions are granted: accessibility via ActionAsSDK.checkAs, overlay via
 * YYPerUtils.hasOp and background via YYPerUtils.hasBgOp. For any permission that is missing, it
 * offers a button that opens the matching system settings page. checkMethod re-reads all three on
 * each onResume, so coming back from a settings page refreshes the icons with no extra calls. The
 * accessibility button first shows a step dialog whose text depends on
 * YYPerUtils.getPhoneCompany(), and only the confirm choice leads on to the settings page. The
 * title menu opens AutoSettingActivity using the Context passed to the constructor.
 */
package com.ning.freexyclick.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Activity.AutoSettingActivity;
import com.ning.freexyclick.R;
import com.ning.freexyclick.Util.ActivityUtil;
import com.ning.freexyclick.Util.LayoutDialogUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class HomeFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "HomeFragment";
    TitleBarView mIdTitleBar;
    ImageView mIdAsYes;
    ImageView mIdAsNo;
    TextView mIdAs;
    TextView mIdAsBt;
    ImageView mIdFloatYes;
    ImageView mIdFloatNo;
    TextView mIdFloat;
    TextView mIdFloatBt;
    ImageView mIdXiaomiYes;
    ImageView mIdXiaomiNo;
    TextView mIdXiaomi;
    TextView mIdXiaomiBt;
    LinearLayout mIdXiaomiLayout;
    View mIdXiaomiLayoutLine;
    private int REQUEST_CODE = 1891;
    private Intent mIntent;
    private Context mContext;

    public HomeFragment() {
    }

    /**
     * mContext is set only here, and it is what the title menu, the dialogs and the
     * ActionNormalSDK settings calls receive.
     */
    public HomeFragment(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdAsYes = view.findViewById(R.id.id_as_yes);
        mIdAsNo = view.findViewById(R.id.id_as_no);
        mIdAs = view.findViewById(R.id.id_as);
        mIdAsBt = view.findViewById(R.id.id_as_bt);
        mIdFloatYes = view.findViewById(R.id.id_float_yes);
        mIdFloatNo = view.findViewById(R.id.id_float_no);
        mIdFloat = view.findViewById(R.id.id_float);
        mIdFloatBt = view.findViewById(R.id.id_float_bt);
        mIdXiaomiYes = view.findViewById(R.id.id_xiaomi_yes);
        mIdXiaomiNo = view.findViewById(R.id.id_xiaomi_no);
        mIdXiaomi = view.findViewById(R.id.id_xiaomi);
        mIdXiaomiBt = view.findViewById(R.id.id_xiaomi_bt);
        mIdXiaomiLayout = view.findViewById(R.id.id_xiaomi_layout);
        mIdXiaomiLayoutLine = view.findViewById(R.id.id_xiaomi_layout_line);
        // The three buttons share this fragment as their listener; onClick tells them apart by
        // view id.
        mIdAsBt.setOnClickListener(this);
        mIdFloatBt.setOnClickListener(this);
        mIdXiaomiBt.setOnClickListener(this);
        setTitle();
        return view;
    }

    /**
     * Only the menu item reacts; back and title clicks do nothing.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                ActivityUtil.skipActivity(mContext, AutoSettingActivity.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        checkMethod();
    }

    /**
     * For each permission, the Yes icon with its label and the No icon with its button get
     * opposite visibilities, so exactly one pair per row shows. For example, with overlay granted,
     * mIdFloatYes and mIdFloat are VISIBLE while mIdFloatNo and mIdFloatBt are GONE.
     */
    public void checkMethod() {
        // The check uses MyApp.getContext() rather than mContext, so it does not depend on which
        // constructor created the fragment.
        boolean isAs = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        boolean isFloat = YYPerUtils.hasOp();
        boolean isXiaomi = YYPerUtils.hasBgOp();
        mIdAsYes.setVisibility(isAs ? View.VISIBLE : View.GONE);
        mIdAs.setVisibility(isAs ? View.VISIBLE : View.GONE);
        mIdAsNo.setVisibility(isAs ? View.GONE : View.VISIBLE);
        mIdAsBt.setVisibility(isAs ? View.GONE : View.VISIBLE);

        mIdFloatYes.setVisibility(isFloat ? View.VISIBLE : View.GONE);
        mIdFloat.setVisibility(isFloat ? View.VISIBLE : View.GONE);
        mIdFloatNo.setVisibility(isFloat ? View.GONE : View.VISIBLE);
        mIdFloatBt.setVisibility(isFloat ? View.GONE : View.VISIBLE);

        mIdXiaomiYes.setVisibility(isXiaomi ? View.VISIBLE : View.GONE);
        mIdXiaomi.setVisibility(isXiaomi ? View.VISIBLE : View.GONE);
        mIdXiaomiNo.setVisibility(isXiaomi ? View.GONE : View.VISIBLE);
        mIdXiaomiBt.setVisibility(isXiaomi ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_as_bt:
                // Only an exact lowercase "xiaomi" match picks the dialog that adds the 更多已下载到服务
                // step; any other company value gets the shorter path.
                if (YYPerUtils.getPhoneCompany().equals("xiaomi")) {
                    LayoutDialogUtil.showSureDialog(mContext, "操作步骤", "请按以下步骤开启:\n" +
                            "\n" +
                            "无障碍>更多已下载到服务>连点器免费版>把开关打开\n" +
                            "\n" +
                            "注：如果一直提示无法开启，请重启一次手机！", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isSure) {
                            // Only isSure true leads on to a warning toast and the accessibility
                            // settings page; false does nothing here.
                            if (isSure == true) {
                                ToastUtil.warning("请找到：更多已下载的服务");
                                ActionNormalSDK.getInstance().gotoAsSetting(mContext);
                            }
                        }
                    });
                } else {
                    LayoutDialogUtil.showSureDialog(mContext, "操作步骤", "请按以下步骤开启:\n" +
                            "\n" +
                            "无障碍>连点器免费版>把开关打开\n" +
                            "\n" +
                            "注：如果一直提示无法开启，请重启一次手机！", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isSure) {
                            // Same flow as the xiaomi branch, except the toast names the service
                            // to switch on instead of the menu to look in.
                            if (isSure == true) {
                                ToastUtil.warning("找到连点器免费版，然后打开");
                                ActionNormalSDK.getInstance().gotoAsSetting(mContext);
                            }
                        }
                    });
                }
                break;
            case R.id.id_float_bt:
                // The overlay and background buttons go straight to their settings pages without a
                // dialog; checkMethod picks up the new state on the next onResume.
                ActionNormalSDK.getInstance().gotoFloatSetting(mContext);
                break;
            case R.id.id_xiaomi_bt:
                ActionNormalSDK.getInstance().gotoSelfSetting(mContext);
                break;
        }
    }
}
