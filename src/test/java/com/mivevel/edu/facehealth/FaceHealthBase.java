package com.mivevel.edu.facehealth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.mivevel.edu.AppTest;
import com.mivevel.edu.R;
import com.mivevel.edu.util.PicSelectActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the face, health-code and phone-booth tests. */
abstract class FaceHealthBase extends AppTest {

    /** A JPEG picture of that size in a file, as the picture chooser leaves it. */
    static File picture(int width, int height, int color) throws IOException {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Clicks the view that opens the picture chooser and answers it with the file. */
    static void pick(Activity activity, View opener, File file) {
        opener.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicSelectActivity.class.getName(), chooser.getComponent().getClassName());
        int code = chooser.getIntExtra("requestCode", 0);
        shadowOf(activity).receiveResult(chooser, code, new Intent().putExtra("images", file.getPath()));
    }

    /** Title of the dialog shown last (CommonDialog). */
    static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : ((TextView) d.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The bytes served at that address. */
    static byte[] get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
