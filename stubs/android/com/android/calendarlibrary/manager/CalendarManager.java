// Part of the stand-in for the month calendar library com.android.calendarlibrary (a library module
// of its own that no registry serves; no artifact of it is known). Holds the chosen day, the month
// shown and the range of days that can be chosen, and tells its OnMonthChangeListener when the month
// shown changes. Only the month view (State.MONTH) is used by the app, so it is the only one here.
package com.android.calendarlibrary.manager;

import android.util.Log;

import com.android.calendarlibrary.listener.OnMonthChangeListener;

import org.joda.time.LocalDate;

public class CalendarManager {
    private static final String TAG = "CalendarManager";

    public enum State {
        MONTH
    }

    private final LocalDate minDate;
    private final LocalDate maxDate;
    private LocalDate selectedDate;
    private LocalDate activeMonth;
    private OnMonthChangeListener monthChangeListener;

    /** state: the view to show; MONTH is the only one. */
    public CalendarManager(LocalDate selected, State state, LocalDate min, LocalDate max) {
        this.minDate = min;
        if (max.isBefore(min)) {
            Log.e(TAG, "max " + max + " is before min " + min + ", using min");
            max = min;
        }
        this.maxDate = max;
        this.selectedDate = clamp(selected);
        this.activeMonth = selectedDate.withDayOfMonth(1);
    }

    public void setMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    /** First day of the month shown. */
    public LocalDate getActiveMonth() {
        return activeMonth;
    }

    public boolean isInRange(LocalDate date) {
        return !date.isBefore(minDate) && !date.isAfter(maxDate);
    }

    public LocalDate clamp(LocalDate date) {
        if (date.isBefore(minDate)) {
            return minDate;
        }
        if (date.isAfter(maxDate)) {
            return maxDate;
        }
        return date;
    }

    public boolean hasPrevMonth() {
        return activeMonth.isAfter(minDate.withDayOfMonth(1));
    }

    public boolean hasNextMonth() {
        return activeMonth.isBefore(maxDate.withDayOfMonth(1));
    }

    public void prevMonth() {
        if (hasPrevMonth()) {
            showMonth(activeMonth.minusMonths(1));
        }
    }

    public void nextMonth() {
        if (hasNextMonth()) {
            showMonth(activeMonth.plusMonths(1));
        }
    }

    /** Chooses a day (clamped to the range) and shows its month; returns the day chosen. */
    public LocalDate selectDay(LocalDate date) {
        selectedDate = clamp(date);
        showMonth(selectedDate);
        return selectedDate;
    }

    private void showMonth(LocalDate dayInMonth) {
        LocalDate month = dayInMonth.withDayOfMonth(1);
        if (month.equals(activeMonth)) {
            return;
        }
        activeMonth = month;
        if (monthChangeListener != null) {
            monthChangeListener.monthChange(activeMonth.toString("yyyy-MM"), selectedDate);
        }
    }
}
