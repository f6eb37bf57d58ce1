/*
 * Callback reporting whether an operation succeeded, together with the resulting action.
 */
package com.ning.freexyclick.inteface;

import com.ning.freexyclick.Bean.SQL.ActionBean;

public interface OnActionResultListener {
    void result(boolean flag, ActionBean actionBean);
}
