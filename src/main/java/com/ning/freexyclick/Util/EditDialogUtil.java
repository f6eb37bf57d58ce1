/*
 * Builds and shows one modal dialog at a time from a single shared instance: a text input, a
 * name-and-repeat form, a confirm box with an optional picture, a bottom list menu, and a
 * comma-separated share input. Each public method first dismisses any showing dialog held in
 * mDialog, then creates a new one through LayoutDialogUtil, fills its views and wires its buttons.
 * Results go back through the small callback interfaces declared here. Click handlers read mDialog
 * when they run, so they close whichever dialog this helper created most recently.
 */
package com.ning.freexyclick.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Action.HelpUtils;
import com.ning.freexyclick.R;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EditDialogUtil {

    /**
     * The only dialog this helper tracks. Every builder method overwrites it, and every button and
     * menu row dismisses it.
     */
    private Dialog mDialog;
    /**
     * Eagerly created singleton, so all callers share the same mDialog.
     */
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }


    /**
     * Shows a single-line input dialog. OK passes the typed text to method. Cancel passes "", so
     * an empty result always means the user cancelled.
     */
    public void edit(final Context context, int inputType, String title, String hint, String text, final EditMethod method, boolean isCommon) {
        try {
            // Closing the previous dialog first keeps at most one dialog from this helper on
            // screen.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // isCommon selects the system-dialog factory and, further down, an overlay window
            // type, so the dialog can appear outside an activity.
            if (isCommon) {
                mDialog = LayoutDialogUtil.createSysDailog(context, R.layout.clickbg_edit_layout);
            } else {
                mDialog = LayoutDialogUtil.createDailog(context, R.layout.clickbg_edit_layout);
            }

            final EditText editText = mDialog.findViewById(R.id.editText);
            editText.setInputType(inputType);
            TextView tv_title = mDialog.findViewById(R.id.tv_title);
            TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
            TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);

            // Appending "" turns a null title or hint into the text "null" rather than passing
            // null to the view.
            tv_title.setText(title + "");
            editText.setHint(hint + "");
            // Prefilled text puts the cursor at its end, for example at 5 for "hello".
            if (!TextUtils.isEmpty(text)) {
                editText.setText(text);
                editText.setSelection(text.length());
            }
            // Asks for the soft keyboard to show as soon as the dialog window gets focus.
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            // API 26 and later accept only TYPE_APPLICATION_OVERLAY for app overlay windows. Older
            // versions use TYPE_SYSTEM_ALERT.
            if (isCommon) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击确定键时 隐藏输入法键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //强制隐藏Android输入法窗口
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    // Empty input keeps the dialog open with a warning toast; the callback is not
                    // called until the user types something or cancels.
                    String content = editText.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.warning((context.getString(R.string.nepty)));
                        return;
                    }
                    // The dialog is dismissed before the callback runs, so the callback may open
                    // another dialog through this helper without it being closed straight away.
                    mDialog.dismiss();
                    if (method != null) {
                        method.edit(content);
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击取消键时 隐藏输入法键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //强制隐藏Android输入法窗口
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    // Cancel reports "". OK never reports "" because it rejects empty input.
                    mDialog.dismiss();
                    if (method != null) {
                        method.edit("");
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while building the dialog is only logged, and no callback is called.
            e.printStackTrace();
        }
    }

    public interface EditMethod {
        void edit(String content);
    }

    /**
     * Shows a system-level form with a name field and a repeat-count field. OK passes the name and
     * the parsed count to method. Cancel passes ("", 1).
     */
    public void saveAuto(final Context context, String name, int repeat, final EditMethodAuto method) {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = LayoutDialogUtil.createSysDailog(context, R.layout.clickbg_save_auto);

            ImageView name_help = mDialog.findViewById(R.id.auto_name_help);
            final EditText auto_name = mDialog.findViewById(R.id.auto_name);
            ImageView feq_help = mDialog.findViewById(R.id.auto_repeat_help);
            final EditText auto_feq = mDialog.findViewById(R.id.auto_repeat);
            // The repeat field always starts with the given count as text, for example "3".
            auto_feq.setText(repeat + "");
            if (!TextUtils.isEmpty(name)) {
                auto_name.setText(name);
                auto_name.setSelection(name.length());
            }
            // Attaches help popups to the two question-mark icons next to the fields.
            HelpUtils.showHelp(name_help, HelpUtils.HelpType.AutoName);
            HelpUtils.showHelp(feq_help, HelpUtils.HelpType.AutoRepat);
            TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
            TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);

            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            // Unlike the other builders, this form always uses an overlay window type, with no
            // isCommon switch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击确定键时 隐藏输入法键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //强制隐藏Android输入法窗口
                    imm.hideSoftInputFromWindow(auto_name.getWindowToken(), 0);
                    String n = auto_name.getText().toString();
                    // Both fields must be non-empty; otherwise the dialog stays open with a
                    // warning toast.
                    if (TextUtils.isEmpty(n)) {
                        ToastUtil.warning((context.getString(R.string.nepty)));
                        return;
                    }
                    String feq = auto_feq.getText().toString();
                    if (TextUtils.isEmpty(feq)) {
                        ToastUtil.warning((context.getString(R.string.nepty)));
                        return;
                    }
                    // The form closes before the count is parsed, so a parse failure leaves no
                    // dialog open and skips the callback.
                    mDialog.dismiss();

                    if (method != null) {
                        try {
                            // A count outside the int range, such as "99999999999", makes parseInt
                            // throw. The error toast then appears and method is not called.
                            method.edit(n, Integer.parseInt(feq));
                        } catch (NumberFormatException e) {
                            ToastUtil.err("数字太大！");
                            e.printStackTrace();

                        }
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击取消键时 隐藏输入法键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //强制隐藏Android输入法窗口
                    imm.hideSoftInputFromWindow(auto_name.getWindowToken(), 0);
                    mDialog.dismiss();
                    if (method != null) {
                        // A cancel reports an empty name and a count of 1.
                        method.edit("", 1);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface EditMethodAuto {
        void edit(String content, int feq);
    }

    public interface setOnSureListener {
        void sureClick(boolean success);
    }

    /**
     * Shows a message dialog with a title, body text and an optional image. Only its single
     * confirm button calls l, and always with true.
     */
    public void sureDialog(final Context context, String title, String content, int imgId, final setOnSureListener l, boolean isCommon) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (isCommon) {
            mDialog = LayoutDialogUtil.createSysDailog(context, R.layout.clickbg_sure_normal);
        } else {
            mDialog = LayoutDialogUtil.createDailog(context, R.layout.clickbg_sure_normal);
        }
        mDialog.setCancelable(true); // 设置是否可以通过点击Back键取消

        TextView tv_title = mDialog.findViewById(R.id.tv_title); // 提示标题
        TextView tv_content = mDialog.findViewById(R.id.tv_content); // 提示内容
        ImageView id_img = mDialog.findViewById(R.id.id_img);
        TextView tv_sure = mDialog.findViewById(R.id.tv_sure); // 确认按钮

        tv_title.setText(title);
        tv_content.setText(content);
        // An imgId of 0 means no image and hides the ImageView. Any other value is loaded as a
        // resource through Glide.
        if (imgId == 0) {
            id_img.setVisibility(View.GONE);
        } else {
            id_img.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgId).into(id_img);
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with Back, which setCancelable allows, dismisses without calling l.
                mDialog.dismiss();
                if (l != null) {
                    l.sureClick(true);
                }
            }
        });
    }


    /**
     * Non-static inner class, so each row can dismiss the singleton's current mDialog when it is
     * tapped.
     */
    public class MenuAdapter extends BaseAdapter {

        Context mContext;
        OnMenuClickListener mOnMenuClickListener;
        List<MenuBean> mList;
        boolean mIsDetailRed;
        int mEms;

        public MenuAdapter(Context c, int ems, List<MenuBean> list, OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
            mContext = c;
            mEms = ems;
            mList = list;
            mOnMenuClickListener = onMenuClickListener;
            mIsDetailRed = isDetailRed;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are looked up only by position through mList, so getItem returns null and
            // getItemId returns 0.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row, and convertView is not reused.
            View view = View.inflate(mContext, R.layout.item_bottom_menu, null);
            TextView id_name = view.findViewById(R.id.id_name);
            TextView id_detail = view.findViewById(R.id.id_detail); // 详细信息
            ImageView id_img = view.findViewById(R.id.id_img);
            // mEms sets the name column's width in ems, which gives every row the same name width.
            id_name.setEms(mEms);
            MenuBean menuBean = mList.get(position);
            String detail = menuBean.getDetail();
            // An empty or null detail hides the detail line. Otherwise it is shown in red or gray
            // according to mIsDetailRed.
            if (TextUtils.isEmpty(detail)) {
                id_detail.setVisibility(View.GONE);
            } else {
                id_detail.setVisibility(View.VISIBLE);
                id_detail.setText(detail);
                if (mIsDetailRed) {
                    id_detail.setTextColor(Color.RED);
                } else {
                    id_detail.setTextColor(Color.GRAY);
                }
            }
            id_name.setText(menuBean.getName() + "");
            int img = menuBean.getImg();
            // An img of 0 hides the icon. Other values are loaded as resources through Glide with
            // the application context.
            if (img == 0) {
                id_img.setVisibility(View.GONE);
            } else {
                id_img.setVisibility(View.VISIBLE);
                try {
                    Glide.with(MyApp.getContext()).load(img).into(id_img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap vibrates, closes the menu and then reports the row index, for example
                    // 2 for the third row.
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    mDialog.dismiss(); // 关闭dialog
                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(position);
                    }
                }
            });
            return view;
        }
    }


    /**
     * Data for one menu row: icon resource id (0 for none), label, and optional detail text.
     */
    public static class MenuBean {
        private int img;
        private String name;
        private String detail;

        public MenuBean(int i, String n, String d) {
            img = i;
            name = n;
            detail = d;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    public interface OnMenuClickListener {
        void click(int position);
    }


    /**
     * @param lines menu 每行最多文字个数
     * @param menuBeanList
     * @param listener
     */
    public void buttomMenuDialog(Context context, int lines, List<MenuBean> menuBeanList, OnMenuClickListener listener, boolean isDetailRed) {

        // When the caller passes the application context and YYPerUtils.hasOp() is false, it calls
        // openOp and returns, and no menu is shown.
        if (context instanceof MyApp) {
            if (!YYPerUtils.hasOp()) {
                YYPerUtils.openOp();
                return;
            }
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = LayoutDialogUtil.createBottomDailog(context, R.layout.clickbg_chose_method);
        ListView id_listview = mDialog.findViewById(R.id.id_listview);
        TextView id_cancel = mDialog.findViewById(R.id.id_cancel);

        // lines becomes the adapter's ems width for the name column.
        MenuAdapter adapter = new MenuAdapter(context, lines, menuBeanList, listener, isDetailRed);
        id_listview.setAdapter(adapter);
        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Shows an input dialog whose OK button splits the text on commas into a set of strings and
     * passes it to method. Cancel only closes the dialog.
     */
    public void share(final Context context, int inputType, String title, String hint, String text, final ShareEditMethod method, boolean isCommon) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (isCommon) {
            mDialog = LayoutDialogUtil.createSysDailog(context, R.layout.clickbg_edit_share_layout);
        } else {
            mDialog = LayoutDialogUtil.createDailog(context, R.layout.clickbg_edit_share_layout);
        }

        final EditText editText = mDialog.findViewById(R.id.editText);
        editText.setInputType(inputType);
        TextView tv_title = mDialog.findViewById(R.id.tv_title);
        TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
        TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);

        tv_title.setText(title + "");
        editText.setHint(hint + "");
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确定键时 隐藏输入法键盘
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                //强制隐藏Android输入法窗口
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                // The dialog closes before the empty check, so empty input shows only the warning
                // toast and no callback runs.
                mDialog.dismiss();
                String content = editText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.warning((context.getString(R.string.nepty)));
                    return;
                }
                if (method != null) {
                    // The set removes duplicates and parts are not trimmed. For example, "a,b,a"
                    // gives {"a","b"}, "a, b" gives {"a"," b"}, and split drops trailing empty
                    // parts, so "a,b," gives {"a","b"}.
                    Set<String> strings = new HashSet<>();
                    if(!content.contains(",")){
                        strings.add(content);
                    }else {
                        String[] split = content.split(",");
                        for(String data:split){
                            strings.add(data);
                        }
                    }
                    method.edit(strings);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消键时 隐藏输入法键盘
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                //强制隐藏Android输入法窗口
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                // Cancel closes the dialog without calling method.
                mDialog.dismiss();
            }
        });
    }

    public interface ShareEditMethod {
        void edit(Set<String> content);
    }
}
