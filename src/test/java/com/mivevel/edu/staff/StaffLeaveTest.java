/*
 * Covers staff leave through its screens and server.store(). A staff member files a request that
 * then tops their list as pending, and the form refuses bad times, blank reasons and an unknown
 * token. A leader approves a pending request, which the requester then sees as approved, and on
 * return the leader's screen reloads under the tab matching the data. In staffLeaves, checkType is
 * 0 for a new request and 1 once approved.
 */
package com.mivevel.edu.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.tealeave.LeaderLeaveActivity;
import com.mivevel.edu.func.mywork.tealeave.TeacherLeaveActivity;
import com.mivevel.edu.func.mywork.tealeave.TeacherLeaveListActivity;
import com.mivevel.edu.util.NavigationView;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Staff leave: asking for it (J19) and its approval by the school's leader (J20). */
public class StaffLeaveTest extends StaffScreens {

    @Test
    public void staffAsksForLeaveAndSeesItPendingFirst() {
        TeacherLeaveListActivity list = openTile(signInAsStaff("13900000001"), 17);
        View rows = list.findViewById(R.id.leaveRecord);
        assertEquals("已拒绝", text(row(rows, 0), R.id.tv_state));
        right(list);
        TeacherLeaveActivity form = start(nextStarted(list));
        form.findViewById(R.id.selectTime).performClick();
        pick(0, 1); // the end: the same day next year
        // The addition runs before the string concatenation, so the prefix is next year's number
        // and a dash, not the current year with a 1 appended.
        assertTrue(text(form, R.id.currentTime).startsWith(LocalDate.now().getYear() + 1 + "-"));
        ((EditText) form.findViewById(R.id.input_des)).setText("外出培训");
        form.findViewById(R.id.commit).performClick();
        waitFor(form::isFinishing);
        assertEquals("提交请假成功！！！", ShadowToast.getTextOfLatestToast());
        JsonObject added = server.store().find("staffLeaves", "leaveReason", "外出培训");
        // A new request is stored unapproved, for teacher 1, this account's id.
        assertEquals(0, added.get("checkType").getAsInt());
        assertEquals(1, added.get("teacherId").getAsInt());

        ((XRecyclerView) rows).refresh();
        waitFor(() -> count(rows) == 2);
        View first = row(rows, 0);
        assertEquals("陈静", text(first, R.id.tv_name));
        assertEquals("待审批", text(first, R.id.tv_state));
        assertEquals("请假理由：外出培训", text(first, R.id.descA));
    }

    @Test
    public void leaveFormChecksItsTimesAndReasonAndAnUnknownTokenAsksToSignInAgain() {
        signInAsStaff("13900000001");
        // Started straight from an empty Intent after signing in, skipping the list.
        TeacherLeaveActivity form = start(TeacherLeaveActivity.class, new Intent());
        EditText reason = form.findViewById(R.id.input_des);
        reason.setText("外出培训");
        form.findViewById(R.id.commit).performClick();
        // With no end time chosen, the end is not after the start, so that check fires first.
        assertEquals("请假结束时间要大于开始时间", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.selectTime).performClick();
        pick(0, 1);
        // A reason of a single space counts as missing.
        reason.setText(" ");
        form.findViewById(R.id.commit).performClick();
        assertEquals("请输入请假理由", ShadowToast.getTextOfLatestToast());

        reason.setText("外出培训");
        forgetTokens();
        form.findViewById(R.id.commit).performClick();
        waitForLoginInvalid();
        // Three rows remain, so neither refused press stored a request.
        assertEquals(3, server.store().table("staffLeaves").size());
    }

    @Test
    public void leaderApprovesALeaveAndTheRequesterSeesIt() {
        LeaderLeaveActivity leave = openTile(signInAsStaff("13900000001"), 18);
        View rows = leave.findViewById(R.id.xry);
        View pending = row(rows, 0);
        assertEquals("刘强", text(pending, R.id.tv_name));
        assertEquals("请假理由：参加孩子的家长会", text(pending, R.id.descA));
        // Approving request 3 sets its checkType to 1, which the toast confirms, and empties the
        // pending list.
        pending.findViewById(R.id.comfir).performClick();
        waitFor(() -> "已同意请假申请".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().find("staffLeaves", "id", 3).get("checkType").getAsInt());
        assertEquals(0, count(rows));
        leave.findViewById(R.id.ry_leave_select).performClick();
        // The approved tab now lists two requests, with row 1 marked 已同意.
        assertEquals(2, count(rows));
        assertEquals("已同意", text(row(rows, 1), R.id.tv_state));
        leave.findViewById(R.id.ry_leave_pass).performClick();
        assertEquals("陈静", text(row(rows, 0), R.id.tv_name));

        TeacherLeaveListActivity own = openTile(signInAsStaff("13900000002"), 17);
        View first = row(own.findViewById(R.id.leaveRecord), 0);
        assertEquals("请假理由：参加孩子的家长会", text(first, R.id.descA));
        assertEquals("已同意", text(first, R.id.tv_state));
    }

    @Test
    public void leaderSeesTheReloadOnReturnUnderTheTabItShows() {
        MainActivity home = signInAsStaff("13900000001");
        tile(home, 18).performClick();
        // Built through an ActivityController from the intent the tile produced, so the test can
        // replay leaving and returning.
        ActivityController<LeaderLeaveActivity> screen = Robolectric.buildActivity(LeaderLeaveActivity.class, nextStarted(home)).setup();
        LeaderLeaveActivity leave = screen.get();
        View rows = leave.findViewById(R.id.xry);
        row(rows, 0);
        leave.findViewById(R.id.ry_leave_select).performClick();
        assertEquals("请假理由：感冒发烧，去医院看病", text(row(rows, 0), R.id.descA));
        // a request still pending: the pending tab and its list
        screen.pause().stop().restart().start().resume();
        // While request 3 is pending, returning switches the screen from the approved tab back to
        // the pending tab, with its approve button.
        waitFor(() -> shown(leave.findViewById(R.id.v_leave_check)));
        assertFalse(shown(leave.findViewById(R.id.v_leave_select)));
        assertEquals("请假理由：参加孩子的家长会", text(row(rows, 0), R.id.descA));
        assertTrue(shown(row(rows, 0).findViewById(R.id.comfir)));

        // approved elsewhere meanwhile: the approved tab shows it
        leave.findViewById(R.id.ry_leave_select).performClick();
        assertEquals(1, count(rows));
        // When request 3 is approved in the store, outside the screen, the reload keeps the
        // approved tab and lists it first of two rows.
        server.store().find("staffLeaves", "id", 3).addProperty("checkType", 1);
        screen.pause().stop().restart().start().resume();
        waitFor(() -> count(rows) == 2);
        assertEquals("请假理由：参加孩子的家长会", text(row(rows, 0), R.id.descA));
        assertTrue(shown(leave.findViewById(R.id.v_leave_select)));
    }

    @Test
    public void staffWhoIsNotALeaderGetsTheServersMessageAndAnUnknownTokenAsksToSignInAgain() {
        MainActivity home = signInAsStaff("13900000002");
        LeaderLeaveActivity leave = openTile(home, 18);
        // For staff who are not leaders, tile 18 shows this toast, hides the right view and leaves
        // the list empty.
        waitFor(() -> "您不是学校领导，没有审批权限".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(((NavigationView) leave.findViewById(R.id.nav)).getRightView()));
        assertEquals(0, count(leave.findViewById(R.id.xry)));

        forgetTokens();
        openTile(home, 18);
        // With tokens forgotten, opening the screen again ends in the sign-in-again path.
        waitForLoginInvalid();
    }
}
