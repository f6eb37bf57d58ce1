/*
 * Holds six strings: a type, an auto ID and name, and a user brand, model and ID. The class
 * declares no constructor, so only the default one with no arguments exists. Each field therefore
 * starts as null and stays null until its setter is called.
 */
package com.ning.freexyclick.Bean;

public class ZxingBean {

    private String type;
    private String autoID;
    private String autoName;
    private String userBrand;
    private String userModel;
    private String userID;

    /**
     * Each getter returns the stored field unchanged, with no default value in place of null.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAutoName() {
        return autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public String getUserBrand() {
        return userBrand;
    }

    public void setUserBrand(String userBrand) {
        this.userBrand = userBrand;
    }

    public String getUserModel() {
        return userModel;
    }

    public void setUserModel(String userModel) {
        this.userModel = userModel;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
