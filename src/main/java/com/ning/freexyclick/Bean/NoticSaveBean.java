/*
 * Pairs a flag string with a set of strings.
 */
package com.ning.freexyclick.Bean;

import java.util.Set;
import java.util.TreeSet;

public class NoticSaveBean {

    private String flag;
    /**
     * The empty TreeSet is replaced by whatever set the constructor receives, so the stored set
     * may be of any Set type, or null.
     */
    private Set<String> noticList = new TreeSet<>();


    public NoticSaveBean(String flag, Set<String> noticList) {
        this.flag = flag;
        this.noticList = noticList;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Set<String> getNoticList() {
        return noticList;
    }

    public void setNoticList(Set<String> noticList) {
        this.noticList = noticList;
    }
}
