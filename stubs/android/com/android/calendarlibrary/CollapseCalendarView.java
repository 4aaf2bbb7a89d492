// Stand-in for the month calendar view of com.android.calendarlibrary (a library module of its own that
// no registry serves; no artifact of it is known). It shows one month as a grid of days (Monday first)
// under a title "yyyy年MM月" with buttons for the previous and next month; days outside the
// CalendarManager's range cannot be chosen. Choosing a day, or changeDate("y-m-d"), selects that day
// and tells the OnDateSelect; showing another month tells the manager's OnMonthChangeListener;
// tapping the title tells the OnYearTitleClickListener. Built from TextViews, no resources.
package com.android.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.calendarlibrary.listener.OnDateSelect;
import com.android.calendarlibrary.manager.CalendarManager;

import org.joda.time.LocalDate;

public class CollapseCalendarView extends LinearLayout {
    private static final String TAG = "CollapseCalendarView";
    private static final String[] WEEK_DAYS = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int ROWS = 6;
    private static final int TEXT_COLOR = Color.parseColor("#212121");
    private static final int DISABLED_COLOR = Color.parseColor("#BDBDBD");
    private static final int TODAY_COLOR = Color.parseColor("#1E88E5");
    private static final int SELECTED_BACKGROUND = Color.parseColor("#1E88E5");

    public interface OnYearTitleClickListener {
        void OnYearTitleClickListener();
    }

    private CalendarManager manager;
    private OnDateSelect dateSelectListener;
    private OnYearTitleClickListener yearTitleClickListener;
    private final TextView titleView;
    private final TextView prevView;
    private final TextView nextView;
    private final TextView[] dayViews = new TextView[ROWS * 7];

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        prevView = cell(context, "<", 18);
        titleView = cell(context, "", 17);
        nextView = cell(context, ">", 18);
        header.addView(prevView, new LayoutParams(dp(48), dp(44)));
        header.addView(titleView, new LayoutParams(0, dp(44), 1));
        header.addView(nextView, new LayoutParams(dp(48), dp(44)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        prevView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager != null) {
                    manager.prevMonth();
                    render();
                }
            }
        });
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager != null) {
                    manager.nextMonth();
                    render();
                }
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yearTitleClickListener != null) {
                    yearTitleClickListener.OnYearTitleClickListener();
                }
            }
        });

        LinearLayout weekRow = row(context);
        for (String weekDay : WEEK_DAYS) {
            TextView tv = cell(context, weekDay, 13);
            tv.setTextColor(Color.parseColor("#757575"));
            weekRow.addView(tv, new LayoutParams(0, dp(32), 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        OnClickListener dayClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalDate date = (LocalDate) v.getTag();
                if (manager == null || date == null || !manager.isInRange(date)) {
                    return;
                }
                select(date);
            }
        };
        for (int r = 0; r < ROWS; r++) {
            LinearLayout days = row(context);
            for (int c = 0; c < 7; c++) {
                TextView tv = cell(context, "", 15);
                tv.setOnClickListener(dayClick);
                dayViews[r * 7 + c] = tv;
                days.addView(tv, new LayoutParams(0, dp(40), 1));
            }
            addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void init(CalendarManager manager) {
        this.manager = manager;
        render();
    }

    public void setDateSelectListener(OnDateSelect listener) {
        this.dateSelectListener = listener;
    }

    public void setOnYearTitleClickListener(OnYearTitleClickListener listener) {
        this.yearTitleClickListener = listener;
    }

    /** Selects the day given as "year-month-day" (e.g. "2024-5-1") and shows its month. */
    public void changeDate(String date) {
        if (manager == null || date == null) {
            return;
        }
        LocalDate day;
        try {
            String[] parts = date.trim().split("-");
            day = new LocalDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            Log.e(TAG, "changeDate: not a date: " + date);
            return;
        }
        select(day);
    }

    private void select(LocalDate date) {
        LocalDate chosen = manager.selectDay(date);
        render();
        if (dateSelectListener != null) {
            dateSelectListener.onDateSelected(chosen);
        }
    }

    private void render() {
        if (manager == null) {
            return;
        }
        LocalDate month = manager.getActiveMonth();
        titleView.setText(month.toString("yyyy年MM月"));
        prevView.setEnabled(manager.hasPrevMonth());
        prevView.setTextColor(manager.hasPrevMonth() ? TEXT_COLOR : DISABLED_COLOR);
        nextView.setEnabled(manager.hasNextMonth());
        nextView.setTextColor(manager.hasNextMonth() ? TEXT_COLOR : DISABLED_COLOR);

        LocalDate today = LocalDate.now();
        LocalDate selected = manager.getSelectedDate();
        int offset = month.getDayOfWeek() - 1;
        int length = month.dayOfMonth().getMaximumValue();
        for (int i = 0; i < dayViews.length; i++) {
            TextView tv = dayViews[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > length) {
                tv.setText("");
                tv.setTag(null);
                tv.setBackgroundColor(Color.TRANSPARENT);
                tv.setClickable(false);
                continue;
            }
            LocalDate date = month.withDayOfMonth(dayOfMonth);
            boolean enabled = manager.isInRange(date);
            tv.setText(String.valueOf(dayOfMonth));
            tv.setTag(date);
            tv.setClickable(enabled);
            if (date.equals(selected)) {
                tv.setBackgroundColor(SELECTED_BACKGROUND);
                tv.setTextColor(Color.WHITE);
            } else {
                tv.setBackgroundColor(Color.TRANSPARENT);
                tv.setTextColor(!enabled ? DISABLED_COLOR : date.equals(today) ? TODAY_COLOR : TEXT_COLOR);
            }
            tv.setTypeface(null, date.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(Context context, String text, int sp) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(TEXT_COLOR);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return tv;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
