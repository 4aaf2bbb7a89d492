package com.mivevel.edu.notice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivevel.edu.AppTest;
import com.mivevel.edu.R;

import java.io.ByteArrayInputStream;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the notice area's tests: home tiles, list rows, the login-invalid dialog. */
abstract class NoticeScreens extends AppTest {

    /** Clicks the tile at pos of the home grid and starts the screen it opens. */
    static <T extends Activity> T openTile(Activity home, int pos) {
        return start(nextStarted(click(home.findViewById(R.id.ry), pos)));
    }

    /** Clicks the row at pos of a list and returns the activity that holds the list. */
    static Activity click(View list, int pos) {
        row(list, pos).performClick();
        return (Activity) list.getContext();
    }

    /** The view of row pos, once the list has laid it out. */
    static View row(View list, int pos) {
        RecyclerView ry = (RecyclerView) list;
        waitFor(() -> ry.getAdapter() != null && ry.getAdapter().getItemCount() > pos);
        ry.scrollToPosition(pos);
        View[] v = new View[1];
        waitFor(() -> {
            ry.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            ry.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder h = ry.findViewHolderForAdapterPosition(pos);
            return (v[0] = h == null ? null : h.itemView) != null;
        });
        return v[0];
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int count(View list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) list).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    /** Waits for the dialog that Utils.displayLoginInvalid shows. */
    static void waitForLoginInvalid() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "登录失效".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The caller has just opened PicSelectActivity: choose "from the gallery", answer the gallery's
     * intent with a picture as that app would, and hand PicSelectActivity's answer back to the caller.
     */
    static void pickFromGallery(Activity caller, byte[] picture) {
        Intent toPicker = nextStarted(caller);
        Activity picker = start(toPicker);
        picker.findViewById(R.id.pic_gallery).performClick();
        Intent toGallery = nextStarted(picker);
        Uri uri = Uri.parse("content://com.example.gallery/pictures/7");
        shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(picker).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowActivity answer = shadowOf(picker);
        shadowOf(caller).receiveResult(toPicker, answer.getResultCode(), answer.getResultIntent());
    }
}
