package com.ning.freexyclick.Bean.SQL;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class AutoBean implements Cloneable{

    @Id(autoincrement = true)
    private Long id;

    private String autoID;

    private String autoType;

    private String autoName;

    private int repeatNum;

    private boolean isEnable;

    private String createTime;

    private List<String> execute_timeList;

    private List<String> execute_textList;

    private List<String> execute_noticList;

    @Convert(columnType = String.class, converter = ActionBean_Converter.class)
    private List<ActionBean> action_list;

    private int phoneWidth;
    private int phoneHeight;

    private String iconString;

    private String groupID;

    private boolean isLocked;

    private String password;

    private int level;

    private String userID;

    private String remark;


    @Generated(hash = 1135233081)
    public AutoBean(Long id, String autoID, String autoType, String autoName,
                    int repeatNum, boolean isEnable, String createTime, List<String> execute_timeList,
                    List<String> execute_textList, List<String> execute_noticList,
                    List<ActionBean> action_list, int phoneWidth, int phoneHeight,
                    String iconString, String groupID, boolean isLocked, String password,
                    int level, String userID, String remark) {
        this.id = id;
        this.autoID = autoID;
        this.autoType = autoType;
        this.autoName = autoName;
        this.repeatNum = repeatNum;
        this.isEnable = isEnable;
        this.createTime = createTime;
        this.execute_timeList = execute_timeList;
        this.execute_textList = execute_textList;
        this.execute_noticList = execute_noticList;
        this.action_list = action_list;
        this.phoneWidth = phoneWidth;
        this.phoneHeight = phoneHeight;
        this.iconString = iconString;
        this.groupID = groupID;
        this.isLocked = isLocked;
        this.password = password;
        this.level = level;
        this.userID = userID;
        this.remark = remark;
    }

    @Generated(hash = 1048184331)
    public AutoBean() {
    }



    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAutoID() {
        return this.autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAutoType() {
        return this.autoType;
    }

    public void setAutoType(String autoType) {
        this.autoType = autoType;
    }

    public String getAutoName() {
        return this.autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public int getRepeatNum() {
        return this.repeatNum;
    }

    public void setRepeatNum(int repeatNum) {
        this.repeatNum = repeatNum;
    }

    public boolean getIsEnable() {
        return this.isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getExecute_timeList() {
        return this.execute_timeList;
    }

    public void setExecute_timeList(List<String> execute_timeList) {
        this.execute_timeList = execute_timeList;
    }

    public List<String> getExecute_textList() {
        return this.execute_textList;
    }

    public void setExecute_textList(List<String> execute_textList) {
        this.execute_textList = execute_textList;
    }

    public List<String> getExecute_noticList() {
        return this.execute_noticList;
    }

    public void setExecute_noticList(List<String> execute_noticList) {
        this.execute_noticList = execute_noticList;
    }

    public List<ActionBean> getAction_list() {
        return this.action_list;
    }

    public void setAction_list(List<ActionBean> action_list) {
        this.action_list = action_list;
    }

    public int getPhoneWidth() {
        return this.phoneWidth;
    }

    public void setPhoneWidth(int phoneWidth) {
        this.phoneWidth = phoneWidth;
    }

    public int getPhoneHeight() {
        return this.phoneHeight;
    }

    public void setPhoneHeight(int phoneHeight) {
        this.phoneHeight = phoneHeight;
    }

    public String getIconString() {
        return this.iconString;
    }

    public void setIconString(String iconString) {
        this.iconString = iconString;
    }

    public String getGroupID() {
        return this.groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public boolean getIsLocked() {
        return this.isLocked;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUserID() {
        return this.userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public AutoBean clone() {
        AutoBean o = null;
        try {
            o = (AutoBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

}
