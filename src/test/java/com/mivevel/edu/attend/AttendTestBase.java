package com.mivevel.edu.attend;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevel.edu.AppTest;
import com.mivevel.edu.R;

import java.util.ArrayList;
import java.util.List;

import com.android.calendarlibrary.CollapseCalendarView;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the attendance area's tests: home tiles, list rows, dialogs, pickers. */
abstract class AttendTestBase extends AppTest {

    /** The row view the list's own adapter makes for a position, without laying the list out. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    /** Chooses the day on the screen's calendar and waits until its list shows the rows (joined by "/"). */
    static void assertDay(Activity a, String date, int list, String expected) {
        ((CollapseCalendarView) a.findViewById(R.id.date)).changeDate(date);
        RecyclerView lv = a.findViewById(list);
        try {
            waitFor(() -> expected.equals(rows(lv)));
        } catch (AssertionError e) {
            assertEquals(expected, rows(lv));
        }
    }

    static String rows(RecyclerView lv) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < count(lv); i++) {
            all.append(i == 0 ? "" : "/").append(texts(row(lv, i)));
        }
        return all.toString();
    }

    /** All texts of a view tree, joined by "|". */
    static String texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return String.join("|", out);
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Opens each screen in turn, waits for the message that the login is no longer valid, and closes it. */
    static void assertLoginInvalidOn(Activity from, Class<?>... screens) {
        for (Class<?> screen : screens) {
            start(new Intent(from, screen));
            waitFor(() -> dialogTexts().contains("您的登录已失效，请重新登录！"));
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    /** Clicks the row that holds the view of that id. */
    static void clickRow(Activity activity, int id) {
        ((View) activity.findViewById(id).getParent()).performClick();
    }
}
