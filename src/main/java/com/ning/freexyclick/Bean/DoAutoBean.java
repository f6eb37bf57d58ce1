/*
 * Immutable message that carries a type code, a script and a count together; the constructor fixes
 * all three and they are only read afterwards.
 */
package com.ning.freexyclick.Bean;

import com.ning.freexyclick.Bean.SQL.AutoBean;

/**
 * EventBus消息：执行脚本（type 101）
 */
public class DoAutoBean {
    private int type;
    private AutoBean autoBean;
    private int num;

    public DoAutoBean(int type, AutoBean autoBean, int num) {
        this.type = type;
        this.autoBean = autoBean;
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public AutoBean getAutoBean() {
        return autoBean;
    }

    public int getNum() {
        return num;
    }
}
