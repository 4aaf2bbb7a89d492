/*
 * Covers the teacher's side of student leave and how it reaches the parent. Approving a pending
 * request removes it from that view and writes checkType and checkerId into the test server's
 * store. After that, the agreed tab and the parent's own list both show the request as approved.
 * Filing leave for a pupil goes through a form whose student spinner fills from the server, and
 * the new row is read back from the store.
 */
package com.mivevel.edu.attend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.askLeave.StudentLeaveListActivity;
import com.mivevel.edu.func.mywork.stuleave.StuAskleaveActivity;
import com.mivevel.edu.func.mywork.stuleave.TeaAskLeaveActivity;
import com.mivevel.edu.util.NavigationView;

import java.util.List;

import org.junit.Test;

/** Staff: the class's student leave, approval, and leave filed for a student (issue 10). */
public class StaffStudentLeaveTest extends AttendTestBase {

    @Test
    public void approveAPendingRequestThenTheParentSeesIt() {
        StuAskleaveActivity leaves = openTile(signInAsStaff("13900000001"), 10);
        RecyclerView rows = leaves.findViewById(R.id.xry);
        waitFor(() -> count(rows) == 1);
        // The total of 33 hours runs from 08:00 on the 21st to 17:00 on the 22nd, which is 24 + 9.
        assertEquals("李小红|事假|开始时间：2026-12-21 08:00|结束时间：2026-12-22 17:00|共33小时|请假理由：回老家参加婚礼|同意|拒绝",
                texts(row(rows, 0)));
        row(rows, 0).findViewById(R.id.comfir).performClick();
        waitFor(() -> count(rows) == 0);
        // checkType becomes 1 (approved), and checkerId becomes the teacher's staff id, 1.
        assertEquals("1|1", server.store().find("studentLeaves", "id", 2).get("checkType") + "|"
                + server.store().find("studentLeaves", "id", 2).get("checkerId"));
        leaves.findViewById(R.id.tv_agreed).performClick();
        // The agreed tab holds two approved requests, with the one just approved listed first.
        assertEquals(2, count(rows));
        assertEquals("李小红|已同意|事假", texts(row(rows, 0)).substring(0, 10));

        // The second parent account signs in to find the same request approved on the child's
        // list.
        StudentLeaveListActivity parent = openTile(signInAsParent("13800000002"), 12);
        RecyclerView seen = parent.findViewById(R.id.xry);
        waitFor(() -> count(seen) == 1);
        assertEquals("李小红|已同意|事假", texts(row(seen, 0)).substring(0, 10));
    }

    @Test
    public void fileLeaveForAStudentOfTheClass() {
        StuAskleaveActivity leaves = openTile(signInAsStaff("13900000001"), 10);
        ((NavigationView) leaves.findViewById(R.id.nav)).getRightView().performClick();
        Intent ask = shadowOf(leaves).getNextStartedActivity();
        TeaAskLeaveActivity form = start(ask);
        Spinner students = form.findViewById(R.id.student_name);
        // The spinner fills from the server, so the wait ends when both of the class's pupils are
        // listed.
        waitFor(() -> students.getCount() == 2);
        students.setSelection(1);                   // 李小红
        clickRow(form, R.id.currentDate);
        pick(0, 0);
        clickRow(form, R.id.currentTime);
        pick(0, 1);
        ((EditText) form.findViewById(R.id.input_des)).setText("家中有事");
        form.findViewById(R.id.commit).performClick();
        waitFor(form::isFinishing);

        List<JsonObject> all = server.store().where("studentLeaves", "studentId", 2);
        JsonObject added = all.get(all.size() - 1);
        // A teacher's filing is stored as approved at once (checkType 1), with staffId 1 recorded.
        assertEquals("家中有事|1|1", added.get("leaveReason").getAsString() + "|" + added.get("checkType") + "|" + added.get("staffId"));
        // Hands the form's result back, as in the parent test, before switching to the agreed tab.
        shadowOf(leaves).receiveResult(ask, shadowOf(form).getResultCode(), null);
        leaves.findViewById(R.id.tv_agreed).performClick();
        waitFor(() -> count(leaves.findViewById(R.id.xry)) == 2);
    }
}
