/*
 * Builds Android dialogs from layout resources, either as normal windows of the caller's context
 * or as overlay windows that can appear above other apps, and fills in confirm prompts and a
 * searchable list of saved automations. The create* factories each apply a title-less window,
 * gravity and size, call show() and return the dialog. The show* methods use those factories and
 * store the result in the shared static dialog field, first dismissing any dialog still showing
 * there so a new prompt replaces the old one. The list dialog loads every AutoBean row, filters by
 * name as the user types, and passes the query through the static mSearchName so the adapter can
 * highlight it. Tapping a row's execute view closes the dialog and posts a start event on the
 * default EventBus.
 */
package com.ning.freexyclick.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Activity.MainActivity;
import com.ning.freexyclick.Bean.DoAutoBean;
import com.ning.freexyclick.Bean.SQL.AutoBean;
import com.ning.freexyclick.Bean.SQL.AutoBeanSqlUtil;
import com.ning.freexyclick.R;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LayoutDialogUtil {
    /**
     * Dialog last opened by a show* method; all of their button and row click handlers dismiss
     * through this field rather than a local copy.
     */
    private static Dialog dialog;
    /**
     * Current query of the list dialog; null or empty means rows show their plain names. It is
     * written by the search watcher and by the adapter's setData, and read by getView.
     */
    private static String mSearchName;
    /**
     * Holds the last launch intent built by the list dialog's home button.
     */
    private static Intent intent;

    //创建dialog
    public static Dialog createDailog(Context mContext, int layoutId) {
        // Shows a centered, wrap-content, title-less dialog in the context's own window type. Any
        // exception during setup is printed, and the dialog is still returned even if it never
        // reached show().
        Dialog dialog = null;
        dialog = new Dialog(mContext);
        try {
            // Android requires window features to be requested before setContentView; reversing
            // these two calls throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            Window dialogWindow = dialog.getWindow();
            // Leaves the soft keyboard in whatever state it was in when the dialog opened.
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //居中显示
            dialogWindow.setGravity(Gravity.CENTER);

            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

            // Changes made to lp do not affect the window until they are written back here.
            dialogWindow.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    //创建dialog
    public static Dialog createSysDailog(Context mContext, int layoutId) {
        // Same as createDailog but always as an overlay window, after asking for the overlay
        // permission if YYPerUtils.hasOp reports it missing. If setup or show() throws, for
        // example because the permission was not granted, the catch opens the floating-window
        // permission settings instead.
        Dialog dialog = null;
        dialog = new Dialog(mContext);
        //获取悬浮窗权限
        if (!YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //居中显示
            dialogWindow.setGravity(Gravity.CENTER);
            int mLayoutType;
            // TYPE_APPLICATION_OVERLAY is the overlay type from Android 8.0 (API 26); older
            // versions use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //8.0+
                mLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                mLayoutType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // The window type must be set before show() adds the window; changing it afterwards
            // has no effect on the shown window.
            dialogWindow.setType(mLayoutType);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

            dialogWindow.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            //跳转悬浮窗权限设置
            ActionNormalSDK.getInstance().gotoFloatPermissionSetting(mContext);
        }
        return dialog;
    }

    //创建dialog
    public static Dialog createBottomDailog(Context mContext, int layoutId) {
        // Full-width, wrap-height dialog pinned to the bottom using ActionSheetDialogStyle.
        // Overlay type and the permission request apply only when the context is the MyApp
        // application object. For example, an Activity context gives a normal in-app sheet, while
        // MyApp on API 26+ gives TYPE_APPLICATION_OVERLAY.
        Dialog dialog = null;
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        //获取悬浮窗权限
        if ((mContext instanceof MyApp) && !YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //底部显示
            dialogWindow.setGravity(Gravity.BOTTOM);
            int mLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            if (mContext instanceof MyApp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //8.0+
                    mLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    mLayoutType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                dialogWindow.setType(mLayoutType);
            }

            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    //创建dialog
    public static Dialog createBottomDailogMatch(Context mContext, int layoutId) {
        // Like createBottomDailog, but the window fills the screen in both directions.
        Dialog dialog = null;
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        //获取悬浮窗权限
        if ((mContext instanceof MyApp) && !YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //底部显示
            dialogWindow.setGravity(Gravity.BOTTOM);
            int mLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            if (mContext instanceof MyApp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //8.0+
                    mLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    mLayoutType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                dialogWindow.setType(mLayoutType);
            }

            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度
            dialogWindow.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    //创建dialog
    public static Dialog createBottomDailogNew(Context mContext, int layoutId, boolean systemFlag) {
        // Full-screen bottom dialog where the caller picks overlay mode with systemFlag instead of
        // by context type. When systemFlag is false, neither the permission request nor setType
        // happens.
        Dialog dialog = null;
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        //获取悬浮窗权限
        if (systemFlag && !YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //底部显示
            dialogWindow.setGravity(Gravity.BOTTOM);
            int mLayoutType = 0;
            if (systemFlag) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //8.0+
                    mLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    mLayoutType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                dialogWindow.setType(mLayoutType);
            }

            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度
            dialogWindow.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }


    /**
     * Called once per button click, after the dialog has already been dismissed.
     */
    public interface OnResultClickListener {
        //false为取消,true为确认
        public void result(boolean flag);
    }


    /**
     * Shows a non-cancelable two-button prompt from clickbg_vip_sure, as an overlay when
     * createType is true. Each button vibrates, dismisses and then reports to the listener, which
     * may be null. Any exception, such as a view id missing from the layout, is printed and the
     * method returns quietly.
     */
    public static void showVIPDialog(Context context, String title, String content, boolean isHighLight, boolean isCenter, String cancelStr, String sureStr, OnResultClickListener listener, boolean createType) {
        try {
            // Closing the previous prompt first keeps prompts from stacking, since the field is
            // about to be reassigned.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (createType) {
                dialog = createSysDailog(context, R.layout.clickbg_vip_sure);
            } else {
                dialog = createDailog(context, R.layout.clickbg_vip_sure);
            }
            // Blocks the back key and outside touches, so only the two buttons can close the
            // prompt.
            dialog.setCancelable(false);
            TextView id_title = dialog.findViewById(R.id.tv_title);
            TextView id_content = dialog.findViewById(R.id.id_content);
            TextView id_cancel = dialog.findViewById(R.id.tv_cancel);
            TextView id_sure = dialog.findViewById(R.id.tv_sure);
            id_title.setText(title);
            id_content.setText(content);
            // isHighLight turns the content red; isCenter centers it. Both only change defaults
            // when true.
            if (isHighLight) {
                id_content.setTextColor(Color.RED);
            }
            if (isCenter) {
                id_content.setGravity(Gravity.CENTER);
            }
            id_cancel.setText(cancelStr);
            id_sure.setText(sureStr);
            id_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    // Dismissing before the callback means a listener that opens another prompt
                    // here replaces the field after this one has closed.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.result(false);
                    }
                }
            });
            id_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.result(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same prompt as showVIPDialog with its own layout, plus an edit box bound to the stored
     * hand-click time. The value is saved on each edit, not on confirm, so pressing cancel does
     * not undo a change already typed.
     */
    public static void showClickHandDialog(Context context, String title, String content, boolean isHighLight, boolean isCenter, String cancelStr, String sureStr, OnResultClickListener listener, boolean createType) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (createType) {
                dialog = createSysDailog(context, R.layout.clickbg_clickhand_sure);
            } else {
                dialog = createDailog(context, R.layout.clickbg_clickhand_sure);
            }
            dialog.setCancelable(false);
            TextView id_title = dialog.findViewById(R.id.tv_title);
            TextView id_content = dialog.findViewById(R.id.id_content);
            TextView id_cancel = dialog.findViewById(R.id.tv_cancel);
            TextView id_sure = dialog.findViewById(R.id.tv_sure);
            EditText mEdit = dialog.findViewById(R.id.editText);
            // Seeds the box with the stored value; setText runs before the watcher is attached, so
            // seeding does not trigger a save.
            mEdit.setText("" + DataUtil.getHandClickTime(MyApp.getContext()));
            mEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence data, int i, int i1, int i2) {
                    try {
                        // Parses the whole text on each change. Example: typing "15" saves 1 and
                        // then 15. Clearing the box parses "", which throws, shows the toast and
                        // leaves the last valid number stored; non-digits and out-of-range numbers
                        // behave the same way.
                        int time = Integer.parseInt(data.toString());
                        DataUtil.setHandClickTime(MyApp.getContext(), time);
                    } catch (Exception e) {
                        ToastUtil.err("请输入合理数字");
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            id_title.setText(title);
            id_content.setText(content);
            if (isHighLight) {
                id_content.setTextColor(Color.RED);
            }
            if (isCenter) {
                id_content.setGravity(Gravity.CENTER);
            }
            id_cancel.setText(cancelStr);
            id_sure.setText(sureStr);
            id_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.result(false);
                    }
                }
            });
            id_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.result(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same prompt as showVIPDialog, but overlay mode is chosen by whether the context is the MyApp
     * application object, so a call with an Activity context stays inside the app.
     */
    public static void showSureDialog(Context context, String title, String content, boolean isHighLight, boolean isCenter, String cancelStr, String sureStr, OnResultClickListener listener) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (context instanceof MyApp) {
                dialog = createSysDailog(context, R.layout.clickbg_xy_sure);
            } else {
                dialog = createDailog(context, R.layout.clickbg_xy_sure);
            }
            dialog.setCancelable(false);
            TextView id_title = dialog.findViewById(R.id.tv_title);
            TextView id_content = dialog.findViewById(R.id.id_content);
            TextView id_cancel = dialog.findViewById(R.id.tv_cancel);
            TextView id_sure = dialog.findViewById(R.id.tv_sure);
            id_title.setText(title);
            id_content.setText(content);
            if (isHighLight) {
                id_content.setTextColor(Color.RED);
            }
            if (isCenter) {
                id_content.setGravity(Gravity.CENTER);
            }
            id_cancel.setText(cancelStr);
            id_sure.setText(sureStr);
            id_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.result(false);
                    }
                }
            });
            id_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.result(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the automation list as an overlay. Rows are loaded once when it opens, so rows saved
     * while it is showing appear only after it is reopened. The search box filters that snapshot,
     * and the home button closes the list and brings up MainActivity.
     */
    public static void showAutoList(Context context) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = createSysDailog(context, R.layout.clickbg_show_auto_list);
            // The query field is static, so it is reset here to keep a previous list's
            // highlighting from carrying over.
            mSearchName = null;//新列表从空搜索开始
            ImageView id_close = dialog.findViewById(R.id.id_close);
            ImageView id_home = dialog.findViewById(R.id.id_home);
            EditText id_search_edit = dialog.findViewById(R.id.id_search_edit);
            ListView id_listview = dialog.findViewById(R.id.id_listview);

            // This snapshot is captured by the watcher below, and every filter pass starts again
            // from it.
            List<AutoBean> autoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
            DialogAutoAdapter dialogAutoAdapter = new DialogAutoAdapter(context, autoBeanList);
            id_listview.setAdapter(dialogAutoAdapter);

            id_search_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence data, int i, int i1, int i2) {
                    mSearchName = data.toString();
                    // An empty query restores the full snapshot and passes a null query, which
                    // removes all highlighting.
                    if (TextUtils.isEmpty(mSearchName)) {
                        if (dialogAutoAdapter != null) {
                            dialogAutoAdapter.setData(autoBeanList, null);
                        }
                    } else {
                        List<AutoBean> searchList = new ArrayList<>();
                        // With a null or empty snapshot nothing is filtered and setData is not
                        // called, so the list stays as it is.
                        if (autoBeanList != null && autoBeanList.size() > 0) {
                            for (AutoBean autoBean : autoBeanList) {
                                // Case-sensitive substring match: query "Tap" matches "Tap 1" but
                                // not "tap 2".
                                if (autoBean.getAutoName().contains(mSearchName)) {
                                    searchList.add(autoBean);
                                }
                            }
                            if (dialogAutoAdapter != null) {
                                dialogAutoAdapter.setData(searchList, mSearchName);
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            id_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                }
            });
            id_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                    // non-Activity context such as the Application.
                    intent = new Intent(MyApp.getContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getInstance().startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders AutoBean rows for showAutoList. It reads and writes the outer static mSearchName and
     * dismisses the outer static dialog, so it belongs to the dialog that method opened.
     */
    private static class DialogAutoAdapter extends BaseAdapter {
        private List<AutoBean> mList;

        private Context mContext;

        public DialogAutoAdapter(Context context, List<AutoBean> list) {
            this.mContext = context;
            this.mList = list;
        }

        public int getCount() {
            // mList must be non-null here; the list view calls this on every data change.
            return mList.size();
        }

        /**
         * Rows are read straight from mList in getView, so the item lookup and id are not used to
         * find them.
         */
        public Object getItem(int i) {
            return null;
        }

        public long getItemId(int i) {
            return 0;
        }

        public View getView(int position, View view, ViewGroup viewGroup) {

            // A fresh row is inflated on every call; the recycled view argument is ignored.
            View itemView = View.inflate(MyApp.getContext(), R.layout.item_dialog_auto, null);
            ImageView vBg = itemView.findViewById(R.id.cb_bg);
            TextView vName = itemView.findViewById(R.id.id_name);
            TextView vRepeat = itemView.findViewById(R.id.id_repeat);
            TextView vExecute = itemView.findViewById(R.id.id_execute);
            //添加数据
            AutoBean autoBean = mList.get(position);
            // Backgrounds cycle through five drawables by position: 7 % 5 = 2 gives
            // auto_color_time, while 0, 5 and 10 give auto_color_text. Color follows position in
            // the current list, so a row's color can change when filtering.
            int type = position % 5;
            if (type == 4) {
                vBg.setBackgroundResource(R.drawable.auto_color_other);
            } else if (type == 3) {
                vBg.setBackgroundResource(R.drawable.auto_color_play);
            } else if (type == 2) {
                vBg.setBackgroundResource(R.drawable.auto_color_time);
            } else if (type == 1) {
                vBg.setBackgroundResource(R.drawable.auto_color_screen);
            } else {
                vBg.setBackgroundResource(R.drawable.auto_color_text);
            }
            String name = autoBean.getAutoName();
            if (TextUtils.isEmpty(mSearchName)) {
                vName.setText(name);
            } else {
                // Every occurrence of the query is wrapped in a red font tag and rendered with
                // Html.fromHtml. For example, name "abcab" with query "ab" shows both "ab" parts
                // in red. The name's own text is escaped, so markup in it shows as typed.
                String[] parts = name.split(Pattern.quote(mSearchName), -1);
                // The -1 limit in the split keeps trailing empty strings, so the number of parts
                // minus one equals the number of non-overlapping matches: "abcab" split on "ab"
                // gives ["", "c", ""], three parts and two highlights. Pattern.quote makes regex
                // characters in the query match literally.
                name = TextUtils.htmlEncode(parts[0]);
                for (int k = 1; k < parts.length; k++) {
                    name += "<font color='#FF0000'>" + TextUtils.htmlEncode(mSearchName) + "</font>" + TextUtils.htmlEncode(parts[k]);
                }
                vName.setText(Html.fromHtml(name));
            }
            // A stored repeat count of 0 is shown as 1, and -1 shows the R.string.wx text instead
            // of a number. For example, 3 becomes r_tt + "3" + ts.
            int count = autoBean.getRepeatNum();
            if (count == 0) {
                count = 1;
            }
            String re = count == -1 ? mContext.getString(R.string.wx) : "" + count;
            String repeat = mContext.getString(R.string.r_tt) + re + mContext.getString(R.string.ts);
            vRepeat.setText(repeat);
            vExecute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the list before posting, so subscribers of the default EventBus start
                    // the chosen automation with the list already gone.
                    dialog.dismiss();
                    EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_START, autoBean, 0));
                }
            });

            return itemView;
        }

        public void setData(List<AutoBean> list, String search) {
            // Writes the outer query before notifyDataSetChanged so the redraw highlights against
            // the new query.
            mList = list;
            mSearchName = search;
            notifyDataSetChanged();
        }
    }

    //创建dialog
    public static Dialog createCenterDialog(Context mContext, int layoutId) {
        // Centered wrap-content dialog with ActionSheetDialogStyle. Unlike createDailog it sets no
        // background drawable or soft-input mode, and it becomes an overlay only for a MyApp
        // context.
        Dialog dialog = null;
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        //获取悬浮窗权限
        if ((mContext instanceof MyApp) && !YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //居中显示
            dialogWindow.setGravity(Gravity.CENTER);
            int mLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            if (mContext instanceof MyApp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //8.0+
                    mLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    mLayoutType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                dialogWindow.setType(mLayoutType);
            }

            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
            dialogWindow.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }
}
