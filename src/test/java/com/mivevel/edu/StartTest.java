/*
 * Drives the splash screen under Robolectric through each start-up path: no saved login, a saved
 * login the server accepts or refuses, and a newer release that asks for storage permission before
 * it downloads. saveLogin writes credentials into the login preferences before the splash starts,
 * because the splash reads them when it starts. updateWith and assertOnToLogin are used in pairs.
 * The first raises the served release and answers the permission request, and the second waits for
 * the hand-off to the login screen.
 */
package com.mivevel.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.mivevel.edu.util.Utils;
import com.mivevel.edu.widget.LoadingDialog;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The update check and the automatic sign-in when the app starts. */
public class StartTest extends AppTest {

    private static void saveLogin(String account, String password) {
        // Uses the same preference file and keys as Utils, so the splash finds these values where
        // an earlier sign-in would have left them. apply() updates the in-memory copy at once, so
        // a read later in the same process already sees them.
        RuntimeEnvironment.getApplication().getSharedPreferences(Utils.LOGIN_SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Utils.SP_ACCOUNT, account).putString(Utils.SP_PASSWORD, password).apply();
    }

    @Test
    public void noSavedLoginOpensTheLoginScreen() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // The single-element array lets the lambda store the started intent, because a lambda can
        // only capture effectively final locals.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivityForResult()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].intent.getComponent().getClassName());
        // The default of true makes this check fail if the extra is missing, so the test proves
        // that autoLogin is sent explicitly as false.
        assertFalse(next[0].intent.getBooleanExtra("autoLogin", true));
        assertNotNull(next[0].options); // the scene transition goes with it
        // no plain HTTP: the token and the data go to the server over https
        assertEquals(0, splash.getApplicationInfo().flags & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC);
    }

    @Test
    public void savedLoginSignsInToTheParentHome() {
        // The server accepts these credentials, so the splash goes straight to the home screen and
        // fills the static login and grade lists in Utils.
        saveLogin("13800000001", "123456");
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals("张小明", Utils.loginEntities.get(0).getStudentName());
        assertFalse(Utils.gradeList.isEmpty());
    }

    @Test
    public void refusedSavedPasswordOpensTheLoginScreen() {
        // This is the same account with a password the server rejects, so the failed automatic
        // sign-in falls back to the login screen.
        saveLogin("13800000001", "wrong");
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** Starts the splash with a newer version served and answers the storage permission request. */
    private static SplashActivity updateWith(int grant) {
        // Raising the number of the stored release row makes the served release newer, which sends
        // the splash down the update path.
        server.store().find("appReleases", "apptype", 2).addProperty("number", 2);
        SplashActivity splash = start(SplashActivity.class, new Intent());
        // The permission request comes after the version check has answered, so it is polled for
        // rather than read right after start.
        waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog()); // nothing is downloaded before the answer
        if (grant == PackageManager.PERMISSION_GRANTED) {
            // Robolectric's permission state is granted before the callback, so any permission
            // check the activity makes afterwards agrees with the grant result passed in.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Delivers the user's answer directly, as the system would, with request code 1 and the
        // single requested permission.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{grant});
        return splash;
    }

    private static void assertOnToLogin(SplashActivity splash) {
        Intent[] next = new Intent[1];
        // passes over the storage permission requests, which are started too
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // The splash finishes itself when it moves on, so it does not stay behind the login
        // screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionIsDownloadedAndAnUnsignedPackageRefused() {
        SplashActivity splash = updateWith(PackageManager.PERMISSION_GRANTED);
        // A LoadingDialog shows that the download began after the grant.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertOnToLogin(splash);
        // When the download ends the dialog is closed, and the test expects the refused package
        // not to be kept under sstx.apk.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        File apk = new File(Environment.getExternalStorageDirectory(), "sstx.apk");
        assertFalse(apk.exists());
    }

    @Test
    public void refusedStorageOrAFailedDownloadGoesOnToLogin() {
        // A denied permission skips the download entirely, so no dialog was ever shown.
        assertOnToLogin(updateWith(PackageManager.PERMISSION_DENIED));
        assertNull(ShadowDialog.getLatestDialog());

        assertTrue(new File(Environment.getExternalStorageDirectory(), "sstx.apk").mkdirs()); // the file can't be written
        // A second splash in the same test gets the permission, but a directory stands where the
        // file would go. The write fails, and the flow must still reach the login screen with the
        // dialog closed.
        SplashActivity splash = updateWith(PackageManager.PERMISSION_GRANTED);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertOnToLogin(splash);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
