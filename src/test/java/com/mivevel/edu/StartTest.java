package com.mivevel.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.mivevel.edu.util.Utils;
import com.mivevel.edu.widget.LoadingDialog;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The update check and the automatic sign-in when the app starts. */
public class StartTest extends AppTest {

    private static void saveLogin(String account, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences(Utils.LOGIN_SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Utils.SP_ACCOUNT, account).putString(Utils.SP_PASSWORD, password).apply();
    }

    @Test
    public void noSavedLoginOpensTheLoginScreen() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("autoLogin", true));
    }

    @Test
    public void savedLoginSignsInToTheParentHome() {
        saveLogin("13800000001", "123456");
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals("张小明", Utils.loginEntities.get(0).getStudentName());
        assertFalse(Utils.gradeList.isEmpty());
    }

    @Test
    public void refusedSavedPasswordOpensTheLoginScreen() {
        saveLogin("13800000001", "wrong");
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void newerVersionIsDownloadedAndAnUnsignedPackageRefused() {
        server.store().find("appReleases", "apptype", 2).addProperty("number", 2);
        SplashActivity splash = start(SplashActivity.class, new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        Intent next = nextStarted(splash);
        if (next.getComponent() == null) {
            next = nextStarted(splash); // the storage permission request came first
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        File apk = new File(Environment.getExternalStorageDirectory(), "sstx.apk");
        assertFalse(apk.exists());
        assertTrue(splash.isFinishing());
    }
}
