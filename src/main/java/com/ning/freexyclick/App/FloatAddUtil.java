/*
 * Builds and runs the single floating panel used to edit a script. show copies the script's
 * actions into mActionBeanList and binds them to a list view. The add and record buttons append to
 * that list through callbacks from ChoseFirstAction and RecordActionUtils. save writes the list
 * back into an AutoBean, stores it through AutoBeanSqlUtil and posts ShowAutoListBean on EventBus.
 * All state lives in the singleton, so only one script is edited at a time, and close resets it.
 */
package com.ning.freexyclick.App;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Action.ChoseFirstAction;
import com.ning.freexyclick.Action.RecordActionUtils;
import com.ning.freexyclick.Adapter.ActionAdapter;
import com.ning.freexyclick.Bean.SQL.ActionBean;
import com.ning.freexyclick.Bean.SQL.AutoBean;
import com.ning.freexyclick.Bean.SQL.AutoBeanSqlUtil;
import com.ning.freexyclick.Bean.ShowAutoListBean;
import com.ning.freexyclick.R;
import com.ning.freexyclick.Util.ClickUtils;
import com.ning.freexyclick.Util.EditDialogUtil;
import com.ning.freexyclick.Util.TimeUtils;
import com.ning.freexyclick.inteface.OnActionResultListener;
import com.ning.freexyclick.inteface.OnRecordResultListener;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.MoveType;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑脚本的悬浮面板（tag：floataddlayout）：动作列表、添加、录制、保存、关闭
 */
public class FloatAddUtil {
    /**
     * Key of the floating window; isShowing, show and close all find or destroy the panel through
     * it.
     */
    private static final String TAG = "floataddlayout";
    private static final FloatAddUtil ourInstance = new FloatAddUtil();

    private AutoBean mAutoBean;//正在编辑的脚本，新建时为null
    /**
     * Working list shown by mActionAdapter. It is edited in place and copied into the AutoBean
     * only on save.
     */
    private List<ActionBean> mActionBeanList;
    private ActionAdapter mActionAdapter;
    private ListView mListView;

    public static FloatAddUtil getInstance() {
        return ourInstance;
    }

    private FloatAddUtil() {
    }

    /**
     * 面板已打开（添加动作、选点时会暂时隐藏，仍算打开）
     */
    public static boolean isShowing() {
        return FloatWindow.get(TAG) != null;
    }

    /**
     * @param autoBean null：新建脚本；否则编辑该脚本动作的副本，保存后才写回
     */
    public void show(AutoBean autoBean) {
        // Without the overlay permission the method returns before changing any state, so an
        // earlier panel stays as it was.
        if (!YYPerUtils.hasOp()) {
            ToastUtil.warning("请先打开悬浮球权限！");
            YYPerUtils.openOp();
            return;
        }
        mAutoBean = autoBean;
        mActionBeanList = new ArrayList<>();
        if (autoBean != null && autoBean.getAction_list() != null) {
            Gson gson = new Gson();
            // Serializing to JSON and back yields new ActionBean objects, so edits never touch the
            // script's own list until save. The copy is then put in sortNum order.
            mActionBeanList = gson.fromJson(gson.toJson(autoBean.getAction_list()), new TypeToken<List<ActionBean>>() {
            }.getType());
            MyApp.getInstance().sortList(mActionBeanList);
        }
        if (isShowing()) {
            // Destroying an existing panel first keeps a single window under this tag.
            FloatWindow.destroy(TAG);
        }
        View view = View.inflate(MyApp.getContext(), R.layout.layout_float_add, null);
        TextView title = view.findViewById(R.id.id_title);
        mListView = view.findViewById(R.id.id_listview);
        title.setText(autoBean == null ? "新建脚本" : autoBean.getAutoName());
        mActionAdapter = new ActionAdapter(MyApp.getContext(), mActionBeanList);
        mListView.setAdapter(mActionAdapter);
        FloatWindow
                .with(MyApp.getContext())
                .setView(view)
                .setTag(TAG)
                .setWidth(MyApp.mWidth * 4 / 5)
                .setHeight(MyApp.mHeight / 2)
                .setMoveType(MoveType.inactive)
                .setDesktopShow(true)
                .setMoveStyle(500, new AccelerateInterpolator())
                .build();
        ShowFloatUtil.showMenu(true);

        view.findViewById(R.id.id_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.onlyVibrate(MyApp.getContext());
                // The panel hides while the action chooser is open. The callback shows it again
                // whether or not an action was chosen.
                ShowFloatUtil.showMenu(false);
                ChoseFirstAction.getInstance().showActionDialog(new OnActionResultListener() {
                    @Override
                    public void result(boolean flag, ActionBean actionBean) {
                        MyApp.getInstance().showMenu(true);
                        if (flag && actionBean != null) {
                            // New actions go to the end, numbered size + 1: with 3 actions, the
                            // new one gets 4.
                            actionBean.setSortNum(mActionBeanList.size() + 1);
                            mActionBeanList.add(actionBean);
                            refresh();
                        }
                    }
                });
            }
        });
        view.findViewById(R.id.id_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.onlyVibrate(MyApp.getContext());
                RecordActionUtils.getInstance().start(new OnRecordResultListener() {
                    @Override
                    public void result(boolean flag, List<ActionBean> actionBeanList) {
                        MyApp.getInstance().showMenu(true);
                        if (flag && actionBeanList != null) {
                            for (ActionBean actionBean : actionBeanList) {
                                // Recorded actions are numbered one by one as they are appended,
                                // so they keep the recording order after the existing actions.
                                actionBean.setSortNum(mActionBeanList.size() + 1);
                                mActionBeanList.add(actionBean);
                            }
                            refresh();
                        }
                    }
                });
            }
        });
        view.findViewById(R.id.id_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        view.findViewById(R.id.id_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    private void refresh() {
        mActionAdapter.notifyDataSetChanged();
        // Scrolls to the newest action. This is only called after appending, so the list is never
        // empty here.
        mListView.setSelection(mActionBeanList.size() - 1);
    }

    private void save() {
        // An empty script cannot be saved.
        if (mActionBeanList.size() == 0) {
            ToastUtil.warning("请先添加动作！");
            return;
        }
        String name = mAutoBean == null ? "" : mAutoBean.getAutoName();
        // A new script starts with an empty name and a repeat count of 1; an existing one starts
        // with its current values.
        int repeat = mAutoBean == null ? 1 : mAutoBean.getRepeatNum();
        EditDialogUtil.getInstance().saveAuto(MyApp.getContext(), name, repeat, new EditDialogUtil.EditMethodAuto() {
            @Override
            public void edit(String content, int feq) {
                if (TextUtils.isEmpty(content)) {//取消
                    return;
                }
                AutoBean autoBean = mAutoBean;
                // Only a new script gets an ID, a creation time, the enabled state and the screen
                // size it was made on; an edited script keeps the values it has.
                if (autoBean == null) {
                    autoBean = new AutoBean();
                    autoBean.setAutoID(TimeUtils.createAutoID());
                    autoBean.setCreateTime(TimeUtils.getCurrentTime());
                    autoBean.setIsEnable(true);
                    autoBean.setPhoneWidth(MyApp.mWidth);
                    autoBean.setPhoneHeight(MyApp.mHeight);
                }
                autoBean.setAutoName(content);
                autoBean.setRepeatNum(feq);
                //按列表顺序重新编号
                for (int i = 0; i < mActionBeanList.size(); i++) {
                    mActionBeanList.get(i).setSortNum(i + 1);
                    // Each action is also bound to the script's ID, which a new script has only
                    // from this point.
                    mActionBeanList.get(i).setAutoID(autoBean.getAutoID());
                }
                autoBean.setAction_list(new ArrayList<>(mActionBeanList));
                AutoBeanSqlUtil.getInstance().add(autoBean);
                // Tells subscribers to refresh the script list after the write.
                EventBus.getDefault().post(new ShowAutoListBean(true));
                ToastUtil.success("保存成功");
                close();
            }
        });
    }

    private void close() {
        FloatWindow.destroy(TAG);
        // Clears the state so the next show starts fresh.
        mAutoBean = null;
        mActionBeanList = new ArrayList<>();
    }
}
