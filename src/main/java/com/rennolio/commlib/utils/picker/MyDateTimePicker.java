package com.rennolio.commlib.utils.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.widget.WheelListView;

/**
 * Date and time picker: the year, month and day columns of DatePicker followed by hour and minute
 * columns on a 24-hour clock. The minutes are limited at the first and last hour of the time
 * range. Submit reports all five parts as texts ("2024", "03", "05", "09", "07").
 */
public class MyDateTimePicker extends DatePicker {
    private int startHour = 0, startMinute = 0, endHour = 23, endMinute = 59;
    private int selectedHour, selectedMinute;
    private String hourLabel, minuteLabel;
    private WheelListView minuteView;
    private OnYearMonthDayTimePickListener onDateTimePickListener;

    /**
     * timeMode 3 is the 24-hour clock, the only one this picker has.
     */
    public MyDateTimePicker(Activity activity, int timeMode) {
        super(activity, 0);
    }

    public void setDateRangeEnd(int year, int month, int day) {
        setRangeEnd(year, month, day);
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setLabel(String year, String month, String day, String hour, String minute) {
        setLabel(year, month, day);
        hourLabel = hour;
        minuteLabel = minute;
    }

    /**
     * Months count from 1. Values outside the ranges are moved to the nearest allowed one on show.
     */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        onDateTimePickListener = listener;
    }

    private int minMinute() {
        return selectedHour == startHour ? startMinute : 0;
    }

    private int maxMinute() {
        return selectedHour == endHour ? endMinute : 59;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = (LinearLayout) super.makeCenterView();
        selectedHour = clamp(selectedHour, startHour, endHour);
        selectedMinute = clamp(selectedMinute, minMinute(), maxMinute());
        addWheel(layout, numbers(startHour, endHour), selectedHour - startHour, hourLabel, (index, item) -> {
            selectedHour = startHour + index;
            selectedMinute = clamp(selectedMinute, minMinute(), maxMinute());
            minuteView.setItems(numbers(minMinute(), maxMinute()));
            minuteView.setSelectedIndex(selectedMinute - minMinute());
        });
        minuteView = addWheel(layout, numbers(minMinute(), maxMinute()), selectedMinute - minMinute(), minuteLabel, (index, item) -> selectedMinute = minMinute() + index);
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onDateTimePickListener != null) {
            onDateTimePickListener.onDateTimePicked(String.valueOf(selectedYear), fillZero(selectedMonth), fillZero(selectedDay), fillZero(selectedHour), fillZero(selectedMinute));
        }
    }

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
