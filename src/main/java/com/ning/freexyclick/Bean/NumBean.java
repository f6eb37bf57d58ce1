/*
 * Holds a total count and a VIP count, both stored as strings rather than numbers.
 */
package com.ning.freexyclick.Bean;

public class NumBean {

    private String TotalNum;
    private String VipNum;

    /**
     * Both values must be supplied together; there is no constructor without arguments.
     */
    public NumBean(String totalNum, String vipNum) {
        TotalNum = totalNum;
        VipNum = vipNum;
    }

    public String getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(String totalNum) {
        TotalNum = totalNum;
    }

    public String getVipNum() {
        return VipNum;
    }

    public void setVipNum(String vipNum) {
        VipNum = vipNum;
    }
}
