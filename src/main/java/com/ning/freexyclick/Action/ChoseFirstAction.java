/*
 * Shows a bottom dialog from which the user picks the next action to add, grouped into four tabs:
 * basic (1), logic (2), app (3) and other (4). showActionDialog builds the dialog, a fixed list of
 * action enums and one radio listener per tab. setPosition rebuilds mFilterList for the chosen tab
 * and puts it in the grid, and the search watcher filters that same list. The app tab lists
 * installed apps loaded on a background thread by appActionList and posted back through a Handler.
 * Tapping an item dismisses the dialog and passes the item, with the caller's listener, to
 * ParamUtils.
 */
package com.ning.freexyclick.Action;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Bean.AppBean;
import com.ning.freexyclick.Bean.ItemBean;
import com.ning.freexyclick.R;
import com.ning.freexyclick.Util.ApplicationInfoUtil;
import com.ning.freexyclick.Util.ClickUtils;
import com.ning.freexyclick.Util.Constants;
import com.ning.freexyclick.Util.EditDialogUtil;
import com.ning.freexyclick.Util.LayoutDialogUtil;
import com.ning.freexyclick.inteface.OnActionResultListener;

import java.util.ArrayList;
import java.util.List;

public class ChoseFirstAction {
    /**
     * Eager singleton, so every dialog it shows shares the fields below; each showActionDialog
     * call replaces the dialog, its views and the listener.
     */
    private static final ChoseFirstAction ourInstance = new ChoseFirstAction();
    private static final String TAG = "ChoseFirstAction";
    private int mChoseActionPosition;//选择的哪种类型的action：1基础2逻辑3app4其他
    private Dialog mDailog;
    /**
     * Filled by the loader thread and never cleared in this class, so later dialogs reuse it
     * without loading again.
     */
    private ArrayList<AppBean> mAllApp;//所有的app
    private EditText mEditeSeach;
    private ActionGridView mAdapter;
    private GridView mGridView;
    /**
     * Latest search text; written and read only by the search watcher.
     */
    private String mSearchName = "";
    /**
     * Current tab's items before search filtering; setPosition and the load handler replace it,
     * and the search watcher reads it.
     */
    private List<ItemBean> mFilterList;
    private Handler mHandler;
    /**
     * Caller's listener, given to ParamUtils when an item is tapped; it is not notified on cancel.
     */
    private OnActionResultListener mOnActionResultListener;
    private LinearLayout mSearchLayout;
    public static ChoseFirstAction getInstance() {
        return ourInstance;
    }

    private ChoseFirstAction() {
    }

    /**
     * 显示选择动作的对话框
     * @param onActionResultListener
     */
    public void showActionDialog(OnActionResultListener onActionResultListener) {
        // The dialog is built on MyApp's context; setCancelable(false) leaves the cancel row and
        // an item tap as the ways this class closes it.
        mDailog = LayoutDialogUtil.createBottomDailogMatch(MyApp.getContext(), R.layout.clickbg_action);
        mDailog.setCancelable(false);
        mSearchLayout = mDailog.findViewById(R.id.id_search_layout);
        mEditeSeach = mDailog.findViewById(R.id.id_search_edit);
        // Each dialog has a new EditText, so each gets exactly one watcher.
        setEdit();//根据搜索关键字，设置适配器
        RadioButton radioNormal = mDailog.findViewById(R.id.radio_normal);//基础操作
        RadioButton radioApp = mDailog.findViewById(R.id.radio_app);//app操作
        RadioButton radioLogic = mDailog.findViewById(R.id.radio_logic);//逻辑控制
        RadioButton radioOther = mDailog.findViewById(R.id.radio_other);//其他
        TextView empty=mDailog.findViewById(R.id.id_empty);
        RelativeLayout menuCancelLayout=mDailog.findViewById(R.id.menu_cancel);
        mGridView =  mDailog.findViewById(R.id.id_gridview);
        // Tab codes compared with ActionEnum.getActionGroup in setPosition; the same values are
        // repeated there, in the grid adapter and in the load handler.
        int normal = 1;//基础
        int app = 3;//app
        int logic = 2;//逻辑
        int other = 4;//其他
        // Enums for the basic, logic and other tabs in display order; setPosition keeps those
        // whose group equals the tab code, in this order. The app tab never reads this list and
        // shows installed apps instead.
        List<Constants.ActionEnum> actionEnumList=new ArrayList<>();
        this.mOnActionResultListener=onActionResultListener;
        actionEnumList.add(Constants.ActionEnum.CLICK);
        actionEnumList.add(Constants.ActionEnum.S_LEFT);
        actionEnumList.add(Constants.ActionEnum.S_RIGHT);
        actionEnumList.add(Constants.ActionEnum.S_UP);
        actionEnumList.add(Constants.ActionEnum.S_DOWN);
        actionEnumList.add(Constants.ActionEnum.SWIPE);
        actionEnumList.add(Constants.ActionEnum.IMG);
        actionEnumList.add(Constants.ActionEnum.TEXT_CLICK);
        actionEnumList.add(Constants.ActionEnum.TEXT_INPUT);
        actionEnumList.add(Constants.ActionEnum.BACK);
        actionEnumList.add(Constants.ActionEnum.HOME);
        actionEnumList.add(Constants.ActionEnum.RECENT);
        actionEnumList.add(Constants.ActionEnum.DELAY);
        actionEnumList.add(Constants.ActionEnum.SHORTCUT);
        actionEnumList.add(Constants.ActionEnum.Lock);
        actionEnumList.add(Constants.ActionEnum.SYSTEM_WIFI);
        actionEnumList.add(Constants.ActionEnum.SYSTEM_FLY);
        actionEnumList.add(Constants.ActionEnum.SYSTEM_NOTIC);
        actionEnumList.add(Constants.ActionEnum.SYSTEM_LIGHT);
        actionEnumList.add(Constants.ActionEnum.SYSTEM_BLUETOOTH);
        actionEnumList.add(Constants.ActionEnum.SYSTEM_NFC);
        actionEnumList.add(Constants.ActionEnum.SYSTEM_GPS);
        actionEnumList.add(Constants.ActionEnum.SYSTEM_GPRS);
        actionEnumList.add(Constants.ActionEnum.SYSTEM_VOLUME);
        actionEnumList.add(Constants.ActionEnum.SYSTEM_SCREEN);
        actionEnumList.add(Constants.ActionEnum.GOTO_SETTING);
        actionEnumList.add(Constants.ActionEnum.GOTO_AS);
        actionEnumList.add(Constants.ActionEnum.OTHER_VOICE);
        actionEnumList.add(Constants.ActionEnum.OTHER_VIRIABLE);
        actionEnumList.add(Constants.ActionEnum.OTHER_WX_SAO);
        actionEnumList.add(Constants.ActionEnum.OTHER_ZFB_SAO);
        actionEnumList.add(Constants.ActionEnum.OTHER_ZFB_SHOU);
        actionEnumList.add(Constants.ActionEnum.OTHER_ZFB_FU);
        actionEnumList.add(Constants.ActionEnum.OTHER_ZXING);
        actionEnumList.add(Constants.ActionEnum.OTHER_QQ_TALK);
        actionEnumList.add(Constants.ActionEnum.OTHER_OPEN_WEB);
        actionEnumList.add(Constants.ActionEnum.OTHER_CALL);
        actionEnumList.add(Constants.ActionEnum.APP);
        actionEnumList.add(Constants.ActionEnum.AUTO);
        actionEnumList.add(Constants.ActionEnum.STOP_AUTO);
        actionEnumList.add(Constants.ActionEnum.PAUSE_AUTO);
        actionEnumList.add(Constants.ActionEnum.REUSME_AUTO);
        actionEnumList.add(Constants.ActionEnum.RANDOM);
        actionEnumList.add(Constants.ActionEnum.FOR);
        actionEnumList.add(Constants.ActionEnum.GOTO);
        actionEnumList.add(Constants.ActionEnum.IF_BIGGER);
        actionEnumList.add(Constants.ActionEnum.IF_HAS_TEXT);
        actionEnumList.add(Constants.ActionEnum.IF_IMG);
        actionEnumList.add(Constants.ActionEnum.IF_COLOR);
        actionEnumList.add(Constants.ActionEnum.IF_WAIT_TEXT);
        actionEnumList.add(Constants.ActionEnum.IF_WAIT_ID);
        actionEnumList.add(Constants.ActionEnum.IF_HAS_ID);
        // One listener per tab button, each bound to its tab code and to the same enum list, empty
        // view and caller listener.
        setCheck(radioNormal,normal,actionEnumList,empty,onActionResultListener);
        setCheck(radioLogic,logic,actionEnumList,empty,onActionResultListener);
        setCheck(radioApp,app,actionEnumList,empty,onActionResultListener);
        setCheck(radioOther,other,actionEnumList,empty,onActionResultListener);
        //默认显示基础操作
        setPosition(normal,empty,actionEnumList,onActionResultListener);
        menuCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dismisses without notifying mOnActionResultListener, then calls showMenu(true)
                // on the app instance.
                mDailog.dismiss();
                MyApp.getInstance().showMenu(true);
            }
        });
    }

    /**
     * 设置选中
     */
    private void setCheck(RadioButton radioButton, int position, List<Constants.ActionEnum> actionEnumList, TextView empty, OnActionResultListener onActionResultListener){
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a change to checked reloads the grid; unchecking is ignored.
                if(b) {
                    setPosition(position,empty,actionEnumList,onActionResultListener);
                }
            }
        });
    }

    /**
     * 设置对应的点击data
     */
    private void setPosition(int position, TextView empty, List<Constants.ActionEnum> actionEnumList, OnActionResultListener onActionResultListener) {
        // Recorded so the load handler can tell whether the app tab is still selected when the app
        // list arrives.
        mChoseActionPosition=position;
        // A new list on each call; search text still in the box is not applied to it until the
        // text changes again.
        mFilterList=new ArrayList<>();
        int normal = 1;//基础
        int app = 3;//app
        int logic = 2;//逻辑
        int other = 4;//其他
        // Basic and other, and logic in the next branch, filter the enum list by group and hide
        // the search bar; for example, tab 2 keeps each enum whose getActionGroup() is 2. Only the
        // app tab shows the search bar.
        if(position==normal||position==other){
            mSearchLayout.setVisibility(View.GONE);
            empty.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            for(Constants.ActionEnum actionEnum:actionEnumList) {
                if(actionEnum.getActionGroup()==position){
                    mFilterList.add(new ItemBean(actionEnum.getActionGroup(),actionEnum.getActionType(),actionEnum.getActionName(),actionEnum.isAs(),actionEnum.isVip(),actionEnum.getActionImg(),actionEnum.getActionDetail(),null));
                }
            }
            mAdapter=new ActionGridView(mFilterList);
            mGridView.setAdapter(mAdapter);
        }else if(position==logic){
            mSearchLayout.setVisibility(View.GONE);
            empty.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            for(Constants.ActionEnum actionEnum:actionEnumList) {
                if(actionEnum.getActionGroup()==position){
                    mFilterList.add(new ItemBean(actionEnum.getActionGroup(),actionEnum.getActionType(),actionEnum.getActionName(),actionEnum.isAs(),actionEnum.isVip(),actionEnum.getActionImg(),actionEnum.getActionDetail(),null));
                }
            }
            mAdapter=new ActionGridView(mFilterList);
            mGridView.setAdapter(mAdapter);
        }else if(position==app){
            //点击了app那一栏 显示app列表
            if(mAllApp==null){
                // Before the first load finishes, the empty view stands in for the grid, the
                // search bar is left as it was and mFilterList stays empty until the handler
                // rebuilds it.
                empty.setVisibility(View.VISIBLE);
                mGridView.setVisibility(View.GONE);
                appActionList(mFilterList,mGridView,empty,onActionResultListener);
            }else{
                mSearchLayout.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
                for(AppBean appBean:mAllApp){
                    // App items use group 3 and type "a_app", image id 0, the package name as
                    // detail and the app icon as drawable; the grid adapter checks the group to
                    // show that icon.
                    mFilterList.add(new ItemBean(app,"a_app",appBean.getAppName(),false,false,0,appBean.getPackageName(),appBean.getAppIcon()));
                }
                mAdapter=new ActionGridView(mFilterList);
                mGridView.setAdapter(mAdapter);
            }

        }
    }

    /**
     * 监听搜索
     */
    private void setEdit() {
        // Re-filters on every keystroke, always starting from the unfiltered mFilterList rather
        // than from the previous result.
        mEditeSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mSearchName=charSequence.toString();
                if (TextUtils.isEmpty(mSearchName)) {
                    // An empty box restores the unfiltered tab list, but only once an adapter has
                    // been set.
                    if(mAdapter!=null) {
                        mAdapter = new ActionGridView(mFilterList);
                        mGridView.setAdapter(mAdapter);
                    }
                } else {
                    List<ItemBean> filterList=new ArrayList<>();
                    // With an empty or null current list the grid is left as it is.
                    if(mFilterList!=null&&mFilterList.size()>0) {
                        for (ItemBean appAction : mFilterList) {
                            // Case-sensitive substring match on the name within the current tab
                            // only: with Camera, Calendar and Clock, "Ca" keeps Camera and
                            // Calendar, while "ca" keeps none.
                            if (appAction.getActionName().contains(mSearchName)) {
                                filterList.add(appAction);
                            }
                        }
                        //重新设置数据
                        mAdapter = new ActionGridView(filterList);
                        mGridView.setAdapter(mAdapter);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Grid adapter over a list of ItemBean; getView reads rows straight from that list by
     * position.
     */
    private class ActionGridView extends BaseAdapter {
        private List<ItemBean> mlist;

        public ActionGridView(List<ItemBean> list) {
            this.mlist = list;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(MyApp.getContext(), R.layout.item_chose_action, null);
            RelativeLayout filterLayout = view.findViewById(R.id.id_img_layout);
            ImageView filterImg = view.findViewById(R.id.id_img);
            ImageView fIcon = view.findViewById(R.id.id_icon);
            TextView fName = view.findViewById(R.id.id_name);
            ItemBean item = mlist.get(position);
            int app = 3;//app
            // Group 3 rows show the app icon drawable in fIcon; other rows hide it and load the
            // resource id from getActionImg into the framed image.
            if(item.getActionGroup()==app){
                filterLayout.setVisibility(View.GONE);
                fIcon.setVisibility(View.VISIBLE);
                Glide.with(MyApp.getContext()).load(item.getDrawable()).into(fIcon);
            }else{
                filterLayout.setVisibility(View.VISIBLE);
                fIcon.setVisibility(View.GONE);
                Glide.with(MyApp.getContext()).load(Integer.valueOf(item.getActionImg())).into(filterImg);
            }
            fName.setText(item.getActionName());
            // A long press shows the item's detail in a confirm dialog whose callback does
            // nothing; for app rows that detail is the package name.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    EditDialogUtil.getInstance().sureDialog(MyApp.getContext(), "动作说明", item.getActionDetail(), 0, new EditDialogUtil.setOnSureListener() {
                        @Override
                        public void sureClick(boolean isSure) {

                        }
                    },true);
                    return true;
                }
            });
            // A tap vibrates, closes the dialog and passes the tapped item and the stored listener
            // to ParamUtils.getParam.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    mDailog.dismiss();
                    ParamUtils.getInstance().getParam(item,mOnActionResultListener);
                }
            });
            return view;
        }
    }

    /**
     * Starts the installed-app load off the UI thread and returns at once; the result reaches the
     * grid through a message handled on mHandler.
     */
    private void appActionList(List<ItemBean> filterList, GridView gridView, TextView empty, OnActionResultListener onActionResultListener) {
        // The no-argument Handler binds to the Looper of the thread that calls this, so
        // handleMessage runs on that thread, the same one that built the views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 5253://app列表加载完成
                        // If another tab was chosen while loading, the list is still kept in
                        // mAllApp but the grid is not replaced.
                        if(mChoseActionPosition==3) {
                            try {
                                mSearchLayout.setVisibility(View.VISIBLE);
                                empty.setVisibility(View.GONE);
                                gridView.setVisibility(View.VISIBLE);
                                // A fresh current list, which is also what the search watcher
                                // filters; a second load that finishes later rebuilds it again.
                                mFilterList=new ArrayList<>();
                                for(AppBean appBean:mAllApp){
                                    mFilterList.add(new ItemBean(3,"a_app",appBean.getAppName(),false,false,0,appBean.getPackageName(),appBean.getAppIcon()));
                                }
                                gridView.setAdapter(new ActionGridView(mFilterList));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                // mAllApp stays null until the list is loaded, so a visit meanwhile loads again.
                // The list is assigned before the message is sent; sending it makes the result
                // visible to the UI thread.
                mAllApp= ApplicationInfoUtil.getAllApp(MyApp.getContext());
                // 5253 is the code handleMessage matches. mHandler is read at send time, so if a
                // later load has already replaced it, both results go to the newest handler.
                mHandler.sendEmptyMessage(5253);
            }
        }.start();
    }
}
