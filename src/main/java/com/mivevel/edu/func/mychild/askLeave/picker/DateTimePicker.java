/*
 * Builds five linked wheels for year, month, day, hour and minute inside the bottom dialog from
 * PickerDialog. Setters only store ranges and colours; makeWheels, run on show, checks the ranges,
 * picks a starting value and fills the wheels. Changing a wheel refills the ones after it, each
 * time clamping the kept value into the new range. The date range and the daily time range are
 * independent, so every day offers the same hours.
 */
package com.mivevel.edu.func.mychild.askLeave.picker;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 年月日时分选择器：日期限在 setDateRangeStart..setDateRangeEnd 之内，每天的时间限在
 * setTimeRangeStart..setTimeRangeEnd 之内；“确定”时回调两位数补零的年、月、日、时、分。
 * 打开时选中当前时间（超出范围时取最近的可选值）。
 */
public class DateTimePicker extends PickerDialog {
    private static final String TAG = "DateTimePicker";

    /**
     * Inclusive date bounds with 1-based months; by default they cover the current year from month
     * 1 day 1 to month 12 day 31.
     */
    private int startYear, startMonth, startDay;
    private int endYear, endMonth, endDay;
    /**
     * Inclusive daily bounds, by default 00:00 to 23:59.
     */
    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private int labelTextColor = 0xFF0288CE;
    /**
     * Null keeps WheelView's own divider colour.
     */
    private Integer dividerColor;
    private OnYearMonthDayTimePickListener onDateTimePickListener;

    /**
     * The values now chosen; the wheel listeners update them and onSubmit reports them.
     */
    private int year, month, day, hour, minute;
    private WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    /**
     * The numbers behind each wheel's rows, so a row index maps back to a value.
     */
    private List<Integer> years, months, days, hours, minutes;

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    /**
     * @param timeMode 3: hours 0–23, the one mode the app uses
     */
    public DateTimePicker(Activity activity, int timeMode) {
        super(activity);
        // Any other mode is only logged; the wheels are always built for 24 hours.
        if (timeMode != 3) {
            Log.e(TAG, "time mode " + timeMode + ": only the 24-hour mode (3) is made, using it");
        }
        Calendar now = Calendar.getInstance();
        startYear = endYear = now.get(Calendar.YEAR);
        startMonth = 1;
        startDay = 1;
        endMonth = 12;
        endDay = 31;
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setTopLineColor(int color) {
        // Applied at once because topLine exists from the PickerDialog constructor. The label and
        // divider colours are only stored and take effect when show builds the wheels, so they
        // must be set before show.
        topLine.setBackgroundColor(color);
    }

    public void setLabelTextColor(int color) {
        labelTextColor = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    public void show() {
        showDialog();
    }

    /**
     * Packs a date into one int that sorts like the date: year Y, month 3, day 5 gives
     * Y*10000+305.
     */
    private static int key(int y, int m, int d) {
        return y * 10000 + m * 100 + d;
    }

    @Override
    protected void makeWheels() {
        // A reversed range collapses to its start, here the start day and below the start time, so
        // no wheel gets an empty list.
        if (key(endYear, endMonth, endDay) < key(startYear, startMonth, startDay)) {
            Log.e(TAG, "date range ends before it starts, only the start day can be chosen");
            endYear = startYear;
            endMonth = startMonth;
            endDay = startDay;
        }
        if (endHour * 60 + endMinute < startHour * 60 + startMinute) {
            Log.e(TAG, "time range ends before it starts, only the start time can be chosen");
            endHour = startHour;
            endMinute = startMinute;
        }
        Calendar now = Calendar.getInstance();
        int today = key(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // Clamps today into the date range and unpacks the key: the last two digits are the day,
        // the two before them the month, and the rest the year.
        today = Math.max(key(startYear, startMonth, startDay), Math.min(today, key(endYear, endMonth, endDay)));
        year = today / 10000;
        month = today / 100 % 100;
        day = today % 100;
        // Time in minutes since midnight; e.g. 04:10 is 250, which a 5:30 start raises to 330,
        // giving hour 5 and minute 30.
        int time = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        time = Math.max(startHour * 60 + startMinute, Math.min(time, endHour * 60 + endMinute));
        hour = time / 60;
        minute = time % 60;

        // All five wheels must exist before any fill runs, because fillMonths goes on to fill the
        // day wheel.
        yearWheel = addLabelledWheel("年");
        monthWheel = addLabelledWheel("月");
        dayWheel = addLabelledWheel("日");
        hourWheel = addLabelledWheel("时");
        minuteWheel = addLabelledWheel("分");

        // After the clamp, year lies between startYear and endYear, so indexOf finds it.
        years = range(startYear, endYear);
        yearWheel.setItems(texts(years), years.indexOf(year));
        // setItems fires no listener, so each fill calls the next itself: months fill days, and
        // hours fill minutes.
        fillMonths();
        fillHours();

        yearWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                year = years.get(index);
                fillMonths();
            }
        });
        monthWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                month = months.get(index);
                fillDays();
            }
        });
        dayWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                day = days.get(index);
            }
        });
        hourWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                hour = hours.get(index);
                fillMinutes();
            }
        });
        minuteWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                minute = minutes.get(index);
            }
        });
    }

    private void fillMonths() {
        // Only the boundary years are cut short; e.g. a range from month 4 to month 4 a year on
        // gives months 4..12, then 1..4.
        int first = year == startYear ? startMonth : 1;
        int last = year == endYear ? endMonth : 12;
        months = range(first, last);
        month = Math.max(first, Math.min(month, last));
        monthWheel.setItems(texts(months), months.indexOf(month));
        fillDays();
    }

    private void fillDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the year, month and day 1 are set;
        // Calendar months are 0-based, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int length = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int first = year == startYear && month == startMonth ? startDay : 1;
        // The end day is capped at the month's real length, e.g. an end on day 29 of month 2 in a
        // 28-day year offers days up to 28.
        int last = year == endYear && month == endMonth ? Math.min(endDay, length) : length;
        days = range(first, last);
        day = Math.max(first, Math.min(day, last));
        dayWheel.setItems(texts(days), days.indexOf(day));
    }

    private void fillHours() {
        hours = range(startHour, endHour);
        hourWheel.setItems(texts(hours), hours.indexOf(hour));
        fillMinutes();
    }

    private void fillMinutes() {
        // Minutes are trimmed only at the boundary hours: with 5:30 to 23:30, hour 5 offers
        // 30..59, hour 23 offers 0..30, and the other hours 0..59.
        int first = hour == startHour ? startMinute : 0;
        int last = hour == endHour ? endMinute : 59;
        minutes = range(first, last);
        minute = Math.max(first, Math.min(minute, last));
        minuteWheel.setItems(texts(minutes), minutes.indexOf(minute));
    }

    /**
     * Cycling is off because the ranges have ends. The unit label is placed right after its wheel
     * in the same row.
     */
    private WheelView addLabelledWheel(String label) {
        WheelView wheel = addWheel();
        wheel.setCycle(false);
        if (dividerColor != null) {
            wheel.setDividerColor(dividerColor);
        }
        TextView tv = new TextView(activity);
        tv.setText(label);
        tv.setTextColor(labelTextColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        wheelsLayout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    /**
     * Inclusive at both ends; gives an empty list when first > last.
     */
    private static List<Integer> range(int first, int last) {
        List<Integer> list = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            list.add(i);
        }
        return list;
    }

    private static List<String> texts(List<Integer> values) {
        List<String> list = new ArrayList<>();
        for (Integer value : values) {
            list.add(pad(value));
        }
        return list;
    }

    /**
     * Locale.US keeps ASCII digits whatever the device locale, so the text stays parsable.
     */
    private static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    protected void onSubmit() {
        if (onDateTimePickListener != null) {
            // The year is left as is and the rest are two digits, which gives the "yyyy-MM-dd
            // HH:mm" layout that AskLeaveActivity parses.
            onDateTimePickListener.onDateTimePicked(String.valueOf(year), pad(month), pad(day), pad(hour), pad(minute));
        }
    }
}
