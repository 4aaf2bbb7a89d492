/*
 * Signs parents in through AppTest and checks the parent home against the stub server's data. The
 * tests cover the child header, the tile grid and its red dots, switching between two children,
 * the settings entry, the notification prompt and the school-gate call. Red-dot counters live in
 * two places: the server store, read through tinfo, and the signed-in entities in Utils. A tap has
 * to clear both, and each is updated asynchronously.
 */
package com.mivevel.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivevel.edu.func.mychild.MyChildActivity;
import com.mivevel.edu.func.mychild.homework.HomeWorkActivity;
import com.mivevel.edu.func.mychild.pay.TelephoneBoothActivity;
import com.mivevel.edu.my.MineSetupActivity;
import com.mivevel.edu.third.my.RTCActivity;
import com.mivevel.edu.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The parent home: the child's header, the tiles with their red dots, switching child, the gate call. */
public class ParentHomeTest extends AppTest {

    /**
     * Finds the parentStudents row for this parent and student in the stub store and returns its
     * tinfo object, which holds the per-feature counters behind the red dots. It throws
     * AssertionError when no such link exists.
     */
    private static JsonObject tinfo(int parentId, int studentId) {
        for (JsonObject link : server.store().where("parentStudents", "parentId", parentId)) {
            if (link.get("studentId").getAsInt() == studentId) {
                return link.getAsJsonObject("tinfo");
            }
        }
        throw new AssertionError("no link");
    }

    /** Lets the home's own calls to the server come back. */
    private static void settle() {
        // A fixed 25 rounds of idling and 20 ms sleeps, about half a second, because these tests
        // have no condition to wait on. They need the home's startup requests to have answered
        // before they act or before they check that nothing happened.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void homeShowsTheChildAndTilesAndClearsARedDotWhenItsTileIsTapped() {
        MainActivity home = signInAsParent("13800000001");
        assertEquals("张小明", text(home, R.id.tv_name));
        assertEquals("实验小学 一年级1班", text(home, R.id.tv_school));
        // For this parent the grid has 15 tiles, and tile 9 is the homework tile.
        assertEquals(15, count(home.findViewById(R.id.ry)));
        assertEquals("家庭作业", ((TextView) tile(home, 9).findViewById(R.id.tv_text)).getText().toString());
        assertTrue(dot(home, 9));
        assertFalse(dot(home, 1));

        tile(home, 9).performClick();
        assertEquals(HomeWorkActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // The server counter and the in-memory counter are each cleared asynchronously, so each
        // gets its own wait.
        waitFor(() -> tinfo(1, 1).get("homework").getAsInt() == 0);
        waitFor(() -> Utils.loginEntities.get(0).getTinfo().getHomework() == 0);
    }

    @Test
    public void theSchoolsGradeNamesOutliveARedDotTap() {
        MainActivity home = signInAsParent("13800000004");
        assertEquals("育才中学 初一1班", text(home, R.id.tv_school));
        tile(home, 9).performClick();
        waitFor(() -> tinfo(4, 4).get("homework").getAsInt() == 0);
        waitFor(() -> Utils.loginEntities.get(0).getTinfo().getHomework() == 0);
        // Starting a new home makes it redraw from the updated entities; the school line must
        // still contain the grade name after the counter change.
        home = start(MainActivity.class, new Intent(home, MainActivity.class));
        assertEquals("育才中学 初一1班", text(home, R.id.tv_school));
    }

    @Test
    public void theSchoolsGradeNamesOutliveARedDotTapOnMyChild() {
        MainActivity home = signInAsParent("13800000004");
        // The same clearing is done from the child screen, where row 4 is tapped; the class line
        // must keep its grade name afterwards.
        MyChildActivity child = start(MyChildActivity.class, new Intent(home, MyChildActivity.class));
        assertEquals("初一1班", text(child, R.id.tv_class));
        row(child.findViewById(R.id.ry), 4).performClick();
        waitFor(() -> Utils.loginEntities.get(0).getTinfo().getHomework() == 0);
        child = start(MyChildActivity.class, new Intent(home, MyChildActivity.class));
        assertEquals("初一1班", text(child, R.id.tv_class));
    }

    @Test
    public void phoneTilesAskANonVipChildToActivateTheBooth() {
        MainActivity home = signInAsParent("13800000001");
        // Lets the startup calls finish first, so the tile tap sees the child's state as loaded
        // rather than its default.
        settle();
        tile(home, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("激活电话亭", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // bt_pos and tv_title are the ids of the CommonDialog layout, so this presses that
        // dialog's positive button.
        dialog.findViewById(R.id.bt_pos).performClick();
        assertEquals(TelephoneBoothActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void notificationsOffBringsThePrompt() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are switched off through Robolectric before sign-in, so the home shows its
        // prompt as the latest dialog.
        shadowOf(nm).setNotificationsEnabled(false);
        signInAsParent("13800000001");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("通知管理", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void settingsEntryOpensTheSettings() {
        MainActivity home = signInAsParent("13800000001");
        settle();
        home.findViewById(R.id.tv_setup).performClick();
        assertEquals(MineSetupActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void parentWithTwoChildrenSwitchesChild() {
        MainActivity home = signInAsParent("13800000002");
        assertEquals("李小红", text(home, R.id.tv_name));
        assertTrue(shown(home.findViewById(R.id.child)));
        // The first child has a dot on tile 1. After switching to the second child, that dot must
        // go and one on tile 8 must appear.
        assertTrue(dot(home, 1));
        home.findViewById(R.id.child).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.rv_userinfo_list);
        assertEquals(2, count(list));
        // Row 1 is the second child; choosing it makes the app reload grades, which the next wait
        // watches.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> !Utils.gradeList.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // USER_NUM is the index of the chosen entry in Utils.loginEntities.
        assertEquals(1, Utils.USER_NUM);
        assertEquals("李小刚", text(home, R.id.tv_name));
        assertEquals("实验小学 三年级2班", text(home, R.id.tv_school));
        assertFalse(dot(home, 1));
        assertTrue(dot(home, 8));
    }

    @Test
    public void pendingGateCallOpensTheCallScreenAndNoneLeavesTheHome() {
        MainActivity home = signInAsParent("13800000001");
        settle();
        assertNull(shadowOf(home).getNextStartedActivity());

        // Sends the gate's call to the stub server as an outside device would. A home started
        // afterwards picks the call up and opens RTCActivity with the call's extras.
        post("dev/schoolgate/call", "phone", "13800000001", "studentId", "1");
        home = start(MainActivity.class, new Intent(home, MainActivity.class));
        Intent rtc = nextStarted(home);
        assertEquals(RTCActivity.class.getName(), rtc.getComponent().getClassName());
        assertEquals("1001", rtc.getStringExtra("roomId"));
        assertEquals("gate1", rtc.getStringExtra("userId"));
        assertEquals("张小明", rtc.getStringExtra("studentName"));
        assertEquals("", rtc.getStringExtra("imgUrl"));
        assertEquals("1", rtc.getStringExtra("schoolId"));
        assertEquals(1, rtc.getIntExtra("devType", 0));

        // a home left before the call's answer comes back starts nothing
        MainActivity left = Robolectric.buildActivity(MainActivity.class, new Intent(home, MainActivity.class)).create().start().stop().destroy().get();
        settle();
        assertNull(shadowOf(left).getNextStartedActivity());
    }
}
