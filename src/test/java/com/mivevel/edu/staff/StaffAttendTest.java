/*
 * Exercises the staff attendance screens through their views and through server.store(). A leader
 * approves re-sign requests, and staff see a day's points and ask for a re-sign. A month is chosen
 * from the calendar's title popup, and a leader or head of department sees totals and lists of
 * staff by state. Accounts change by signing in again, and home tiles 18, 19 and 20 open leave
 * approval, the day view and department attendance. chooseDepartment and submit wrap two UI steps
 * the tests repeat.
 */
package com.mivevel.edu.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.attend.LeaderCheckAttendActivity;
import com.mivevel.edu.func.mywork.attend.RecoverAttendActivity;
import com.mivevel.edu.func.mywork.attend.RecoverAttendRecordActivity;
import com.mivevel.edu.func.mywork.attend.TeacherDayAttendActivity;
import com.mivevel.edu.func.mywork.attend.department.DepartmentAttendActivity;
import com.mivevel.edu.func.mywork.tealeave.LeaderLeaveActivity;
import com.mivevel.edu.util.Utils;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Re-sign approval (J20), day attendance and re-sign (J21), attendance by department (J22). */
public class StaffAttendTest extends StaffScreens {

    @Test
    public void leaderApprovesAReSignAndThatPointIsSignedIn() {
        LeaderLeaveActivity leave = openTile(signInAsStaff("13900000001"), 18);
        waitFor(() -> shown(leave.findViewById(R.id.nav_right)));
        right(leave);
        // Built with Robolectric.buildActivity rather than start, so the test keeps the controller
        // and can replay leaving and returning later.
        ActivityController<LeaderCheckAttendActivity> screen =
                Robolectric.buildActivity(LeaderCheckAttendActivity.class, nextStarted(leave)).setup();
        LeaderCheckAttendActivity check = screen.get();
        View rows = check.findViewById(R.id.xry);
        View sign = row(rows, 0);
        assertEquals("刘强", text(sign, R.id.tv_name));
        assertEquals("上午上班", text(sign, R.id.tv_info));
        sign.findViewById(R.id.comfir).performClick();
        // Approving sets recoverSigns id 2 to status 1, and the pending list is then expected to
        // empty.
        waitFor(() -> server.store().find("recoverSigns", "id", 2).get("status").getAsInt() == 1);
        waitFor(() -> count(rows) == 0);
        check.findViewById(R.id.ry_leave_select).performClick();
        // Before any reload, the first row of the approved tab carries the reason 忘记打卡; only the
        // replayed return below puts a different reason first.
        assertEquals("补签理由：忘记打卡", text(row(rows, 0), R.id.descA));
        screen.pause().stop().restart().start().resume();   // back on the screen: the list is loaded anew
        waitFor(() -> "补签理由：门口打卡机故障，未能签到".equals(text(row(rows, 0), R.id.descA)));
        // pending again meanwhile: the pending tab comes back with its own list
        server.store().find("recoverSigns", "id", 2).addProperty("status", 0);
        screen.pause().stop().restart().start().resume();
        // With request 2 set back to status 0 in the store, the reload opens the pending tab
        // instead, and its first row can be approved again.
        waitFor(() -> shown(check.findViewById(R.id.v_leave_check)));
        row(rows, 0).findViewById(R.id.comfir).performClick();
        waitFor(() -> server.store().find("recoverSigns", "id", 2).get("status").getAsInt() == 1);

        TeacherDayAttendActivity day = openTile(signInAsStaff("13900000002"), 19);
        // For the account whose re-sign was approved, the re-signed point reads 正常签到 and its
        // re-sign entry mOnWorkView is hidden.
        waitFor(() -> "正常签到".equals(text(day, R.id.mOnWorkAttendTimeView)));
        assertFalse(shown(day.findViewById(R.id.mOnWorkView)));
        assertEquals("未签到", text(day, R.id.mOffWorkAttendTimeView));
    }

    @Test
    public void staffSeesTheDayAndAsksForAReSign() {
        TeacherDayAttendActivity day = openTile(signInAsStaff("13900000001"), 19);
        // This account's day has a late first point and a normal mOffWork point; the re-sign entry
        // shows beside the late point and is hidden beside the normal one.
        waitFor(() -> "迟到签到".equals(text(day, R.id.mOnWorkAttendTimeView)));
        assertEquals("08:00", text(day, R.id.mOnWorkTimeView));
        assertTrue(shown(day.findViewById(R.id.mOnWorkView)));
        assertEquals("正常签到", text(day, R.id.mOffWorkAttendTimeView));
        assertFalse(shown(day.findViewById(R.id.mOffWorkView)));
        assertEquals("未签到", text(day, R.id.aOnWorkAttendTimeView));

        day.findViewById(R.id.aOnWorkView).performClick();
        RecoverAttendActivity recover = start(nextStarted(day));
        assertEquals("未签到", text(recover, R.id.attendTimeView));
        ((EditText) recover.findViewById(R.id.reasonView)).setText("下午外出开会");
        submit(recover);
        waitFor(recover::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        JsonObject added = server.store().find("recoverSigns", "reason", "下午外出开会");
        // The request is stored for today in ISO form, with point 2 as the number for the aOnWork
        // point.
        assertEquals(LocalDate.now().toString(), added.get("attendDate").getAsString());
        assertEquals(2, added.get("point").getAsInt());

        right(day);
        RecoverAttendRecordActivity record = start(nextStarted(day));
        View first = row(record.findViewById(R.id.recoverRecord), 0);
        assertEquals("陈静", text(first, R.id.tv_name));
        assertEquals("下午上班", text(first, R.id.tv_info));
        assertEquals("待审批", text(first, R.id.tv_state));
    }

    @Test
    public void monthPopupShowsThatMonthAndReSignNeedsAReasonAndAValidToken() {
        TeacherDayAttendActivity day = openTile(signInAsStaff("13900000001"), 19);
        waitFor(() -> "迟到签到".equals(text(day, R.id.mOnWorkAttendTimeView)));
        ViewGroup calendar = day.findViewById(R.id.date);
        ((ViewGroup) calendar.getChildAt(0)).getChildAt(1).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The chosen month always differs from the current one: months 7 to 12 pick 3 and months 1
        // to 6 pick 9, so in May it is 9 of the same year.
        int month = LocalDate.now().getMonthValue() > 6 ? 3 : 9;
        ((NumberPicker) popup.getContentView().findViewById(R.id.mpicker)).setValue(month);
        popup.getContentView().findViewById(R.id.tv_select).performClick();
        waitFor(() -> "未签到".equals(text(day, R.id.mOnWorkAttendTimeView)));
        // first is the chosen month's first day, e.g. yyyy-09-01; the expected title takes its
        // year and two-digit month, giving yyyy年09月.
        String first = LocalDate.now().withMonth(month).withDayOfMonth(1).toString();
        assertEquals(first.substring(0, 4) + "年" + first.substring(5, 7) + "月",
                ((TextView) ((ViewGroup) calendar.getChildAt(0)).getChildAt(1)).getText().toString());

        day.findViewById(R.id.mOnWorkView).performClick();
        Intent toRecover = nextStarted(day);
        // After a month change, the selected day is the first of that month, and the re-sign form
        // receives it as date.
        assertEquals(first, toRecover.getStringExtra("date"));
        RecoverAttendActivity recover = start(toRecover);
        submit(recover);
        assertEquals("请输入补签原因！", ShadowToast.getTextOfLatestToast());
        ((EditText) recover.findViewById(R.id.reasonView)).setText("忘记打卡");
        forgetTokens();
        submit(recover);
        waitForLoginInvalid();
        // Two rows remain in recoverSigns, so neither the empty reason nor the forgotten token
        // stored a request.
        assertEquals(2, server.store().table("recoverSigns").size());
    }

    @Test
    public void leaderSeesTheSchoolsTotalsAndADepartmentsStaffByState() {
        DepartmentAttendActivity dept = openTile(signInAsStaff("13900000001"), 20);
        // The leader's school totals are one unsigned, one signed and none on leave; the first
        // value is awaited because it arrives with the data.
        waitFor(() -> "1".equals(text(dept, R.id.tv_t_school_no_signIn)));
        assertEquals("1", text(dept, R.id.tv_t_school_signIn));
        assertEquals("0", text(dept, R.id.tv_t_school_leave));
        View list = dept.findViewById(R.id.t_alist);
        chooseDepartment(dept, 1, "后勤处");
        assertEquals("刘强", text(row(list, 0), R.id.tv_name));
        assertEquals("未签到", text(row(list, 0), R.id.tv_status));
        chooseDepartment(dept, 0, "教务处");
        waitFor(() -> "陈静".equals(text(row(list, 0), R.id.tv_name)));
        assertEquals("迟到", text(row(list, 0), R.id.tv_status));
        assertEquals("签到时间：08:12", text(row(list, 0), R.id.tv_time));
        assertEquals("1", text(dept, R.id.tv_department_upload));
        assertEquals("0", text(dept, R.id.tv_department_no_upload));
        // The upload and no_upload counts also filter the list: pressing one shows only its rows,
        // here 0 and then 1.
        dept.findViewById(R.id.tv_department_no_upload).performClick();
        assertEquals(0, count(list));
        dept.findViewById(R.id.tv_department_upload).performClick();
        assertEquals(1, count(list));
    }

    @Test
    public void headOfDepartmentSeesHisDepartmentWithLeaveAndOthersHaveNoPermission() {
        // An approved leave (checkType 1) of type 2, running from today to tomorrow, is stored for
        // teacher 3 before the screen opens.
        JsonObject trip = new JsonObject();
        trip.addProperty("teacherId", 3);
        trip.addProperty("schoolId", 1);
        trip.addProperty("beginDate", LocalDate.now() + " 08:00");
        trip.addProperty("endDate", LocalDate.now().plusDays(1) + " 17:30");
        trip.addProperty("leaveType", 2);
        trip.addProperty("checkType", 1);
        server.store().insert("staffLeaves", trip);
        DepartmentAttendActivity dept = openTile(signInAsStaff("13900000002"), 20);
        waitFor(() -> !shown(dept.findViewById(R.id.ll_count)));
        // For this account index 0 is 后勤处, whereas the leader's picker had it at index 1.
        chooseDepartment(dept, 0, "后勤处");
        View list = dept.findViewById(R.id.t_alist);
        // The stored leave shows as 出差 and counts under tv_department_risk rather than under
        // upload.
        assertEquals("出差", text(row(list, 0), R.id.tv_status));
        assertEquals("0", text(dept, R.id.tv_department_upload));
        assertEquals("1", text(dept, R.id.tv_department_risk));
        dept.findViewById(R.id.tv_department_upload).performClick();
        assertEquals(0, count(list));
        dept.findViewById(R.id.tv_department_risk).performClick();
        assertEquals(1, count(list));

        MainActivity home = signInAsStaff("13900000001");
        home.findViewById(R.id.teacher).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(home.findViewById(R.id.rv_userinfo_list), 1).performClick();
        // Row 1 of the user list sets Utils.USER_NUM to 1, and for that user the department screen
        // shows no_permission.
        waitFor(() -> Utils.USER_NUM == 1);
        DepartmentAttendActivity other = openTile(home, 20);
        waitFor(() -> shown(other.findViewById(R.id.no_permission)));
    }

    /** Presses the department picker until the departments have come, and picks one. */
    private static void chooseDepartment(Activity dept, int index, String name) {
        // The whole lambda is the retried condition, so each attempt presses the picker and picks
        // again; it holds only once the wanted name shows.
        waitFor(() -> {
            dept.findViewById(R.id.tv_select_department).performClick();
            pick(0, index);
            return name.equals(text(dept, R.id.tv_select_department));
        });
    }

    /** Presses the re-sign screen's submit button (the layout's last view). */
    private static void submit(RecoverAttendActivity recover) {
        ViewGroup root = (ViewGroup) recover.findViewById(R.id.reasonView).getParent();
        // Relies on the button being the last child of reasonView's parent; a later child added
        // there would be pressed instead.
        root.getChildAt(root.getChildCount() - 1).performClick();
    }
}
