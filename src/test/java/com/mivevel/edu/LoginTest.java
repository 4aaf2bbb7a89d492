/*
 * Drives LoginActivity through the AppTest helpers against the stub server. Each test starts a
 * fresh login screen. The tests cover a successful parent sign-in, the privacy and agreement
 * dialogs, the local checks that refuse a login before any request, and the failures the server
 * reports. Server answers arrive on other threads, so the tests that wait on them use waitFor.
 */
package com.mivevel.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mivevel.edu.databinding.ActivityLoginBinding;
import com.mivevel.edu.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A parent signs in on the login screen. */
public class LoginTest extends AppTest {

    /**
     * Reads a text view from the most recent dialog after asserting that the dialog is showing. It
     * throws if no dialog has been shown yet.
     */
    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void parentSignsInToTheParentHome() {
        MainActivity home = signInAsParent("13800000001");
        assertEquals("张小明", text(home, R.id.tv_name));
        // Sign-in also fills the grade list, which has 6 entries for this account's school.
        assertEquals(6, Utils.gradeList.size());
    }

    @Test
    public void firstRunShowsThePrivacyNoticeAndTheLinkTheAgreement() {
        // Robolectric gives each test fresh preferences, so the first-run privacy dialog appears
        // as soon as the screen starts.
        LoginActivity login = start(LoginActivity.class, new Intent());
        assertEquals("隐私政策", dialogText(R.id.tv_title));
        // Tapping the agreement link opens a new dialog, which becomes the latest one that
        // dialogText reads.
        login.findViewById(R.id.tv_agreement).performClick();
        assertEquals("用户协议", dialogText(R.id.tv_title));
        assertTrue(dialogText(R.id.tv_msg).startsWith("《用户协议和法律协议》"));
    }

    @Test
    public void missingAgreementPhoneOrPasswordIsRefusedBeforeAsking() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ActivityLoginBinding b = binding(login);
        b.edituser.setText("13800000001");
        b.editpw.setText("123456");
        b.btLogin.performClick();
        assertEquals("请先阅读并同意用户协议和隐私政策！", ShadowToast.getTextOfLatestToast());
        b.readCheckBox.setChecked(true);
        b.edituser.setText("");
        b.btLogin.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        b.edituser.setText("13800000001");
        b.editpw.setText("");
        b.btLogin.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts starts another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        typeLogin(login, "13800000001", "654321");
        // The toast text comes from the server's reply, which arrives asynchronously, so this
        // polls instead of asserting at once.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void parentWithNoChildIsTold() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // The stub data links no child to this account, so the login stops with a message instead
        // of opening the home.
        typeLogin(login, "13800000003", "123456");
        waitFor(() -> "您还没有在学校登记注册家长信息！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
