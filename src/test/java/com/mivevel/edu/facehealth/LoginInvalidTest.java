package com.mivevel.edu.facehealth;

import com.mivevel.edu.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginInvalidTest extends FaceHealthBase {

    /** Child face, parent face, the packages and the student health code answer an unknown token with the login-invalid dialog. */
    @Test
    public void anUnknownTokenShowsLoginInvalid() {
        MainActivity main = signInAsParent("13800000001");
        forgetTokens();
        for (int position : new int[]{4, 5, 2, 14}) {
            ShadowDialog.reset();
            openTile(main, position);
            waitForLoginInvalid();
        }
    }
}
