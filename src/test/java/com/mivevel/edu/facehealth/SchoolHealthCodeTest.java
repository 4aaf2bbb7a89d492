/*
 * Drives the staff health-code screens through the stub server. In the first test a principal goes
 * from school totals to a grade, into a class, and on to one student's family records. The second
 * test checks that a class teacher or grade leader is routed by the role the server answers. Each
 * step waits on what the screen shows before asserting, and the reminders the app sends are read
 * back from the store's healthReminders table.
 */
package com.mivevel.edu.facehealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.healthcode.ClassHealthCodeActivity;
import com.mivevel.edu.func.mywork.healthcode.SchoolHealthCodeActivity;
import com.mivevel.edu.func.mywork.healthcode.StudentHealthCodeInfoActivity;

import java.util.List;

import org.junit.Test;

import stubserver.Store;

public class SchoolHealthCodeTest extends FaceHealthBase {

    @Test
    public void principalGoesFromSchoolToGradeToClassAndRemindsParents() {
        MainActivity home = signInAsStaff("13900000002");
        // Tile 15 opens the school screen for staff; the title wait holds until the report data
        // has arrived, so the totals below are filled.
        SchoolHealthCodeActivity school = openTile(home, 15);
        waitFor(() -> text(school, R.id.tv_title).equals("12月第3周健康码上报"));
        // The school totals read uploaded 1, not uploaded 2 and at risk 1 for this report.
        assertEquals("1", text(school, R.id.tv_school_upload));
        assertEquals("2", text(school, R.id.tv_school_no_upload));
        assertEquals("1", text(school, R.id.tv_school_risk));

        school.findViewById(R.id.tv_select_grade).performClick();
        pick(0, 0);
        assertEquals("小学一年级", text(school, R.id.tv_select_grade));
        RecyclerView classes = school.findViewById(R.id.alist);
        waitFor(() -> "1".equals(text(school, R.id.tv_grade_upload)));
        assertEquals("1", text(school, R.id.tv_grade_no_upload));
        View row = row(classes, 0);
        assertEquals("1班", text(row, R.id.class_name));
        row.findViewById(R.id.at_details).performClick();
        // The class row's details tap starts the class screen, and its reportId extra of 1 ties
        // that screen to the same report.
        Intent open = nextStarted(school);
        assertEquals(1, open.getIntExtra("reportId", 0));

        ClassHealthCodeActivity cls = start(open);
        assertEquals("小学一年级1班", text(cls, R.id.class_name));
        // The class screen opens on the submitted tab, so the one listed student is the submitter
        // marked at risk; tapping zhu_student switches to the not-submitted list.
        assertEquals("已提交", text(cls, R.id.zou_student));
        RecyclerView students = cls.findViewById(R.id.csxry);
        waitFor(() -> count(students) == 1);
        assertEquals("李小红", text(row(students, 0), R.id.student_name));
        assertEquals("风险", text(row(students, 0), R.id.i_status_view));
        cls.findViewById(R.id.zhu_student).performClick();
        // Idling the main looper lets the tab switch rebind the list before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张小明", text(row(students, 0), R.id.student_name));
        assertEquals("未提交", text(row(students, 0), R.id.i_status_view));

        cls.findViewById(R.id.nav_right).performClick();
        // The toast's count of one parent matches the single healthReminders row then written,
        // naming parent 1 and student 1 for report 1.
        waitFor(() -> "已提醒1位家长上传健康码".equals(toast()));
        List<JsonObject> reminded = server.store().where("healthReminders", "reportId", 1);
        assertEquals(1, reminded.size());
        assertEquals("1", Store.str(reminded.get(0), "parentId"));
        assertEquals("1", Store.str(reminded.get(0), "studentId"));

        // Switches back to the submitted tab so that row 0 is again the student whose family
        // details open next.
        cls.findViewById(R.id.zou_student).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(students, 0).findViewById(R.id.o_details_view).performClick();
        StudentHealthCodeInfoActivity info = start(nextStarted(cls));
        assertEquals("李小红健康码详情", text(info, R.id.nav_title));
        RecyclerView family = info.findViewById(R.id.stu_hc_xry);
        waitFor(() -> count(family) == 1);
        assertEquals("妈妈", text(row(family, 0), R.id.parent_type_view));
    }

    @Test
    public void theViewFollowsTheRoleTheServerAnswers() {
        // a class teacher goes straight to their class
        MainActivity home = signInAsStaff("13900000001");
        SchoolHealthCodeActivity school = openTile(home, 15);
        // For a class teacher the screen starts ClassHealthCodeActivity with the class id and name
        // as extras and finishes itself, so no school view stays on the stack.
        Intent own = nextStarted(school);
        assertEquals(ClassHealthCodeActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(1, own.getIntExtra("classId", 0));
        assertEquals("一年级1班", own.getStringExtra("className"));
        assertTrue(school.isFinishing());

        // a grade leader (the second identity) sees no school totals and picks among their grades
        home.findViewById(R.id.teacher).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) home.findViewById(R.id.rv_userinfo_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> text(home, R.id.tv_school).startsWith("育才中学"));
        SchoolHealthCodeActivity grade = openTile(home, 15);
        waitFor(() -> text(grade, R.id.tv_title).equals("育才中学12月健康码上报"));
        // ll_count holds the school totals and stays hidden for a grade leader.
        assertFalse(shown(grade.findViewById(R.id.ll_count)));
        // The click and pick are repeated inside the wait so the test keeps retrying until the
        // grade chooser has entries and the label shows the first grade.
        waitFor(() -> {  // the grades come after the totals (getGradeByStaffId), with nothing to show for it
            grade.findViewById(R.id.tv_select_grade).performClick();
            pick(0, 0);
            return text(grade, R.id.tv_select_grade).equals("初中初一");
        });
        waitFor(() -> count(grade.findViewById(R.id.alist)) == 1);
        // The leader's one class lists an uploaded count of zero for this grade.
        assertEquals("0", text(grade, R.id.tv_grade_upload));
    }
}
