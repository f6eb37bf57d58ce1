/*
 * Shows the saved AutoBean records in a ListView, or an empty-state layout when none exist.
 * showListView reloads everything from AutoBeanSqlUtil.searchAll() and builds a fresh AutoAdapter;
 * it runs on each onResume and on each ShowAutoListBean event delivered on the main thread. The
 * EventBus registration made in onCreateView is undone in onDestroyView, so events reach the
 * fragment only while its views exist. The title bar's back button calls MyApp.addAction() if
 * YYPerUtils.hasOp() is true, and otherwise shows a warning and calls openOp(); its menu button
 * opens settings.
 */
package com.ning.freexyclick.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Adapter.AutoAdapter;
import com.ning.freexyclick.Bean.SQL.AutoBean;
import com.ning.freexyclick.Bean.SQL.AutoBeanSqlUtil;
import com.ning.freexyclick.Bean.ShowAutoListBean;
import com.ning.freexyclick.R;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class AutoFragment extends Fragment {
    private Context mContext;
    TitleBarView mIdTitleBar;
    LinearLayout mIdEmpty;
    ListView mIdListview;
    private AutoAdapter mAutoAdapter;

    public AutoFragment() {
    }

    public AutoFragment(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto, null);
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdListview = view.findViewById(R.id.id_listview);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                if (YYPerUtils.hasOp()) {
                    MyApp.getInstance().addAction();
                } else {
                    ToastUtil.warning("请先打开悬浮球权限！");
                    YYPerUtils.openOp();
                }
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                MyApp.getInstance().gotoSetting();
            }
        });
        // Registering here pairs with the unregister in onDestroyView; EventBus rejects a second
        // register of the same subscriber, so each view creation must be matched by a destroy.
        EventBus.getDefault().register(this);
        return view;
    }

    /** 脚本保存或恢复后刷新列表 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAutoListBean(ShowAutoListBean bean) {
        showListView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    private void showListView() {
        List<AutoBean> list = AutoBeanSqlUtil.getInstance().searchAll();
        if (list.size() == 0) {//空页面
            mIdEmpty.setVisibility(View.VISIBLE);
            // Clearing the adapter removes rows left over from an earlier non-empty load.
            mIdListview.setAdapter(null);
        } else {//显示列表
            mIdEmpty.setVisibility(View.GONE);
            // A new adapter is built on every refresh instead of updating the old one, so the
            // ListView shows the result of the latest query.
            mAutoAdapter = new AutoAdapter(list, "", 0);
            mIdListview.setAdapter(mAutoAdapter);
        }
    }
}
