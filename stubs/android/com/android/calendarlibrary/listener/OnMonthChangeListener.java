// Part of the stand-in for the month calendar library com.android.calendarlibrary (a library module
// of its own that no registry serves; no artifact of it is known). Told when the calendar shows
// another month: curMonth is that month as "yyyy-MM", mSelectDate the chosen day.
package com.android.calendarlibrary.listener;

import org.joda.time.LocalDate;

public interface OnMonthChangeListener {
    void monthChange(String curMonth, LocalDate mSelectDate);
}
