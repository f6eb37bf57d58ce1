/*
 * Wraps a list of NoteBean that starts as an empty ArrayList.
 */
package com.ning.freexyclick.Bean;

import java.util.ArrayList;
import java.util.List;

public class NoteBeanList {

    List<NoteBean> noteBeanList = new ArrayList<>();

    /**
     * The live list itself is returned, so a caller's changes to it show up here.
     */
    public List<NoteBean> getNoteBeanList() {
        return noteBeanList;
    }

    public void add(NoteBean noteBean) {
        noteBeanList.add(noteBean);
    }

    public void setnoteBeanList(List<NoteBean> noteBeanList) {
        this.noteBeanList = noteBeanList;
    }
}
