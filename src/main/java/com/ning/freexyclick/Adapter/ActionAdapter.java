/*
 * Shows each action of a script as a numbered row and lets the user edit it in place. Tapping the
 * row edits its remark, tapping the delay edits its delay, a long press opens the full editor, and
 * the more button opens a seven-entry menu. Every edit changes an ActionBean or the list the
 * adapter holds, then calls notifyDataSetChanged, so the list given to the constructor is the
 * state the caller reads back. Copy and paste share the static DataUtil.mCopyAction, so an action
 * copied from one adapter instance can be pasted in another. Editors that open outside the list
 * hide the floating menu first and show it again in their result callback.
 */
package com.ning.freexyclick.Adapter;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Action.EditActionUtil;
import com.ning.freexyclick.Action.ParamUtils;
import com.ning.freexyclick.App.ShowFloatUtil;
import com.ning.freexyclick.Bean.SQL.ActionBean;
import com.ning.freexyclick.R;
import com.ning.freexyclick.Util.Constants;
import com.ning.freexyclick.Util.DataUtil;
import com.ning.freexyclick.Util.EditDialogUtil;
import com.ning.freexyclick.Util.ImgUtil;
import com.ning.freexyclick.Util.LogUtil;
import com.ning.freexyclick.Util.TimeUtils;
import com.ning.freexyclick.inteface.OnActionResultListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a script's actions. It keeps the caller's list by reference, so set, add, remove
 * and move below change that list directly.
 */
public class ActionAdapter extends BaseAdapter {

    /**
     * Held by reference. swapList clears and refills this same list object instead of handing back
     * a new one, so the caller keeps seeing the current order after a move.
     */
    private List<ActionBean> mList;
    private Context mContext;

    public ActionAdapter(Context context, List<ActionBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Rows are read straight from mList inside getView, so no item object or per-row ID is exposed
     * through these two methods.
     */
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
        // A new row is inflated on every call and the passed-in view is not reused, so the
        // listeners set below always capture this row's own position and ActionBean.
        View actionView = View.inflate(MyApp.getContext(), R.layout.item_action, null);

        ImageView cbBg = actionView.findViewById(R.id.cb_bg);
        ImageView cbBgGray = actionView.findViewById(R.id.cb_bg_gray);
        ImageView img = actionView.findViewById(R.id.id_img);
        ImageView icon = actionView.findViewById(R.id.id_icon);
        ImageView more = actionView.findViewById(R.id.id_more);
        TextView name = actionView.findViewById(R.id.id_name);
        TextView time = actionView.findViewById(R.id.id_time);
        final LinearLayout timeLayout = actionView.findViewById(R.id.id_time_layout);
        final TextView detail = actionView.findViewById(R.id.id_detail);//备注

        ActionBean actionBean = mList.get(position);
        // Rows are numbered from 1, so the action at index 0 is shown as "1:" followed by its
        // name.
        name.setText(position+1+":"+actionBean.getActionName());
        // Exactly one of the two checkbox images is visible, chosen by the action's enable flag.
        cbBg.setVisibility(actionBean.isEnable()?View.VISIBLE:View.GONE);
        cbBgGray.setVisibility(actionBean.isEnable()?View.GONE:View.VISIBLE);
        String remark = actionBean.getRemark();
        // An empty or null remark shows a placeholder prompt instead of a blank line.
        if (TextUtils.isEmpty(remark)){
            detail.setText("点击此处可备注动作");
        }else {
            detail.setText(""+remark);
        }

        //动作图标显示(包括app，img)
        if (actionBean.getActionType().equals("a_app")) {
            img.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            try {
                //    显示app应用的图标
                String packName = actionBean.getDetailBean().getPackName();
                // If the package is not installed, getApplicationIcon throws; the catch leaves the
                // icon empty and the row still renders.
                icon.setImageDrawable(mContext.getPackageManager().getApplicationIcon(packName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (actionBean.getActionType().equals("a_img")) {//图片模板点击
            img.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            Glide.with(MyApp.getContext()).load(ImgUtil.convertStringToIcon(actionBean.getDetailBean().getImgString())).into(icon);
        } else {
            img.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
            //显示动作图标
            int actionImg = Constants.getActionEnumByType(actionBean.getActionType()).getActionImg();
            Glide.with(MyApp.getContext()).load(actionImg).into(img);
        }

        //添加备注
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty answer counts as cancel, so this dialog can set or change a remark but
                // cannot clear it. The new text is written to the bean and to the visible row
                // without a full refresh.
                EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "备注动作", "请输入备注内容", "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String string) {
                        if (TextUtils.isEmpty(string)) return;//取消
                        actionBean.setRemark(string);
                        detail.setText(""+string);
                    }
                },true);
            }
        });

        //动作菜单
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showItemMenu(position,actionBean);
            }
        });

        //修改动作延时时间
        time.setText(actionBean.getDelay() + "ms");
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is numbers only. parseInt throws for values beyond int range, and the
                // catch reports this as a number that is too large and leaves the delay unchanged.
                EditDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_NUMBER, mContext.getString(R.string.delay_time), mContext.getString(R.string.input_t), "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String string) {
                        if (TextUtils.isEmpty(string)) return;//取消
                        try {
                            int delay = Integer.parseInt(string);
                            actionBean.setDelay(delay);
                            time.setText(actionBean.getDelay() + "ms");
                        } catch (Exception e) {
                            ToastUtil.err("数字太大！");
                            e.printStackTrace();
                        }
                    }
                },true);
            }
        });

        //长按编辑
        actionView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The floating menu is hidden while the editor is open. It is shown again when the
                // result arrives, whether or not the edit succeeded. On success the edited bean
                // replaces the entry at this row's position.
                ShowFloatUtil.showMenu(false);
                EditActionUtil.getInstance().edit(actionBean, new OnActionResultListener() {
                    @Override
                    public void result(boolean isSuc, ActionBean bean) {
                        ShowFloatUtil.showMenu(true);
                        if (isSuc) {
                            mList.set(position, bean);
                            notifyDataSetChanged();
                        }
                    }
                });
                return true;
            }
        });
        return actionView;
    }

    //动作的操作菜单
    private void showItemMenu(final int oldPosition, final ActionBean actionBean) {

            // The order of the entries fixes the indices handled in the switch below: 0 reselect,
            // 1 edit parameters, 2 move, 3 copy, 4 paste, 5 enable or disable, 6 delete. The paste
            // entry is added in both branches, with a hint text when nothing has been copied, so
            // the later indices never shift.
            List<EditDialogUtil.MenuBean> list = new ArrayList<>();
            list.add(new EditDialogUtil.MenuBean(R.drawable.retry, "重选动作", null));
            list.add(new EditDialogUtil.MenuBean(R.drawable.edit_time, "修改参数", null));
            list.add(new EditDialogUtil.MenuBean(R.drawable.f_move, "移动动作", null));
            list.add(new EditDialogUtil.MenuBean(R.drawable.copy, "复制动作", null));
            if (DataUtil.mCopyAction != null) {
                list.add(new EditDialogUtil.MenuBean(R.drawable.past, "粘贴动作", null));
            } else {
                list.add(new EditDialogUtil.MenuBean(R.drawable.past, "粘贴动作", "请先复制"));
            }
            // The label shows the opposite of the current state, so an enabled action offers
            // disabling.
            list.add(new EditDialogUtil.MenuBean(R.drawable.auto_stop, actionBean.isEnable() ? "禁用动作" : "启用动作", null));
            list.add(new EditDialogUtil.MenuBean(R.drawable.del, "删除动作", null));

            EditDialogUtil.getInstance().buttomMenuDialog(mContext, 5, list, new EditDialogUtil.OnMenuClickListener() {
                @Override
                public void click(int position) {

                    switch (position) {
                        case 0://重选
                            ShowFloatUtil.showMenu(false);
                            // Reselect keeps the existing bean and only swaps in the new bean's
                            // detail, so the name, delay, remark and enable flag are kept. Case 1,
                            // by contrast, replaces the whole entry with the edited bean.
                            ParamUtils.getInstance().editParam(actionBean, new OnActionResultListener() {
                                @Override
                                public void result(boolean isSuc, ActionBean bean) {
                                    ShowFloatUtil.showMenu(true);
                                    if (isSuc) {
                                        actionBean.setDetailBean(bean.getDetailBean());
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                            break;
                        case 1://修参数
                            ShowFloatUtil.showMenu(false);
                            EditActionUtil.getInstance().edit(actionBean, new OnActionResultListener() {
                                @Override
                                public void result(boolean isSuc, ActionBean bean) {
                                    ShowFloatUtil.showMenu(true);
                                    if (isSuc) {
                                        mList.set(oldPosition, bean);
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                            break;
                        case 2://移动
                            // The hint shows the valid 0-based range, for example 0～3 for four
                            // actions. The signed flag allows a minus sign. A negative value or
                            // one past the end makes swapList throw before it changes anything,
                            // and the catch shows the same too-large-number toast.
                            EditDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED, "移动动作", "输入范围：0～" + (mList.size() - 1), "", new EditDialogUtil.EditMethod() {
                                @Override
                                public void edit(String string) {
                                    if (TextUtils.isEmpty(string)) return;//取消
                                    try {
                                        int newPosition = Integer.parseInt(string);
                                        LogUtil.d("ActionAdapter112", new Gson().toJson(mList));
                                        // swapList moves the action in place and renumbers
                                        // sortNum; sortList then keeps that order.
                                        mList = swapList(mList, oldPosition, newPosition);
                                        MyApp.getInstance().sortList(mList);
                                        LogUtil.d("ActionAdapter112", new Gson().toJson(mList));
                                        notifyDataSetChanged();
                                    } catch (Exception e) {
                                        ToastUtil.err("数字太大！");
                                        e.printStackTrace();
                                    }
                                }
                            },true);
                            break;
                        case 3://复制动作
                            // This stores a reference, not a copy. The copy is made at paste time,
                            // so changes made to this action after copying show up in later
                            // pastes.
                            DataUtil.mCopyAction = actionBean;
                            break;
                        case 4://粘贴动作
                            if (DataUtil.mCopyAction != null) {
                                // The copy (its detail too) gets a new action ID and is inserted at
                                // the selected position, pushing the selected action down one.
                                // Only the copy's sortNum is set here.
                                ActionBean bean = new Gson().fromJson(new Gson().toJson(DataUtil.mCopyAction), ActionBean.class);
                                bean.setActionID(TimeUtils.createActionID());
                                bean.setSortNum(oldPosition);
                                mList.add(oldPosition, bean);
                                notifyDataSetChanged();
                            } else {
                                ToastUtil.warning("请先复制一个动作！");
                            }
                            break;
                        case 5://禁用/启用动作
                            // The new state shows on the next redraw through the checkbox images
                            // and the menu label.
                            actionBean.setEnable(!actionBean.isEnable());
                            notifyDataSetChanged();
                            break;
                        case 6://删除动作
                            // Removes by object rather than by the menu's index, so the first
                            // entry equal to this bean is the one removed.
                            mList.remove(actionBean);
                            notifyDataSetChanged();
                            break;
                    }
                }
            },true);
    }

    //把旧位置的动作移到新位置
    private List<ActionBean> swapList(List<ActionBean> list, int oldPosition, int newPosition) {
        LogUtil.d("ActionAdapter88", "fromPositon:" + oldPosition+":"+newPosition);
        // The action at oldPosition ends at newPosition and every action is renumbered to its
        // index+1. Example: moving index 0 to 2 of A,B,C,D gives B1,C2,A3,D4. A position outside
        // 0..size-1 throws before the list is touched.
        List<ActionBean> newList = new ArrayList<>(list);
        ActionBean actionBean = newList.remove(oldPosition);
        newList.add(newPosition, actionBean);
        for (int i = 0; i < newList.size(); i++) {
            newList.get(i).setSortNum(i+1);
        }
        LogUtil.d("ActionAdapter88", new Gson().toJson(newList));
        // The original list object is cleared and refilled rather than replaced, so every holder
        // of it, including the code that built the adapter, sees the new order.
        list.clear();
        list.addAll(newList);
        return list;
    }

}
