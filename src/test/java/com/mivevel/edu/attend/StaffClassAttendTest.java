/*
 * Signs in as staff and checks the work-side screens: own sign-ins, class pickups, school, grade
 * and class sign-in and attendance statistics, temperature alerts, and an exam's class ranking.
 * add and today put rows into the test server's store, so they must run before the screen that
 * reads them is opened. today uses the current date because the statistics screens show today. The
 * two staff accounts act as class teacher and principal. One test rewrites the role row in the
 * store to walk through the grade-leader and no-role cases.
 */
package com.mivevel.edu.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.attend.TeacherAttendActivity;
import com.mivevel.edu.func.mywork.epidemic.EpidemicMonitorActivity;
import com.mivevel.edu.func.mywork.exam.TExamListActivity;
import com.mivevel.edu.func.mywork.pickup.PPickupActivity;
import com.mivevel.edu.func.mywork.stuattend.ClassAttendActivity;
import com.mivevel.edu.func.mywork.stuattend.SchoolAttendActivity;
import com.mivevel.edu.func.mywork.stuattend.signin.ClassSignInActivity;
import com.mivevel.edu.func.mywork.stuattend.signin.SchoolSignInActivity;
import com.mivevel.edu.util.Utils;

import org.joda.time.LocalDate;
import org.junit.Test;

/** Staff: own sign-ins, class pickups, sign-in and attendance statistics, temperatures, class scores (issue 10). */
public class StaffClassAttendTest extends AttendTestBase {

    static void add(String table, String json) {
        // Gson's JsonParser parses leniently, so the unquoted keys and single-quoted strings of
        // the callers are accepted.
        server.store().insert(table, new JsonParser().parse(json).getAsJsonObject());
    }

    /** Today: 张小明 in late at 08:10 and out at 16:30, 李小红 on approved leave, 李小刚 (class 2) absent. */
    static void today() {
        // LocalDate.toString gives yyyy-MM-dd, which is the form of the date fields in these rows.
        String day = LocalDate.now().toString();
        // Student 1 has two sign-ins on the same day. The class attendance screen reads 08:10:00
        // as the arrival and 16:30:00 as leaving.
        add("signIns", "{studentId: 1, schoolId: 1, date: '" + day + "', attendTime: '08:10:00', deviceName: '东门闸机'}");
        add("signIns", "{studentId: 1, schoolId: 1, date: '" + day + "', attendTime: '16:30:00', deviceName: '东门闸机'}");
        // checkType 1 marks this leave approved, so student 2 counts as on leave for the day.
        add("studentLeaves", "{studentId: 2, classId: 1, schoolId: 1, parentId: 2, beginDate: '" + day + " 08:00', endDate: '"
                + day + " 17:00', leaveReason: '看病', leaveType: 1, checkType: 1, createDate: '" + day + " 07:00:00'}");
    }

    @Test
    public void ownSignInsAndClassPickupsOfADay() {
        // Point 0 carries a device and a temperature. Point 1 has neither, so its row shows the
        // generic school-gate text without a temperature.
        add("staffSignIns", "{staffId: 1, attendDate: '2026-06-01', point: 0, time: '07:30', deviceName: '东门闸机', temperature: '36.4'}");
        add("staffSignIns", "{staffId: 1, attendDate: '2026-06-01', point: 1, time: '12:02'}");
        MainActivity main = signInAsStaff("13900000001");
        TeacherAttendActivity own = openTile(main, 5);
        // The staff member's own rows start with "you" instead of a child's name.
        assertDay(own, "2026-06-01", R.id.lv, "您 在东门闸机签到, 体温36.4℃|07:30/您 在校门签到|12:02");
        PPickupActivity pickups = openTile(main, 6);
        // The teacher sees the whole class's pickups, so a third row for another pupil appears
        // beside the two that the parent sees.
        assertDay(pickups, "2026-12-10", R.id.rv_pickup_list, "送到入校|张小明  接送人：张伟（爸爸）|2026-12-10 07:40:00"
                + "/接走离校|张小明  接送人：张伟（爸爸）|2026-12-10 16:40:00/接走离校|李小红  接送人：李娜（妈妈）|2026-12-10 16:45:00");
    }

    @Test
    public void principalSeesSchoolThenGradeThenClassSignInsAndAttendance() {
        today();
        SchoolSignInActivity school = openTile(signInAsStaff("13900000002"), 9);
        // The totals load asynchronously, and the attendance link becoming visible marks that they
        // have arrived.
        waitFor(() -> shown(school.findViewById(R.id.tv_attend_count)));
        // The school totals for today are 1 signed in, 1 not signed in (the class-2 pupil) and 1
        // on leave.
        assertEquals("1|1|1", text(school, R.id.tv_school_signIn) + "|" + text(school, R.id.tv_school_no_signIn)
                + "|" + text(school, R.id.tv_school_leave));
        school.findViewById(R.id.tv_select_grade).performClick();
        pick(0, 0);                                 // 小学一年级
        RecyclerView classes = school.findViewById(R.id.alist);
        waitFor(() -> count(classes) == 1);
        // Grade one holds only the first two pupils, so the totals are 1 signed in, 0 not signed
        // in and 1 on leave.
        assertEquals("1|0|1", text(school, R.id.tv_grade_signIn) + "|" + text(school, R.id.tv_grade_no_signIn)
                + "|" + text(school, R.id.tv_grade_leave));
        assertEquals("1班|1|0|1|详情", texts(row(classes, 0)));
        row(classes, 0).findViewById(R.id.at_details).performClick();
        ClassSignInActivity signIns = start(shadowOf(school).getNextStartedActivity());
        waitFor(() -> text(signIns, R.id.tv_count).length() > 0);
        // The heading repeats the counts that the class row showed.
        assertEquals("已签到 1   未签到 0   请假 1", text(signIns, R.id.tv_count));
        RecyclerView students = signIns.findViewById(R.id.lv);
        assertEquals("已签到|张小明|08:10:00/请假|李小红", texts(row(students, 0)) + "/" + texts(row(students, 1)));

        school.findViewById(R.id.tv_attend_count).performClick();
        SchoolAttendActivity attend = start(shadowOf(school).getNextStartedActivity());
        // The attendance totals load later, and the leave count reading 1 marks them as loaded.
        waitFor(() -> "1".equals(text(attend, R.id.tv_school_leave)));
        assertEquals("1|1", text(attend, R.id.tv_school_signIn) + "|" + text(attend, R.id.tv_school_no_signIn));
        attend.findViewById(R.id.tv_select_grade).performClick();
        pick(0, 0);
        RecyclerView rows = attend.findViewById(R.id.alist);
        waitFor(() -> count(rows) == 1);
        assertEquals("1|0|1", text(attend, R.id.tv_grade_signIn) + "|" + text(attend, R.id.tv_grade_no_signIn)
                + "|" + text(attend, R.id.tv_grade_leave));
        row(rows, 0).findViewById(R.id.at_details).performClick();
        ClassAttendActivity day = start(shadowOf(attend).getNextStartedActivity());
        // A late count of 1 marks the class figures as loaded, since the arrival at 08:10 counts
        // as late.
        waitFor(() -> "1".equals(text(day, R.id.tv_late)));
        // Shows one pupil at school and one on leave, with the first and last times taken from the
        // two sign-ins that today() added.
        assertEquals("1|1|08:10:00|16:30:00", text(day, R.id.tv_school) + "|" + text(day, R.id.tv_leave) + "|"
                + text(day, R.id.tv_start_time) + "|" + text(day, R.id.tv_end_time));
        assertEquals("迟到|张小明|到校 08:10:00   离校 16:30:00", texts(row(day.findViewById(R.id.lv), 0)));
    }

    @Test
    public void statisticsFollowTheRoleTheServerAnswers() {
        today();
        SchoolSignInActivity teacher = openTile(signInAsStaff("13900000001"), 9);
        // A class teacher who opens the school statistics is sent straight to the own class's
        // sign-ins, and the statistics screen finishes.
        Intent own = nextStarted(teacher);
        assertEquals(ClassSignInActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(1, own.getIntExtra("classId", 0));
        assertTrue(teacher.isFinishing());

        // Rewrites the role row of staff 3 as a grade leader of study level 1, grade 3, before the
        // next sign-in reads it.
        JsonObject role = server.store().find("staffRoles", "staffId", 3);
        role.addProperty("role", "gradeLeader");
        role.add("grades", new JsonParser().parse("[{studyLevel: 1, gradeIndex: 3}]"));
        SchoolSignInActivity leader = openTile(signInAsStaff("13900000002"), 9);
        // A grade leader gets no school totals, so the count block stays hidden.
        waitFor(() -> !shown(leader.findViewById(R.id.ll_count)));
        waitFor(() -> {                             // the grades come in after the 202
            leader.findViewById(R.id.tv_select_grade).performClick();
            pick(0, 0);
            // The click and pick repeat until the grade list has arrived and its only grade, third
            // grade of primary school, is selected.
            return "小学三年级".equals(text(leader, R.id.tv_select_grade));
        });
        RecyclerView classes = leader.findViewById(R.id.alist);
        waitFor(() -> count(classes) == 1);
        // The one class of that grade is class 2, whose only pupil from today() has not signed in,
        // giving 0, 1 and 0.
        assertEquals("2班|0|1|0|详情", texts(row(classes, 0)));

        // With no role row at all, the screen shows its no-permission view.
        server.store().delete("staffRoles", "staffId", 3);
        SchoolSignInActivity none = openTile(signInAsStaff("13900000002"), 9);
        waitFor(() -> shown(none.findViewById(R.id.no_permission)));
    }

    @Test
    public void temperaturesForLeadersOnly() {
        EpidemicMonitorActivity principal = openTile(signInAsStaff("13900000002"), 11);
        // The principal sees the day's abnormal temperature reading, named by class and pupil.
        assertDay(principal, "2026-12-10", R.id.lv, "小学一年级1班 李小红同学\n在北门闸机测温异常 37.8℃|07:50");
        assertTrue(!shown(principal.findViewById(R.id.no_permission)));
        EpidemicMonitorActivity teacher = openTile(signInAsStaff("13900000001"), 11);
        // The class teacher gets the no-permission view on the same screen.
        waitFor(() -> shown(teacher.findViewById(R.id.no_permission)));
    }

    @Test
    public void classScoresOfAnExam() {
        TExamListActivity exams = openTile(signInAsStaff("13900000001"), 12);
        RecyclerView rows = exams.findViewById(R.id.exam_ry);
        waitFor(() -> count(rows) == 2);
        row(rows, 0).performClick();
        Activity scores = start(shadowOf(exams).getNextStartedActivity());
        RecyclerView list = scores.findViewById(R.id.exam_ry);
        waitFor(() -> count(list) == 2);
        // Rows are ranked by total: 358 is 85+97+90+86, which ranks ahead of 355.
        assertEquals("总分 358|第1名 李小红|语文85 数学97 英语90 科学86", texts(row(list, 0)));
        assertEquals("总分 355|第2名 张小明|语文95 数学88 英语92 科学80", texts(row(list, 1)));
    }

    @Test
    public void unknownTokenOnTheStaffScreens() {
        MainActivity main = signInAsStaff("13900000001");
        // commit() is synchronous, so each screen opened next reads the unknown token.
        main.getSharedPreferences("login", 0).edit().putString(Utils.SP_TOKEN, "unknown").commit();
        assertLoginInvalidOn(main, TeacherAttendActivity.class, PPickupActivity.class, SchoolSignInActivity.class,
                EpidemicMonitorActivity.class, TExamListActivity.class, com.mivevel.edu.func.mywork.stuleave.StuAskleaveActivity.class);
    }
}
