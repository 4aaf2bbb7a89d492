// Part of the stand-in for the month calendar library com.android.calendarlibrary (a library module
// of its own that no registry serves; no artifact of it is known). Told when a day is chosen.
package com.android.calendarlibrary.listener;

import org.joda.time.LocalDate;

public interface OnDateSelect {
    void onDateSelected(LocalDate date);
}
