/*
 * Holds the values that set up one item: a group number and an image number as ints, a type, name
 * and detail as strings, two boolean flags and a Drawable. The constructor fills every field at
 * once. Each field then has a plain getter and setter, so any value can still be changed after the
 * item is built.
 */
package com.ning.freexyclick.Bean;

import android.graphics.drawable.Drawable;

/**
 * 自定义的一个bean对象，用于初始化一个Item，包含了该Item的相应需要的参数
 */
public class ItemBean {

    private int actionGroup;
    private String actionType;
    private String actionName;
    private boolean isAs;
    private boolean isVip;
    /**
     * The image is stored here as an int, while a Drawable object is kept separately in mDrawable;
     * the two are independent and neither is derived from the other.
     */
    private int actionImg;
    private String actionDetail;
    /**
     * Only a reference to the Drawable is stored, so getDrawable returns the same object that was
     * passed in, or null if null was given.
     */
    private Drawable mDrawable;

    public ItemBean(int actionGroup, String actionType, String actionName, boolean isAs, boolean isVip, int actionImg, String actionDetail,Drawable mDrawable) {
        this.actionGroup = actionGroup;
        this.actionType = actionType;
        this.actionName = actionName;
        this.isAs = isAs;
        this.isVip = isVip;
        this.actionImg = actionImg;
        this.actionDetail = actionDetail;
        this.mDrawable = mDrawable;
    }

    public int getActionGroup() {
        return actionGroup;
    }

    public void setActionGroup(int actionGroup) {
        this.actionGroup = actionGroup;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getActionImg() {
        return actionImg;
    }

    public void setActionImg(int actionImg) {
        this.actionImg = actionImg;
    }

    public String getActionDetail() {
        return actionDetail;
    }

    public void setActionDetail(String actionDetail) {
        this.actionDetail = actionDetail;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }
}
