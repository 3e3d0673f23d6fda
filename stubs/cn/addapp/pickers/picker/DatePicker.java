// Stand-in for the cn.addapp.pickers wheel picker library: year, month and day columns kept
// inside a date range; submit reports the date as texts ("2024", "03", "05").
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.addapp.pickers.widget.WheelListView;

import java.util.Calendar;

public class DatePicker extends WheelPicker {
    protected int startYear, startMonth, startDay;
    protected int endYear, endMonth, endDay;
    protected int selectedYear, selectedMonth, selectedDay;
    private String yearLabel, monthLabel, dayLabel;
    private WheelListView monthView, dayView;
    private OnYearMonthDayPickListener onDatePickListener;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    /**
     * mode: 0 (year, month and day) is the only one there is. The range runs from today to the end
     * of the tenth year after, and today is selected, until set otherwise.
     */
    public DatePicker(Activity activity, int mode) {
        // The mode argument is never read here, so all three columns always show; in the library,
        // the year-month and month-day modes leave out the day or the year column.
        super(activity);
        Calendar today = Calendar.getInstance();
        setDateRangeStart(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE));
        setRangeEnd(startYear + 10, 12, 31);
        selectedYear = startYear;
        selectedMonth = startMonth;
        selectedDay = startDay;
    }

    /**
     * Months count from 1.
     */
    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setLabel(String year, String month, String day) {
        yearLabel = year;
        monthLabel = month;
        dayLabel = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    private int minMonth() {
        return selectedYear == startYear ? startMonth : 1;
    }

    private int maxMonth() {
        return selectedYear == endYear ? endMonth : 12;
    }

    private int minDay() {
        return selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
    }

    private int maxDay() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(selectedYear, selectedMonth - 1, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        return selectedYear == endYear && selectedMonth == endMonth ? Math.min(endDay, days) : days;
    }

    private void clampDate() {
        selectedYear = clamp(selectedYear, startYear, endYear);
        selectedMonth = clamp(selectedMonth, minMonth(), maxMonth());
        selectedDay = clamp(selectedDay, minDay(), maxDay());
    }

    /**
     * After the year or month moved, keeps the month and day inside the range and refills their
     * columns.
     */
    private void onDateChanged() {
        clampDate();
        monthView.setItems(numbers(minMonth(), maxMonth()));
        monthView.setSelectedIndex(selectedMonth - minMonth());
        dayView.setItems(numbers(minDay(), maxDay()));
        dayView.setSelectedIndex(selectedDay - minDay());
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        clampDate();
        addWheel(layout, numbers(startYear, endYear), selectedYear - startYear, yearLabel, (index, item) -> {
            selectedYear = startYear + index;
            onDateChanged();
        });
        monthView = addWheel(layout, numbers(minMonth(), maxMonth()), selectedMonth - minMonth(), monthLabel, (index, item) -> {
            selectedMonth = minMonth() + index;
            onDateChanged();
        });
        dayView = addWheel(layout, numbers(minDay(), maxDay()), selectedDay - minDay(), dayLabel, (index, item) -> selectedDay = minDay() + index);
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.valueOf(selectedYear), fillZero(selectedMonth), fillZero(selectedDay));
        }
    }
}
