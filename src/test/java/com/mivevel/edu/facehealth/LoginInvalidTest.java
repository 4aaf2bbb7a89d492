package com.mivevel.edu.facehealth;

import com.mivevel.edu.MainActivity;
import com.mivevel.edu.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginInvalidTest extends FaceHealthBase {

    /** Child face, parent face and the packages answer an unknown token with the login-invalid dialog. */
    @Test
    public void anUnknownTokenShowsLoginInvalid() {
        MainActivity main = signInAsParent("13800000001");
        server.store().logout(main.getSharedPreferences(Utils.LOGIN_SP_NAME, 0).getString(Utils.SP_TOKEN, ""));
        for (int position : new int[]{4, 5, 2}) {
            ShadowDialog.reset();
            openTile(main, position);
            waitForLoginInvalid();
        }
    }
}
