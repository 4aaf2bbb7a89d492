/*
 * Signs staff in, or starts them through the saved-login path, and checks the staff home against
 * the stub server. The tests cover the saved role, the tile count, red dots cleared by a tap both
 * on the server and on screen, and switching between a staff member's two identities. Identity
 * switching changes Utils.USER_NUM and refills Utils.gradeList, and the home's school line and
 * dots then follow the chosen identity.
 */
package com.mivevel.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.mivevel.edu.func.mywork.classforum.ClassPostingsActivity;
import com.mivevel.edu.util.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Staff sign in, see the staff home with its red dots, and switch identity. */
public class StaffTest extends AppTest {

    @Test
    public void staffSignInSavesTheRoleAndOpensTheStaffHome() {
        MainActivity home = signInAsStaff("13900000001");
        assertEquals("陈静", text(home, R.id.tv_name));
        // The school and department are joined by two spaces, and the assertion keeps that exact
        // form.
        assertEquals("实验小学  教务处", text(home, R.id.tv_school));
        // This account has two identities, one entry each in Utils.tLoginEntities.
        assertEquals(2, Utils.tLoginEntities.size());
        assertEquals(6, Utils.gradeList.size());
        assertEquals(21, count(home.findViewById(R.id.ry)));
        // The role is saved in preferences so that a later start can sign in as staff without the
        // form.
        assertEquals(Utils.ROLE_STAFF, RuntimeEnvironment.getApplication()
                .getSharedPreferences(Utils.LOGIN_SP_NAME, Context.MODE_PRIVATE).getString(Utils.SP_ROLE, ""));
    }

    @Test
    public void wrongStaffPasswordShowsTheServersMessage() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        binding(login).rbStaff.setChecked(true);
        typeLogin(login, "13900000001", "000000");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void automaticSignInAtStartFollowsTheSavedStaffRole() {
        // Stores what a past staff login would have saved. The splash screen then starts the login
        // screen with autoLogin set, and that screen goes on to the home without any typing.
        RuntimeEnvironment.getApplication().getSharedPreferences(Utils.LOGIN_SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Utils.SP_ACCOUNT, "13900000002").putString(Utils.SP_PASSWORD, "123456")
                .putString(Utils.SP_ROLE, Utils.ROLE_STAFF).apply();
        SplashActivity splash = start(SplashActivity.class, new Intent());
        Intent auto = nextStarted(splash);
        assertTrue(auto.getBooleanExtra("autoLogin", false));
        LoginActivity login = start(auto);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The entity loaded is for the saved account, not for the account used in other tests.
        assertEquals("刘强", Utils.tLoginEntities.get(0).getStaffName());
    }

    @Test
    public void tappingATileWithARedDotClearsItAndOpensItsScreen() {
        MainActivity home = signInAsStaff("13900000001");
        assertTrue(dot(home, 1));
        tile(home, 1).performClick();
        assertEquals(ClassPostingsActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // The server keeps staff counters on the staff row, here classPosting for id 1; the tap
        // must bring it to 0.
        waitFor(() -> server.store().find("staff", "id", 1).getAsJsonObject("tinfo").get("classPosting").getAsInt() == 0);
        // The dot goes away on screen only after the home has redrawn, so this also waits.
        waitFor(() -> !dot(home, 1));
    }

    @Test
    public void staffWithTwoIdentitiesSwitchesIdentity() {
        MainActivity home = signInAsStaff("13900000001");
        assertTrue(dot(home, 3));
        home.findViewById(R.id.teacher).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.rv_userinfo_list);
        assertEquals(2, count(list));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> !Utils.gradeList.isEmpty());
        // The second identity is at index 1.
        assertEquals(1, Utils.USER_NUM);
        assertEquals("育才中学  教学部", text(home, R.id.tv_school));
        // getGradeName now reads the grade list loaded for the second identity's school.
        assertEquals("初一", Utils.getGradeName(2, 1));
        // Dots follow the identity: tile 3 clears and tile 0 lights for the second one.
        assertFalse(dot(home, 3));
        assertTrue(dot(home, 0));
    }
}
