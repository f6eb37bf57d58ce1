// Stand-in for the maker's action SDK bean (com.xiaoyi.intentsdklibrary): one step captured by
// RecordSDK, its kind, its points and how long the finger was down.
package com.xiaoyi.intentsdklibrary.Bean;

import java.util.List;

public class RecordBean {
    public enum RecordType {
        RECORD_LONGCLICK_XY, RECORD_SWIPE_XY, RECORD_CLICK_KEY_BACK, RECORD_CLICK_KEY_HOME, RECORD_CLICK_KEY_RECENT
    }

    private RecordType recordType;
    private List<PointBean> pointBeanList;
    private int duration;

    public RecordBean(RecordType recordType, List<PointBean> pointBeanList, int duration) {
        this.recordType = recordType;
        this.pointBeanList = pointBeanList;
        this.duration = duration;
    }

    public RecordType getRecordType() {
        return recordType;
    }

    public List<PointBean> getPointBeanList() {
        return pointBeanList;
    }

    public int getDuration() {
        return duration;
    }
}
