/*
 * Callback reporting whether an operation succeeded, together with the resulting list of actions.
 */
package com.ning.freexyclick.inteface;

import com.ning.freexyclick.Bean.SQL.ActionBean;

import java.util.List;

public interface OnRecordResultListener {
    void result(boolean flag, List<ActionBean> actionBeanList);
}
