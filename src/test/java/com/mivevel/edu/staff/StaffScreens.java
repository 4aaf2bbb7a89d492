package com.mivevel.edu.staff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevel.edu.AppTest;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.askLeave.picker.WheelView;
import com.mivevel.edu.util.NavigationView;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the staff area's tests: home tiles, list rows, pickers, the title bar's right button. */
abstract class StaffScreens extends AppTest {

    /** Clicks the tile at pos of the staff home and starts the screen it opens. */
    static <T extends Activity> T openTile(Activity home, int pos) {
        row(home.findViewById(R.id.ry), pos).performClick();
        return start(nextStarted(home));
    }

    /** The view of row pos, once the list has it and has laid it out. */
    static View row(View list, int pos) {
        RecyclerView ry = (RecyclerView) list;
        View[] v = new View[1];
        waitFor(() -> {
            if (ry.getAdapter() == null || ry.getAdapter().getItemCount() <= pos) {
                return false;
            }
            ry.scrollToPosition(pos);
            ry.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            ry.layout(0, 0, 480, 2000);
            RecyclerView.ViewHolder h = ry.findViewHolderForAdapterPosition(pos);
            return (v[0] = h == null ? null : h.itemView) != null;
        });
        return v[0];
    }

    static int count(View list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) list).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void right(Activity a) {
        ((NavigationView) a.findViewById(R.id.nav)).getRightView().performClick();
    }

    /** In the open picker dialog, turns wheel n to index and presses 确定. */
    static void pick(int wheel, int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup wheels = d.findViewById(R.id.picker_wheels);
        for (int i = 0, n = 0; i < wheels.getChildCount(); i++) {
            if (wheels.getChildAt(i) instanceof WheelView && n++ == wheel) {
                ((WheelView) wheels.getChildAt(i)).setSelectedIndex(index);
            }
        }
        d.findViewById(R.id.picker_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the dialog that Utils.displayLoginInvalid shows. */
    static void waitForLoginInvalid() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "登录失效".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title)));
    }

    /** Makes every token unknown to the server. */
    static void forgetTokens() {
        server.store().delete("sessions", "role", "staff");
    }
}
