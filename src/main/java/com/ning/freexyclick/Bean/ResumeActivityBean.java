/*
 * Wraps the single boolean judgeSetting, set at construction and readable or changeable later
 * through its getter and setter.
 */
package com.ning.freexyclick.Bean;

public class ResumeActivityBean {

    private boolean judgeSetting;

    public ResumeActivityBean(boolean judgeSetting) {
        this.judgeSetting = judgeSetting;
    }

    public boolean isJudgeSetting() {
        return judgeSetting;
    }

    public void setJudgeSetting(boolean judgeSetting) {
        this.judgeSetting = judgeSetting;
    }
}
