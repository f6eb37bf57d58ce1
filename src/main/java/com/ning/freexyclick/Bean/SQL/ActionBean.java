/*
 * Mutable record of one step in a script, made of getters and setters over its fields plus a copy
 * method. Instances are filled in through setters rather than a constructor, so every field keeps
 * its Java default (null, 0 or false) until it is set.
 */
package com.ning.freexyclick.Bean.SQL;

/**
 * 脚本中的一个动作，以Gson存在AUTO_BEAN.ACTION_LIST中
 */
public class ActionBean implements Cloneable {
    private String actionID;
    private String actionName;
    private String actionType;
    private int delay;
    private int sortNum;
    private String createTime;
    private String autoID;
    /**
     * Starts false, so an action built without setEnable(true) is disabled.
     */
    private boolean enable;
    private String remark;
    private String other;
    /**
     * Held by reference, so copies made by clone() share this same object.
     */
    private DetailBean detailBean;

    public String getActionID() {
        return actionID;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public DetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(DetailBean detailBean) {
        this.detailBean = detailBean;
    }

    @Override
    public ActionBean clone() {
        try {
            return (ActionBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached in practice: the class implements Cloneable, so super.clone() does
            // not throw.
            throw new AssertionError(e);
        }
    }
}
