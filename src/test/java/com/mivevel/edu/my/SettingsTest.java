/*
 * Checks three settings flows against the stub server: signing out, resetting a forgotten password
 * with a texted code, and sending feedback. Sign-out must clear the saved login so that the next
 * splash screen no longer asks for auto-login. The password test starts and ends on the login
 * screen, so the final login depends on the reset having changed the stored password.
 */
package com.mivevel.edu.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.mivevel.edu.AppTest;
import com.mivevel.edu.LoginActivity;
import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.SplashActivity;
import com.mivevel.edu.util.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings: sign out, find a forgotten password, feedback. */
public class SettingsTest extends AppTest {

    /**
     * Opens settings through the home screen's setup entry and starts the activity that this click
     * launched.
     */
    private static MineSetupActivity openSettings(MainActivity home) {
        home.findViewById(R.id.tv_setup).performClick();
        return start(nextStarted(home));
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void signOutForgetsTheLoginAndTheNextStartAsksAgain() {
        // The sign-out test uses the second staff account.
        MineSetupActivity setup = openSettings(signInAsStaff("13900000002"));
        setup.findViewById(R.id.bt_logout).performClick();
        Intent login = nextStarted(setup);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The intent to the login screen is already started when the click returns, but the
        // session row goes away only once the server call completes, hence the wait.
        waitFor(() -> server.store().table("sessions").size() == 0);
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences(Utils.LOGIN_SP_NAME, Context.MODE_PRIVATE);
        // None of the password, token or role keys may be left in the login preferences; any one
        // of them left behind would fail the check.
        assertFalse(sp.contains(Utils.SP_PASSWORD) || sp.contains(Utils.SP_TOKEN) || sp.contains(Utils.SP_ROLE));
        SplashActivity splash = start(SplashActivity.class, new Intent());
        // The default of true makes a missing extra fail, so the splash screen must pass
        // autoLogin=false explicitly.
        assertFalse(nextStarted(splash).getBooleanExtra("autoLogin", true));
    }

    @Test
    public void forgottenPasswordIsChangedWithTheTextedCode() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.find_passwd).performClick();
        ChangePasswordActivity change = start(nextStarted(login));
        type(change, R.id.et_phone, "13800000001");
        change.findViewById(R.id.bt_get_code).performClick();
        // The stub server keeps each sent code in its sms map, keyed by phone, which is how the
        // test learns the code.
        waitFor(() -> server.store().sms.containsKey("13800000001"));
        String code = (String) server.store().sms.get("13800000001");
        // The code with a prefix must first be refused with the wrong-code toast, so a server that
        // ignored the code would fail here.
        type(change, R.id.et_code, "x" + code);
        type(change, R.id.et_password, "abc123");
        change.findViewById(R.id.bt_sure).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.et_code, code);
        change.findViewById(R.id.bt_sure).performClick();
        waitFor(change::isFinishing);

        // The old password must now be rejected, and only the new one may lead to the main screen.
        typeLogin(login, "13800000001", "123456");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        typeLogin(login, "13800000001", "abc123");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsNot() {
        MineSetupActivity setup = openSettings(signInAsParent("13800000001"));
        setup.findViewById(R.id.tv_feedback).performClick();
        FeedbackActivity feedback = start(nextStarted(setup));
        // An empty form only shows a toast: no activity is started and nothing is sent.
        feedback.findViewById(R.id.bt_sure).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());
        type(feedback, R.id.remarkTextview, "希望增加成绩趋势图");
        feedback.findViewById(R.id.bt_sure).performClick();
        waitFor(feedback::isFinishing);
        // The stored row's feedback field holds the text, and a table size of 1 shows the empty
        // attempt added no row.
        assertEquals("希望增加成绩趋势图", server.store().table("feedback").get(0).getAsJsonObject().get("feedback").getAsString());
        assertEquals(1, server.store().table("feedback").size());
    }
}
