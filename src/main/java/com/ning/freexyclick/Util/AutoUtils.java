package com.ning.freexyclick.Util;

import com.ning.freexyclick.Bean.NewBean.FindDataResBean;
import com.ning.freexyclick.Bean.SQL.AutoBeanSqlUtil;
import com.ning.freexyclick.Bean.ShowAutoListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AutoUtils {
    private static final AutoUtils ourInstance = new AutoUtils();

    public static AutoUtils getInstance() {
        return ourInstance;
    }

    private AutoUtils() {
    }

    /**
     * 下载云端脚本
     */
    public void downAutoData(String key, String type) {

        // Only the first entry of the result is saved. A null or empty list does nothing.
        HttpUtilNew.getInstance().downAutoFile(key, type, new HttpUtilNew.OnShareDataListener() {
            @Override
            public void result(List<FindDataResBean.BodyBean.DataBean.BacklistBean> backlist) {
                if (null != backlist && backlist.size() > 0) {
                    try {
                        String autoBeanJson = backlist.get(0).getFile_context();
                        AutoBeanSqlUtil.getInstance().saveListJson(autoBeanJson);
                        // The event is posted only after the save returns, so listeners read the
                        // new data. If the save throws, no event is sent.
                        EventBus.getDefault().post(new ShowAutoListBean(true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
