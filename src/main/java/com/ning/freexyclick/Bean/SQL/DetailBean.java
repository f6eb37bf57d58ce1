/*
 * Holds the stored settings of one entry that belongs to an autoID and carries its own actionID
 * and sortNum, together with a type string, coordinates, timing and text values, nested ActionBean
 * and IfBean objects, lists and variable fields. It has no logic of its own: each setter assigns
 * its argument to the matching field, and each getter returns that field unchanged. Lists, the
 * Rect and nested beans are therefore shared by reference between whoever sets them and whoever
 * reads them. Until set, int fields read 0, floatValue reads 0.0 and object fields read null, so
 * readers must allow for both.
 */
package com.ning.freexyclick.Bean.SQL;

import android.graphics.Rect;

import com.ning.freexyclick.Bean.IfBean;
import com.ning.freexyclick.Bean.IfBeanColor;
import com.ning.freexyclick.Bean.IfBeanLocation;
import com.ning.freexyclick.Bean.TextUserName;
import com.xiaoyi.intentsdklibrary.Bean.ViewBean;

import java.util.List;

/**
 * Plain mutable holder with only a default constructor, so a new instance starts with every field
 * at its Java default and is filled through setters.
 */
public class DetailBean {
    private String autoID;//所属autoID
    private String actionID;
    private int sortNum;//排序
    private String type;//类型定义
    /**
     * pointX0/pointY0 and pointX1/pointY1 are two independent coordinate pairs; nothing here
     * relates them to each other or to offsetX/offsetY.
     */
    private int pointX0;
    private int pointY0;
    private int pointX1;
    private int pointY1;
    /**
     * The spelling druation is repeated in getDruation and setDruation, so renaming it means
     * changing the field, both accessors and their callers together.
     */
    private int druation;
    private String text;
    private String msg;
    private String speak;
    private int offsetX;//偏移量x
    private int offsetY;//偏移量y
    private String imgString;
    private String title;//标记
    private String packName;//包名
    private List<String> mStringList;
    private String unit;//时间单位
    private String activityName;//页面
    private int repeat;//重复次数
    /**
     * MinNum and MaxNum are stored exactly as given with no comparison between them; code that
     * needs MinNum not above MaxNum must check that itself.
     */
    private int MinNum;//下限
    private int MaxNum;//上限
    /**
     * mRect is a mutable android.graphics.Rect kept by reference, so editing the Rect passed to
     * setRect or returned by getRect also changes this bean.
     */
    private Rect mRect;
    private int value;
    private int gotoNum;
    private String sign;
    /**
     * mIFActionBean, mElseActionBean and doActonBean are three separate nested ActionBean slots,
     * each null until its own setter runs.
     */
    private ActionBean mIFActionBean;
    private ActionBean mElseActionBean;
    private IfBean mIfBean;
    private ActionBean doActonBean;
    /**
     * mBreakIfBean is kept apart from mIfBean, so setting one leaves the other untouched.
     */
    private IfBean mBreakIfBean;
    private String name;

    /**
     * The lists start as null rather than empty, so readers must check for null before iterating.
     */
    private List<IfBean> mLogicBeanList;
    private List<TextUserName> mTextUserList;
    private int picLike;//相似度
    /**
     * floatValue sits next to the int value field; the two are set independently and neither is
     * derived from the other.
     */
    private float floatValue;
    private ViewBean mViewBean;//控件
    private ViewBean mListLimitViewBean;//控件
    private List<ActionBean> mActionBeanList;//动作集合
    private IfBeanColor mIfBeanColor;
    private IfBeanLocation mIfBeanLocation;
    /**
     * startTime and endTime are plain strings; no parsing or ordering check happens in this class.
     */
    private String startTime;
    private String endTime;
    private String httpUrl;
    private String httpType;
    private String variableName;//变量名
    /**
     * The spelling bingVariableActionID is used unchanged in its getter and setter names.
     */
    private String bingVariableActionID;
    private String variableType;//类型

    public int getPointX0() {
        return pointX0;
    }

    public void setPointX0(int pointX0) {
        this.pointX0 = pointX0;
    }

    public int getPointY0() {
        return pointY0;
    }

    public void setPointY0(int pointY0) {
        this.pointY0 = pointY0;
    }

    public int getPointX1() {
        return pointX1;
    }

    public void setPointX1(int pointX1) {
        this.pointX1 = pointX1;
    }

    public int getPointY1() {
        return pointY1;
    }

    public void setPointY1(int pointY1) {
        this.pointY1 = pointY1;
    }

    /**
     * Returns the list held by the bean, not a copy, so adding or removing items through it
     * changes this bean's list.
     */
    public List<ActionBean> getActionBeanList() {
        return mActionBeanList;
    }

    public void setActionBeanList(List<ActionBean> mActionBeanList) {
        this.mActionBeanList = mActionBeanList;
    }

    public ViewBean getListLimitViewBean() {
        return mListLimitViewBean;
    }

    public void setListLimitViewBean(ViewBean mListLimitViewBean) {
        this.mListLimitViewBean = mListLimitViewBean;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public ViewBean getViewBean() {
        return mViewBean;
    }

    public void setViewBean(ViewBean mViewBean) {
        this.mViewBean = mViewBean;
    }

    public float getFloatValue() {
        return floatValue;
    }

    public void setFloatValue(float floatValue) {
        this.floatValue = floatValue;
    }

    public int getPicLike() {
        return picLike;
    }

    public void setPicLike(int picLike) {
        this.picLike = picLike;
    }

    public List<TextUserName> getTextUserList() {
        return mTextUserList;
    }

    public void setTextUserList(List<TextUserName> mTextUserList) {
        this.mTextUserList = mTextUserList;
    }

    public List<IfBean> getLogicBeanList() {
        return mLogicBeanList;
    }

    public void setLogicBeanList(List<IfBean> mLogicBeanList) {
        this.mLogicBeanList = mLogicBeanList;
    }

    /**
     * gotoNum comes back exactly as set, or 0 when no setter has run.
     */
    public int getGotoNum() {
        return gotoNum;
    }

    public void setGotoNum(int gotoNum) {
        this.gotoNum = gotoNum;
    }

    public String getBingVariableActionID() {
        return bingVariableActionID;
    }

    public void setBingVariableActionID(String bingVariableActionID) {
        this.bingVariableActionID = bingVariableActionID;
    }

    public String getVariableType() {
        return variableType;
    }

    public void setVariableType(String variableType) {
        this.variableType = variableType;
    }

    public String getVariableName() {
        return variableName;
    }

    public void setVariableName(String variableName) {
        this.variableName = variableName;
    }

    public String getHttpType() {
        return httpType;
    }

    public void setHttpType(String httpType) {
        this.httpType = httpType;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public IfBean getBreakIfBean() {
        return mBreakIfBean;
    }

    public void setBreakIfBean(IfBean mBreakIfBean) {
        this.mBreakIfBean = mBreakIfBean;
    }

    public IfBean getIfBean() {
        return mIfBean;
    }

    public void setIfBean(IfBean mIfBean) {
        this.mIfBean = mIfBean;
    }

    /**
     * The accessor names follow the field spelling doActonBean.
     */
    public ActionBean getDoActonBean() {
        return doActonBean;
    }

    public void setDoActonBean(ActionBean doActonBean) {
        this.doActonBean = doActonBean;
    }

    public IfBeanColor getIfBeanColor() {
        return mIfBeanColor;
    }

    public void setIfBeanColor(IfBeanColor mIfBeanColor) {
        this.mIfBeanColor = mIfBeanColor;
    }

    public IfBeanLocation getIfBeanLocation() {
        return mIfBeanLocation;
    }

    public void setIfBeanLocation(IfBeanLocation mIfBeanLocation) {
        this.mIfBeanLocation = mIfBeanLocation;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public ActionBean getIFActionBean() {
        return mIFActionBean;
    }

    public void setIFActionBean(ActionBean mIFActionBean) {
        this.mIFActionBean = mIFActionBean;
    }

    public ActionBean getElseActionBean() {
        return mElseActionBean;
    }

    public void setElseActionBean(ActionBean mElseActionBean) {
        this.mElseActionBean = mElseActionBean;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgString() {
        return imgString;
    }

    public void setImgString(String imgString) {
        this.imgString = imgString;
    }

    /**
     * value is an int with default 0, so an unset value cannot be told apart from an explicit 0.
     */
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getMaxNum() {
        return MaxNum;
    }

    /**
     * Assigns to the capitalised field MaxNum directly; the parameter name differs in case, so no
     * this prefix is needed.
     */
    public void setMaxNum(int maxNum) {
        MaxNum = maxNum;
    }

    public int getMinNum() {
        return MinNum;
    }

    public void setMinNum(int minNum) {
        MinNum = minNum;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    /**
     * Returns the same Rect instance that was passed to setRect, or null if none was set.
     */
    public Rect getRect() {
        return mRect;
    }

    public void setRect(Rect mRect) {
        this.mRect = mRect;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getSortNum() {
        return sortNum;
    }

    /**
     * Nothing in this class sorts by sortNum; it is stored and returned as given.
     */
    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getDruation() {
        return druation;
    }

    public void setDruation(int druation) {
        this.druation = druation;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getActionID() {
        return actionID;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSpeak() {
        return speak;
    }

    public void setSpeak(String speak) {
        this.speak = speak;
    }

    public List<String> getStringList() {
        return mStringList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through getStringList.
     */
    public void setStringList(List<String> mStringList) {
        this.mStringList = mStringList;
    }
}
