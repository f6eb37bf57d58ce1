/*
 * Holds one note as an int ID with two strings, timer and detail; the constructor takes the ID
 * first.
 */
package com.ning.freexyclick.Bean;

public class NoteBean {

    /**
     * These fields have no access modifier, so code in the same package can change them without
     * going through the setters.
     */
    String timer;
    String detail;
    int ID;

    public NoteBean(  int ID,String timer, String detail) {
        this.ID = ID;
        this.timer = timer;
        this.detail = detail;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
