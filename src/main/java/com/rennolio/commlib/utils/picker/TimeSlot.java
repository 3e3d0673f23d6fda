/*
 * Holds one server-provided time slot, decoded from the slot list response in showMergeTimePicker.
 * The picker shows ftTimeStr as the wheel label. It builds full start and end timestamps by adding
 * the chosen date before ftBeginTime and ftEndTime and ":00" after them.
 */
package com.rennolio.commlib.utils.picker;

import com.rennolio.commlib.base.BaseEntity;

public class TimeSlot extends BaseEntity {
    private String ftTimeId;
    private String ftTimeStr;
    /**
     * Read as hour and minute only, since showTimeSlot appends the seconds itself.
     */
    private String ftBeginTime;
    private String ftEndTime;
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFtBeginTime() {
        return ftBeginTime;
    }

    public void setFtBeginTime(String ftBeginTime) {
        this.ftBeginTime = ftBeginTime;
    }

    public String getFtEndTime() {
        return ftEndTime;
    }

    public void setFtEndTime(String ftEndTime) {
        this.ftEndTime = ftEndTime;
    }

    public String getFtTimeId() {
        return ftTimeId;
    }

    public void setFtTimeId(String ftTimeId) {
        this.ftTimeId = ftTimeId;
    }

    public String getFtTimeStr() {
        return ftTimeStr;
    }

    public void setFtTimeStr(String ftTimeStr) {
        this.ftTimeStr = ftTimeStr;
    }
}
