/*
 * Builds and shows themed wheel pickers for choosing an appointment time. The two
 * showDateTimePicker overloads show a combined date-and-time wheel limited to today through seven
 * days ahead, with a value about two hours ahead preselected. They report an accepted choice
 * through onTimePickerListener with a filled DateEntity. showMergeTimePicker first fetches time
 * slots from the server, then shows a date picker, and then passes control to showTimeSlot. One
 * DateEntity carries the date, the slot labels and the slots through these steps to
 * MergeTimePickerListener. getMonthOfDay supplies month lengths for rolling the preselection over
 * to the next day.
 */
package com.rennolio.commlib.utils.picker;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.rennolio.commlib.R;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.rennolio.commlib.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

public class TimePickerUtils {

    /**
     * Each call creates its own picker and DateEntity. The listener is used without a null check,
     * so it must not be null.
     */
    public static synchronized void showDateTimePicker(Activity activity, final onTimePickerListener listener) {
        Calendar pickerTime = Calendar.getInstance();
        DateEntity entity = new DateEntity();
        int titleColor = activity.getResources().getColor(R.color.mainColor);
        MyDateTimePicker picker = new MyDateTimePicker(activity, 3);
        picker.setTitleText("选择开始时间");
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        LineConfig config = new LineConfig();
        config.setColor(titleColor);
        config.setHeight(2);
        picker.setSubmitTextColor(titleColor);
        picker.setPressedTextColor(titleColor);
        picker.setTopLineColor(titleColor);
        picker.setCanLoop(false);
        picker.setCancelTextColor(titleColor);
        picker.setTitleTextSize(18);
        // Calendar.MONTH is zero-based, hence the +1. The picker takes 1-based months.
        picker.setDateRangeStart(pickerTime.get(Calendar.YEAR), pickerTime.get(Calendar.MONTH) + 1, pickerTime.get(Calendar.DATE)); //时间选择范围
        // Calendar.add carries over month and year ends, so the range end is always exactly seven
        // days after today.
        pickerTime.add(Calendar.DAY_OF_MONTH, 7);
        picker.setDateRangeEnd(pickerTime.get(Calendar.YEAR), pickerTime.get(Calendar.MONTH) + 1, pickerTime.get(Calendar.DATE)); //时间选择范围
        picker.setLineConfig(config);
        picker.setSelectedTextColor(titleColor);
        picker.setLabel("年", "月", "日", "时", "分");
        // Now plus 2 hours and 1 minute, with day rollover handled by Calendar. For example, 22:30
        // becomes 00:31 on the next day.
        Calendar preselected = Calendar.getInstance();
        preselected.add(Calendar.HOUR_OF_DAY, 2);
        preselected.add(Calendar.MINUTE, 1);
        picker.setSelectedItem(preselected.get(Calendar.YEAR), preselected.get(Calendar.MONTH) + 1, preselected.get(Calendar.DATE), preselected.get(Calendar.HOUR_OF_DAY), preselected.get(Calendar.MINUTE));
        picker.setOnDateTimePickListener(new MyDateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The moment of the pick, not the chosen time. It is passed as the first argument
                // to onSelected.
                Calendar calendar = Calendar.getInstance();
                try {
                    // Builds a "year-month-day hour:minute:00" string from the picker's wheel
                    // strings. Zero padding depends on what the picker emits.
                    String selectTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                    // Acceptance is whatever judgmentDate returns. The toast below tells the user
                    // the time must be two hours after now.
                    if (DateTimeUtil.judgmentDate(selectTime, calendar.getTime())) {
                        entity.setYear(year);
                        entity.setMonth(month);
                        entity.setDay(day);
                        entity.setHour(hour);
                        entity.setMinute(minute);
                        entity.setSelectTime(selectTime);
                        // Start and end are the same parsed instant here. Only the merge flow
                        // fills a real range.
                        entity.setStartDate(DateTimeUtil.timeStr2Date(selectTime));
                        entity.setEndDate(DateTimeUtil.timeStr2Date(selectTime));
                        listener.onSelected(calendar, entity);
                    } else {
                        listener.NoTime();
                        Toast.makeText(activity, "预约时间必须晚于当前时间两个小时", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        picker.show();
        // The cancel button is rewired so the listener hears onDismiss before the picker closes.
        picker.getCancelButton().setOnClickListener(view -> {
            listener.onDismiss();
            picker.dismiss();
        });
    }

    /**
     * Works like the overload above, but hours are limited to earliestHour through latestHour and
     * the preselection is moved into that window.
     */
    public static synchronized void showDateTimePicker(Activity activity, int earliestHour, int latestHour, final onTimePickerListener listener) {
        Calendar pickerTime = Calendar.getInstance();
        DateEntity entity = new DateEntity();
        int titleColor = activity.getResources().getColor(R.color.mainColor);
        MyDateTimePicker picker = new MyDateTimePicker(activity, 3);
        picker.setTitleText("选择开始时间");
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        LineConfig config = new LineConfig();
        config.setColor(titleColor);
        config.setHeight(2);
        picker.setSubmitTextColor(titleColor);
        picker.setPressedTextColor(titleColor);
        picker.setTopLineColor(titleColor);
        picker.setCanLoop(false);
        picker.setCancelTextColor(titleColor);
        picker.setTitleTextSize(18);
        picker.setDateRangeStart(pickerTime.get(Calendar.YEAR), pickerTime.get(Calendar.MONTH) + 1, pickerTime.get(Calendar.DATE)); //时间选择范围
        pickerTime.add(Calendar.DAY_OF_MONTH, 7);
        picker.setDateRangeEnd(pickerTime.get(Calendar.YEAR), pickerTime.get(Calendar.MONTH) + 1, pickerTime.get(Calendar.DATE)); //时间选择范围


        // Both ends of the time range sit on minute 0, so latestHour:00 is the last selectable
        // time.
        picker.setTimeRangeStart(earliestHour, 0);
        picker.setTimeRangeEnd(latestHour, 0);
        picker.setLineConfig(config);
        picker.setSelectedTextColor(titleColor);
        picker.setLabel("年", "月", "日", "时", "分");
        Calendar preselected = Calendar.getInstance();
        preselected.add(Calendar.HOUR_OF_DAY, 2);
        preselected.add(Calendar.MINUTE, 1);
        // Both comparisons are strict. With earliestHour 8 and latestHour 20, a preselected hour
        // of 12 is kept, but 8 or 20 falls through to the else branch.
        if (preselected.get(Calendar.HOUR_OF_DAY) < latestHour && preselected.get(Calendar.HOUR_OF_DAY) > earliestHour) {
            picker.setSelectedItem(preselected.get(Calendar.YEAR), preselected.get(Calendar.MONTH) + 1, preselected.get(Calendar.DATE), preselected.get(Calendar.HOUR_OF_DAY), preselected.get(Calendar.MINUTE));
        } else {
            int day = preselected.get(Calendar.DATE);
            int month = preselected.get(Calendar.MONTH) + 1;
            int year = preselected.get(Calendar.YEAR);
            // past the allowed hours: preselect the next day, rolling over at the end of the month
            // and of the year
            if (preselected.get(Calendar.HOUR_OF_DAY) > earliestHour) {
                // If the day is the month's last, the day becomes 1 of the next month. For
                // example, day 28 of month 2 in a non-leap year gives month 3, day 1. Day 31 of
                // month 12 gives month 1 of the next year.
                if (getMonthOfDay(preselected.get(Calendar.YEAR), month) > day) {
                    day++;
                } else {
                    month++;
                    day = 1;
                    if (month > 12) {
                        month = 1;
                        year++;
                    }
                }
            }
            // Minute 0 matches the hour-aligned range start set above.
            picker.setSelectedItem(year, month, day, earliestHour, 0);
        }
        picker.setOnDateTimePickListener(new MyDateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                Calendar calendar = Calendar.getInstance();
                try {
                    String selectTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                    if (DateTimeUtil.judgmentDate(selectTime, calendar.getTime())) {
                        entity.setYear(year);
                        entity.setMonth(month);
                        entity.setDay(day);
                        entity.setHour(hour);
                        entity.setMinute(minute);
                        entity.setSelectTime(selectTime);
                        entity.setStartDate(DateTimeUtil.timeStr2Date(selectTime));
                        entity.setEndDate(DateTimeUtil.timeStr2Date(selectTime));
                        listener.onSelected(calendar, entity);
                    } else {
                        listener.NoTime();
                        Toast.makeText(activity, "预约时间必须晚于当前时间两个小时", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        picker.show();
        picker.getCancelButton().setOnClickListener(view -> {
            listener.onDismiss();
            picker.dismiss();
        });
    }

    /**
     * Returns 0 for null or "". Otherwise the value is trimmed and parsed. Non-numeric text,
     * including text of only spaces, throws NumberFormatException.
     */
    public static int getIntData(String intStr) {
        return intStr != null && !intStr.equals("") && !intStr.isEmpty() ? Integer.valueOf(intStr.trim()) : 0;
    }

    /**
     * Fetches the time slots from the server, then opens a date picker. Choosing a date opens a
     * second picker over the slot labels. Nothing opens until onSuccess runs, nor when the server
     * answers a failure.
     */
    public static void showMergeTimePicker(Activity activity, final MergeTimePickerListener listener) {
        // These lists and the entity are created once per call and captured by the async callback.
        // The entity is later handed to showTimeSlot.
        List<TimeSlot> timeSlotList = new ArrayList<>();
        List<String> showLabelList = new ArrayList<>();
        DateEntity entity = new DateEntity();
        ParamsJSONBuilder jsonBuilder = new ParamsJSONBuilder(APIPublic.TIMESCOPE_LIST);
        x.http().post(jsonBuilder, new Callback.CommonCallback<Result<List<TimeSlot>>>() {
            @Override
            public void onSuccess(Result<List<TimeSlot>> result) {
                if (result.isSuccess()) {
                    // Labels are added in server order. Label index i therefore names slot i,
                    // which showTimeSlot relies on when mapping the picked index back to a slot. A
                    // null data list throws here.
                    for (int i = 0; i < result.getData().size(); i++) {
                        showLabelList.add(result.getData().get(i).getFtTimeStr());
                    }
                } else {
                    // A failed request opens no picker and is reported as closed without a choice.
                    listener.onDismiss();
                    return;
                }
                // Added after the loop, in the same order, so slotList and showLabel always have
                // equal length and matching positions.
                timeSlotList.addAll(result.getData());
                entity.setShowLabel(showLabelList);
                entity.setSlotList(timeSlotList);
                int titleColor = activity.getResources().getColor(R.color.mainColor);
                Calendar pickerTime = Calendar.getInstance();
                DatePicker picker = new DatePicker(activity, 0);
                picker.setTitleText("选择开始时间");
                picker.setWheelModeEnable(true);
                picker.setWeightEnable(true);
                LineConfig config = new LineConfig();
                config.setColor(titleColor);
                config.setHeight(2);
                picker.setSubmitTextColor(titleColor);
                picker.setPressedTextColor(titleColor);
                picker.setTopLineColor(titleColor);
                picker.setCancelTextColor(titleColor);
                picker.setTitleTextSize(18);
                picker.setCanLoop(false);
                picker.setLineConfig(config);
                picker.setSelectedTextColor(titleColor);
                picker.setDateRangeStart(pickerTime.get(Calendar.YEAR), pickerTime.get(Calendar.MONTH) + 1, pickerTime.get(Calendar.DATE)); //时间选择范围
                // Months here are 1-based, as at the range start, so the range ends at month 11,
                // day 30 of next year.
                picker.setRangeEnd(pickerTime.get(Calendar.YEAR) + 1, 11, 30); //时间选择范围
                picker.setLabel("年", "月", "日");
                picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
                    // The "year-month-day" string becomes the date prefix for both slot timestamps
                    // built in showTimeSlot.
                    String timeYDM = year + "-" + month + "-" + day;
                    entity.setYear(year);
                    entity.setMonth(month);
                    entity.setDay(day);
                    entity.setTimeYDM(timeYDM);
                    showTimeSlot(activity, listener, entity);
                });
                picker.show();
                picker.getCancelButton().setOnClickListener(view -> {
                    listener.onDismiss();
                    picker.dismiss();
                });
            }

            // Network errors end here. No picker opens and the listener is not called.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Shows the slot labels. The picked index is used directly into slotList, which holds only
     * because both lists were filled in the same order.
     */
    private static void showTimeSlot(Activity activity, final MergeTimePickerListener listener, DateEntity entity) {
        SinglePicker<String> picker = new SinglePicker<>(activity, entity.getShowLabel());
        int titleColor = activity.getResources().getColor(R.color.mainColor);
        picker.setTitleText("选择时间");
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        LineConfig config = new LineConfig();
        config.setColor(titleColor);
        config.setHeight(2);
        picker.setCanLoop(false);
        picker.setSubmitTextColor(titleColor);
        picker.setPressedTextColor(titleColor);
        picker.setTopLineColor(titleColor);
        picker.setCancelTextColor(titleColor);
        picker.setTitleTextSize(18);
        picker.setLineConfig(config);
        picker.setSelectedTextColor(titleColor);
        picker.setOnItemPickListener((OnItemPickListener<String>) (index, item) -> {
            Calendar calendar = Calendar.getInstance();
            // The slot's begin time gets ":00" appended, so it is expected as hour and minute. For
            // example, timeYDM plus "09:00" gives "<timeYDM> 09:00:00".
            String startTime = entity.getTimeYDM() + " " + entity.getSlotList().get(index).getFtBeginTime() + ":00";
            String endTime = entity.getTimeYDM() + " " + entity.getSlotList().get(index).getFtEndTime() + ":00";
            entity.setMergeStartTime(startTime);
            entity.setMergeEndTime(endTime);
            entity.setMergeStartDate(DateTimeUtil.timeStr2Date(startTime));
            entity.setMergeEndDate(DateTimeUtil.timeStr2Date(endTime));
            // calendar is the pick moment. The chosen slot is passed as well as the entity, which
            // now holds both merge strings and both parsed dates.
            listener.onSelected(calendar, entity.getSlotList().get(index), entity);
        });
        picker.show();
        picker.getCancelButton().setOnClickListener(view -> {
            listener.onDismiss();
            picker.dismiss();
        });
    }

    public interface onTimePickerListener {
        /**
         * bookingStart receives the moment the pick was made, not the chosen time. The chosen time
         * is in entity.getStartDate().
         */
        void onSelected(Calendar bookingStart, DateEntity entity);

        /**
         * Called when judgmentDate rejects the picked time, just before the toast is shown.
         */
        void NoTime();

        void onDismiss();
    }

    /**
     * Callbacks for the date-then-slot flow. onDismiss is called on cancel in either picker and
     * when the slot request returns a failure.
     */
    public interface MergeTimePickerListener {
        void onSelected(Calendar calendar, TimeSlot timeSlot, DateEntity entity);

        void onDismiss();
    }

    /**
     * Uses the Gregorian leap rule: 1900 gives 28 for month 2, and 2000 gives 29. A month outside
     * 1..12 returns 0, which the rollover caller treats as the last day.
     */
    public static int getMonthOfDay(int years, int month) {
        int day = 0;
        boolean leapYear = (years % 4 == 0 && years % 100 != 0 || years % 400 == 0);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = leapYear ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * A mutable holder shared across picker steps. Each flow fills only its own fields, and the
     * rest stay null.
     */
    public static class DateEntity {

        /**
         * Kept as the picker's strings, not parsed numbers.
         */
        private String year, month, day, hour, minute, timeYDM;
        /**
         * startDate and endDate are filled by showDateTimePicker. The merge fields are filled by
         * showTimeSlot.
         */
        private Date endDate, startDate;
        private Date mergeStartDate, mergeEndDate;//合并时间
        /**
         * selectTime comes from showDateTimePicker. The two merge strings come from showTimeSlot.
         */
        private String selectTime, mergeStartTime, mergeEndTime;
        private List<TimeSlot> slotList;
        private List<String> showLabel;

        public Date getMergeStartDate() {
            return mergeStartDate;
        }

        public void setMergeStartDate(Date mergeStartDate) {
            this.mergeStartDate = mergeStartDate;
        }

        public Date getMergeEndDate() {
            return mergeEndDate;
        }

        public void setMergeEndDate(Date mergeEndDate) {
            this.mergeEndDate = mergeEndDate;
        }

        public Date getStartDate() {
            return startDate;
        }

        public void setStartDate(Date startDate) {
            this.startDate = startDate;
        }

        public Date getEndDate() {
            return endDate;
        }

        public void setEndDate(Date endDate) {
            this.endDate = endDate;
        }

        public String getMergeStartTime() {
            return mergeStartTime;
        }

        public void setMergeStartTime(String mergeStartTime) {
            this.mergeStartTime = mergeStartTime;
        }

        public String getMergeEndTime() {
            return mergeEndTime;
        }

        public void setMergeEndTime(String mergeEndTime) {
            this.mergeEndTime = mergeEndTime;
        }

        public String getTimeYDM() {
            return timeYDM;
        }

        public void setTimeYDM(String timeYDM) {
            this.timeYDM = timeYDM;
        }

        public String getSelectTime() {
            return selectTime;
        }

        public void setSelectTime(String selectTime) {
            this.selectTime = selectTime;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getMinute() {
            return minute;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }

        public List<TimeSlot> getSlotList() {
            return slotList;
        }

        public void setSlotList(List<TimeSlot> slotList) {
            this.slotList = slotList;
        }

        public List<String> getShowLabel() {
            return showLabel;
        }

        public void setShowLabel(List<String> showLabel) {
            this.showLabel = showLabel;
        }
    }

}
