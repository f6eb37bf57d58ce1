/*
 * Immutable event holding one flag, set in the constructor and read through isShow().
 */
package com.ning.freexyclick.Bean;

/**
 * EventBus消息：脚本列表需要刷新
 */
public class ShowAutoListBean {
    private boolean show;

    public ShowAutoListBean(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
