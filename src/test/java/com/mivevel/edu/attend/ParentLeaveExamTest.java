/*
 * Follows a parent through the child's leave requests and exam scores. The leave test opens the
 * list and then the request form from the navigation bar's right view. It submits once for each
 * missing or wrong field to read each validation toast in turn. Finally it checks both the row
 * stored on the test server and the list after the form's result is handed back. The exam test
 * opens a result and checks the totals, the per-subject scores, and how choosing a subject changes
 * the class figures.
 */
package com.mivevel.edu.attend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.askLeave.AskLeaveActivity;
import com.mivevel.edu.func.mychild.askLeave.StudentLeaveListActivity;
import com.mivevel.edu.func.mychild.exam.ExamListActivity;
import com.mivevel.edu.func.mychild.exam.ExamQueryActivity;
import com.mivevel.edu.util.NavigationView;

import java.util.List;

import org.junit.Test;

/** Parent: student leave and exam scores (issue 5). */
public class ParentLeaveExamTest extends AttendTestBase {

    @Test
    public void askLeaveWithTheFormsChecksThenSeeItPending() {
        StudentLeaveListActivity list = openTile(signInAsParent("13800000001"), 12);
        RecyclerView rows = list.findViewById(R.id.xry);
        // The child starts with one request that is already approved.
        waitFor(() -> count(rows) == 1);
        assertEquals("张小明|已同意|病假|开始时间：2026-12-03 08:00|结束时间：2026-12-03 17:00|请假理由：发烧，去医院看病"
                + "|申请时间：2026-12-02 20:15:00", texts(row(rows, 0)));

        ((NavigationView) list.findViewById(R.id.nav)).getRightView().performClick();
        Intent ask = shadowOf(list).getNextStartedActivity();
        AskLeaveActivity form = start(ask);
        // On an empty form the first check is the start time, so the toasts below follow the order
        // in which the form checks its fields.
        form.findViewById(R.id.commit).performClick();
        assertEquals("请选择开始时间", toast());
        clickRow(form, R.id.currentDate);
        pick(0, 1);                                 // start: a year on
        form.findViewById(R.id.commit).performClick();
        assertEquals("请选择结束时间", toast());
        clickRow(form, R.id.currentTime);
        pick(0, 0);                                 // end: this year
        form.findViewById(R.id.commit).performClick();
        assertEquals("请输入请假理由", toast());
        ((EditText) form.findViewById(R.id.input_des)).setText("去看牙医");
        form.findViewById(R.id.commit).performClick();
        // Every field is filled, but the end (this year) lies before the start (a year on), so the
        // order check fires last.
        assertEquals("请假结束时间要大于开始时间", toast());
        clickRow(form, R.id.currentDate);
        pick(0, 0);                                 // start: now
        clickRow(form, R.id.currentTime);
        pick(0, 1);                                 // end: a year on
        // This is the leave-type row. The second option is stored below as leaveType 1.
        clickRow(form, R.id.leave_school_data);
        pick(0, 1);                                 // 病假
        form.findViewById(R.id.commit).performClick();
        // A successful submit closes the form, and waiting for that keeps the store from being
        // read before the request arrives.
        waitFor(form::isFinishing);

        List<JsonObject> leaves = server.store().where("studentLeaves", "studentId", 1);
        // New rows are appended, so the last leave of student 1 is the one just filed.
        JsonObject added = leaves.get(leaves.size() - 1);
        // Expects the typed reason, leaveType 1, checkType 0 (the pending state the list shows
        // below) and parentId 1.
        assertEquals("去看牙医|1|0|1", added.get("leaveReason").getAsString() + "|" + added.get("leaveType")
                + "|" + added.get("checkType") + "|" + added.get("parentId"));
        // Hands the form's result code back to the list as the system would on return, after which
        // the list shows two rows.
        shadowOf(list).receiveResult(ask, shadowOf(form).getResultCode(), null);
        waitFor(() -> count(rows) == 2);
        // The newest request comes first. The first ten characters cover the name, status and type
        // with their "|" separators: 3+1+3+1+2.
        assertEquals("张小明|待审批|病假", texts(row(rows, 0)).substring(0, 10));
    }

    @Test
    public void examScoresWithASubjectsClassFigures() {
        ExamListActivity exams = openTile(signInAsParent("13800000001"), 13);
        RecyclerView rows = exams.findViewById(R.id.exam_ry);
        waitFor(() -> count(rows) == 2);
        // Each row shows the date, the exam name, the subjects and the number of students who sat
        // the exam.
        assertEquals("2026-11-10|期中考试|科目：语文,数学,英语,科学  参考人数：2", texts(row(rows, 0)));
        row(rows, 0).performClick();
        Activity query = start(shadowOf(exams).getNextStartedActivity());
        assertEquals(ExamQueryActivity.class, query.getClass());
        // The subject figures arrive after the page, so the wait ends once the first subject's
        // figure is shown.
        waitFor(() -> text(query, R.id.minScoreView).startsWith("语文"));
        // The total of 355 is 95+88+92+80 over the four subjects. The 275 for the main subjects is
        // the first three, 95+88+92.
        assertEquals("期中考试|张小明|总分 355（主科 275）  班级第2名  年级第2名", text(query, R.id.examName) + "|"
                + text(query, R.id.studentName) + "|" + text(query, R.id.score));
        RecyclerView scores = query.findViewById(R.id.score_ry);
        assertEquals("95|语文|88|数学|92|英语|80|科学", texts(row(scores, 0)) + "|" + texts(row(scores, 1))
                + "|" + texts(row(scores, 2)) + "|" + texts(row(scores, 3)));
        // The first subject's average of 90 is (95+85)/2 over the two students who sat the exam.
        assertEquals("语文最高分\n95|语文最低分\n85|语文平均分\n90", texts(query.findViewById(R.id.noticeLayout2)));
        // Clicking the second score row switches the figures to that subject, where 92.5 is
        // (97+88)/2.
        row(scores, 1).performClick();
        waitFor(() -> text(query, R.id.aveScoreView).startsWith("数学"));
        assertEquals("数学最高分\n97|数学最低分\n88|数学平均分\n92.5", texts(query.findViewById(R.id.noticeLayout2)));
    }
}
