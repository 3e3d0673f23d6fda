/*
 * Holds work hours as two time strings plus four Integer fields for the split hour and minute.
 * Those four fields stay null until a caller sets them. The two strings have no setters, so only
 * the split parts change on an existing object.
 */
package com.prinorex.jdistribution.ui.activitycenter.entity;

/**
 * The merchant's work hours ("HH:mm"); the hour and minute fields are filled by MainActivity.
 */
public class WorkTimeBean {
    private String appointmentStartTime;
    private String appointmentEndTime;
    /**
     * Boxed, so null marks a part not yet filled, which is distinct from the 0 hour of "00:30".
     */
    private Integer startHour;
    private Integer startMinute;
    private Integer endHour;
    private Integer endMinute;

    public String getAppointmentStartTime() {
        return appointmentStartTime;
    }

    public String getAppointmentEndTime() {
        return appointmentEndTime;
    }

    public Integer getStartHour() {
        return startHour;
    }

    public void setStartHour(Integer startHour) {
        this.startHour = startHour;
    }

    public Integer getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(Integer startMinute) {
        this.startMinute = startMinute;
    }

    public Integer getEndHour() {
        return endHour;
    }

    public void setEndHour(Integer endHour) {
        this.endHour = endHour;
    }

    public Integer getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(Integer endMinute) {
        this.endMinute = endMinute;
    }
}
