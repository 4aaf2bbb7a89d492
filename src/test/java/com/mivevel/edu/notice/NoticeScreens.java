package com.mivevel.edu.notice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivevel.edu.AppTest;
import com.mivevel.edu.R;

import java.io.ByteArrayInputStream;

import org.robolectric.shadows.ShadowActivity;

/** Helpers of the notice area's tests: clicking a list's row, answering the gallery. */
abstract class NoticeScreens extends AppTest {

    /** Clicks the row at pos of a list and returns the activity that holds the list. */
    static Activity click(View list, int pos) {
        row(list, pos).performClick();
        return (Activity) list.getContext();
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
