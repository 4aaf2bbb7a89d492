package com.mivevel.edu.facehealth;

import android.app.Dialog;
import android.widget.TextView;

import com.mivevel.edu.AppTest;
import com.mivevel.edu.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the face, health-code and phone-booth tests. */
abstract class FaceHealthBase extends AppTest {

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
