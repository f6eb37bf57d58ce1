/*
 * Lists saved scripts, with each row showing the name, action count, repeat count and creation
 * time, and routes taps to script operations. A short tap asks for confirmation and then starts
 * the script by posting an EventBus event, once the accessibility service is on. A long tap, or
 * the menu's edit entry, opens the script editor through MyApp. The more menu can rename, change
 * the repeat count, copy, add a desktop shortcut or delete. Each change is written through
 * AutoBeanSqlUtil, after which mList is replaced by searchAll's result and the list is redrawn, so
 * the adapter then stops showing the list given by the constructor or setData.
 */
package com.ning.freexyclick.Adapter;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Bean.DoAutoBean;
import com.ning.freexyclick.Bean.SQL.ActionBean;
import com.ning.freexyclick.Bean.SQL.AutoBean;
import com.ning.freexyclick.Bean.SQL.AutoBeanSqlUtil;
import com.ning.freexyclick.R;
import com.ning.freexyclick.Util.ClickUtils;
import com.ning.freexyclick.Util.Constants;
import com.ning.freexyclick.Util.EditDialogUtil;
import com.ning.freexyclick.Util.LayoutDialogUtil;
import com.ning.freexyclick.Util.ShortCutUtils;
import com.ning.freexyclick.Util.TimeUtils;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * mRes selects the row layout, and mSearchName, when not empty, is highlighted inside each script
 * name.
 */
public class AutoAdapter extends BaseAdapter {


    private List<AutoBean> mList;
    private String mSearchName;
    private int mRes;//判断是主页面还是脚本管理页面
    private static final String TAG = "AutoAdapter";
    /**
     * Keeps the last intent used to open the accessibility settings.
     */
    private Intent mIntent;
    private Dialog mDialog;

    public AutoAdapter(List<AutoBean> list, String searchName, int res) {
        mList = list;
        mSearchName = searchName;
        mRes = res;
    }

    /**
     * Swaps the list reference rather than copying it and redraws at once. The search text stays
     * in effect until the next call.
     */
    public void setData(List<AutoBean> list, String searchName) {//searchName为空则未搜索状态
        mList = list;
        mSearchName = searchName;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // Every call inflates a new row. When mRes is 0, the generic layout inflated first is
        // replaced by the main-page layout.
        View autoView = View.inflate(MyApp.getContext(), R.layout.item_auto, null);
        if (mRes == 0) {//主页面使用的布局
            autoView = View.inflate(MyApp.getContext(), R.layout.item_auto_main, null);
        }

        ImageView more = autoView.findViewById(R.id.id_auto_more);
        TextView name = autoView.findViewById(R.id.id_name);
        TextView time = autoView.findViewById(R.id.id_time);
        TextView detail = autoView.findViewById(R.id.id_detail);

        final AutoBean autoBean = mList.get(position);
        String autoType = autoBean.getAutoType();
        boolean isOpen = autoBean.getIsEnable();//脚本开启状态
        if (TextUtils.isEmpty(autoType)) {
        }
        final String autoName = autoBean.getAutoName();
        if (TextUtils.isEmpty(mSearchName)) {
            name.setText(autoName);
        } else {
            // Every occurrence of the search text is wrapped in red font tags and rendered as
            // HTML. For example, a search for "ab" in "abcab" highlights both matches. The match
            // is literal and case-sensitive.
            String nameHtml = autoName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>");//若为搜索状态，更新搜索结果
            name.setText(Html.fromHtml(nameHtml));
        }

        int repeatNum = autoBean.getRepeatNum();
        // A stored 0 is shown as 1 and -1 as the endless-loop label. So 0 gives "1" plus the unit
        // text, 5 gives "5" plus the unit, and -1 gives the R.string.wx text plus the unit.
        repeatNum = (repeatNum == 0) ? 1 : repeatNum;//设置重复次数或重复状态
        String repeatStr = (repeatNum == -1 ? MyApp.getContext().getString(R.string.wx) : repeatNum + "") + MyApp.getContext().getString(R.string.ts);

        List<ActionBean> list = autoBean.getAction_list();//获取每个脚本的动作数量
        // A script with no action list counts as having zero actions rather than failing.
        list = (list == null) ? new ArrayList<ActionBean>() : list;
        String actionNum = list.size() + MyApp.getContext().getString(R.string.ps);

        detail.setText("动作：" + actionNum + "\r 次数：" + repeatStr);
        time.setText("时间：" + autoBean.getCreateTime());

        //更多按钮
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mList when clicked instead of using the captured bean, so after mList is
                // replaced this index refers to the newly loaded list.
                showMoreDialog(mList.get(position));
            }

        });

        //短按执行脚本
        autoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The script only runs after the user confirms in showDialog, which then takes the
                // "execute" branch.
                showDialog(MyApp.getContext().getString(R.string.t02), "您是否要执行：" + autoName, "execute", mList.get(position));
            }
        });

        //长按编辑脚本
        autoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                editAuto(autoBean);
                return true;
            }
        });
        return autoView;
    }

    //编辑脚本
    private void editAuto(AutoBean autoBean) {
        // Gives a short vibration as long-press feedback before handing the script to the editor.
        ClickUtils.onlyVibrate(MyApp.getContext());
        MyApp.getInstance().editAuto(autoBean);
    }

    //侧边编辑菜单
    private void showMoreDialog(final AutoBean autoBean) {
        List<EditDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new EditDialogUtil.MenuBean(R.drawable.rename, "修改名称", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.recycle, "重复次数", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.edit_time, "编辑脚本", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.copy, "复制副本", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.shortcut, "发送到桌面", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.del, "删除脚本", null));

        // The menu indices follow the order above: 0 rename, 1 repeat count, 2 edit, 3 copy, 4
        // shortcut, 5 delete.
        EditDialogUtil.getInstance().buttomMenuDialog(MyApp.getContext(), 5, list, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(final int index) {
                switch (index) {
                    case 0://修改名称
                        EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "修改名称", "请输入名称", autoBean.getAutoName(), new EditDialogUtil.EditMethod() {
                                    @Override
                                    public void edit(String string) {
                                        // An empty name is ignored. Otherwise the renamed bean is
                                        // saved and the whole list is reloaded from the database.
                                        if (!TextUtils.isEmpty(string)) {
                                            autoBean.setAutoName(string);
                                            AutoBeanSqlUtil.getInstance().add(autoBean);
                                            mList = AutoBeanSqlUtil.getInstance().searchAll();//列表重新获取数据库数据并更新
                                            notifyDataSetChanged();
                                        }
                                    }
                                },true);

                        break;
                    case 1://重复次数
                        // The input is prefilled with the current count, and the signed input
                        // allows -1 for endless looping. A value parseInt rejects, such as a lone
                        // minus sign or one beyond int range, shows the toast and saves nothing,
                        // but the list is still redrawn.
                        EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED, "重复次数", "-1表示无限循环", autoBean.getRepeatNum() + "", new EditDialogUtil.EditMethod() {
                                    @Override
                                    public void edit(String string) {
                                        if (!TextUtils.isEmpty(string)) {
                                            try {
                                                int repeatNum = Integer.parseInt(string);
                                                autoBean.setRepeatNum(repeatNum);
                                                AutoBeanSqlUtil.getInstance().add(autoBean);
                                                mList = AutoBeanSqlUtil.getInstance().searchAll();

                                            } catch (Exception e) {
                                                ToastUtil.err("数字太大！");
                                                e.printStackTrace();
                                            }
                                            notifyDataSetChanged();
                                        }
                                    }
                                }
                                ,true);
                        break;
                    case 2://编辑脚本
                        MyApp.getInstance().editAuto(autoBean);
                        break;
                    case 3://复制副本
                        copyAuto(autoBean);
                        break;
                    case 4://发送到桌面
                            LayoutDialogUtil.showSureDialog(MyApp.getContext(), "温馨提示", "请确保已经开启以下权限：\n\n应用管理——允许创建桌面快捷方式\n", true, true,
                                    "前往开启", "我已开启", new LayoutDialogUtil.OnResultClickListener() {
                                        @Override
                                        public void result(boolean isSure) {
                                            // isSure comes from the second button, which says
                                            // permission is already granted; it creates a shortcut
                                            // from the script's name and ID. The first button
                                            // opens this app's system settings page instead.
                                            if (isSure) {
                                                ShortCutUtils.addShortcut(MyApp.getContext(), autoBean.getAutoName(), autoBean.getAutoID());
                                            } else {
                                                ActionNormalSDK.getInstance().gotoSelfSetting(MyApp.getContext());
                                            }
                                        }
                                    });
                        break;
                    case 5://删除脚本
                        // The deletion itself runs only after confirmation, in showDialog's "del"
                        // branch.
                        showDialog(MyApp.getContext().getString(R.string.dl_tip), MyApp.getContext().getString(R.string.ss_d), "del", autoBean);
                        break;
                    default:
                        break;
                }
            }
        },true);
    }

    private void copyAuto(AutoBean autoBean) {
        String newAutoID = TimeUtils.createAutoID();
        // The clone gets a name suffix, a null id and a fresh auto ID from TimeUtils, so when
        // saved it shares neither identifier with the original.
        AutoBean bean = autoBean.clone();
        bean.setAutoName(autoBean.getAutoName() + "_副本");
        bean.setId(null);
        bean.setAutoID(newAutoID);
        AutoBeanSqlUtil.getInstance().add(bean);
        ToastUtil.success(MyApp.getContext().getString(R.string.cpsy));
        mList = AutoBeanSqlUtil.getInstance().searchAll();//从数据库中获取所有数据，用于展示列表
        notifyDataSetChanged();//更新列表数据
    }

    private void showDialog(String title, String str, final String flag, final AutoBean autoBean) {
        // flag picks which operation runs after the user presses the confirm button, and cancel
        // does nothing. The same dialog handles delete-all, delete, execute, enable and disable.
        LayoutDialogUtil.showSureDialog(MyApp.getContext(), title, str, true, true,  "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isSure) {
                //具体的敏感操作
                if (isSure) {
                    switch (flag) {
                        case "delall":
                            AutoBeanSqlUtil.getInstance().delAll();
                            mList = AutoBeanSqlUtil.getInstance().searchAll();
                            notifyDataSetChanged();
                            break;
                        case "del":
                            //执行删除，没有有效ID时按名称删除
                            String autoID = autoBean.getAutoID();
                            // Both a null ID and the literal four-character text "null" count as
                            // missing, and in either case the script is deleted by its name.
                            if (autoID==null){
                                AutoBeanSqlUtil.getInstance().delByName(autoBean.getAutoName());
                            }else {
                                if (autoID.equals("null")){
                                    AutoBeanSqlUtil.getInstance().delByName(autoBean.getAutoName());
                                }else {
                                    AutoBeanSqlUtil.getInstance().delByID(autoBean.getAutoID());
                                }
                            }
                            mList = AutoBeanSqlUtil.getInstance().searchAll();
                            notifyDataSetChanged();
                            break;
                        case "execute":
                            //执行该脚本
                            executeAuto(autoBean);
                            break;
                        case "open":
                            // Enabling updates both the database record found by ID and the
                            // in-memory bean. If no record has that ID, only the in-memory bean
                            // changes, and the reload right after replaces mList anyway.
                            AutoBean auto = AutoBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID());
                            if (auto!=null){
                                auto.setIsEnable(true);
                                AutoBeanSqlUtil.getInstance().add(auto);
                            }
                            autoBean.setIsEnable(true);
                            mList = AutoBeanSqlUtil.getInstance().searchAll();
                            notifyDataSetChanged();
                            break;
                        case "close":
                            // Disabling changes only the database record; the in-memory bean keeps
                            // its old flag until the reload replaces the list.
                            AutoBean auto1 = AutoBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID());
                            if (auto1!=null){
                                auto1.setIsEnable(false);
                                AutoBeanSqlUtil.getInstance().add(auto1);
                            }
                            mList = AutoBeanSqlUtil.getInstance().searchAll();
                            notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }

    //执行该脚本
    private void executeAuto(AutoBean autoBean) {
        //判断是否打开辅助服务，否则执行效果无效
        if (!ActionAsSDK.getInstance().checkAs(MyApp.getContext())) {
            try {
                ToastUtil.warning(MyApp.getContext().getString(R.string.optf));
                mIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//从非Activity上下文启动页面需要
                MyApp.getContext().startActivity(mIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //通过EventBus通知服务执行脚本
            EventBus.getDefault().post(new DoAutoBean(Constants.DOAUTO_TYPE_START, autoBean, 0));
        }
    }



}
