/*
 * Exercises the staff health-code flow. It covers an own submission with refused and accepted
 * pictures, the record view, and the department screen for a school leader, including releasing a
 * report in another mode. It also checks how a head of department, a staff member who leads nobody
 * and an unknown token are handled. own() opens tile 16 and waits for the report to load. byText
 * reaches views the code finds only by their label. Some tests change the stub server's
 * staffHealthSubmissions, healthReports and departments tables before signing in, and the results
 * are read back from them.
 */
package com.mivevel.edu.facehealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.healthcode.DepartmentHealthCodeActivity;
import com.mivevel.edu.func.mywork.healthcode.THealthCodeActivity;
import com.mivevel.edu.func.mywork.healthcode.TeacherHealthCodeInfoActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;

import stubserver.Store;

public class TeacherHealthCodeTest extends FaceHealthBase {

    /**
     * Opens tile 16 and waits until the submit button shows; the title check confirms that this
     * week's report is the one loaded.
     */
    private static THealthCodeActivity own(MainActivity home) {
        THealthCodeActivity hc = openTile(home, 16);
        waitFor(() -> shown(hc.findViewById(R.id.bt_sure)));
        assertEquals("12月第3周健康码上报", text(hc, R.id.nav_title));
        return hc;
    }

    /** The view showing that text (a view the code reaches only through android:onClick). */
    private static View byText(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // found.get(0) throws if no view shows the label, and with several matches the first in
        // tree order is used.
        return found.get(0);
    }

    @Test
    public void staffSubmitOwnCodeAndSeeTheRecord() throws Exception {
        MainActivity home = signInAsStaff("13900000001");
        THealthCodeActivity hc = own(home);
        File health = picture(150, 150, 0xff2e7d32);
        // The gif copies the generated JPEG beside it under a .gif name, so the refusal can come
        // only from the name.
        File gif = new File(health.getPath().replace(".jpg", ".gif"));
        Files.copy(health.toPath(), gif.toPath());
        pick(hc, hc.findViewById(R.id.iv_add_code_img1), gif);
        assertEquals("图片只允许jpg与png格式", toast());
        hc.findViewById(R.id.bt_sure).performClick();
        assertEquals("还没有提交健康码图片！", toast());
        pick(hc, hc.findViewById(R.id.iv_add_code_img1), health);
        hc.findViewById(R.id.yesCheckBox).performClick();
        hc.findViewById(R.id.bt_sure).performClick();
        waitFor(hc::isFinishing);
        assertEquals("提交健康码成功！", toast());
        // The checked risk box is stored as riskArea 1, and the stored image URL must serve
        // exactly the picked bytes.
        JsonObject sub = server.store().find("staffHealthSubmissions", "staffId", 1);
        assertEquals("1", Store.str(sub, "riskArea"));
        assertArrayEquals(Files.readAllBytes(health.toPath()), get(Store.str(sub, "healthCodeImage")));

        // A second health-code screen is opened after the first finished, now with a submission on
        // record.
        THealthCodeActivity again = own(home);
        byText(again, "查看填报记录").performClick();
        Intent record = nextStarted(again);
        TeacherHealthCodeInfoActivity info = start(record);
        assertEquals("陈静健康码详情", text(info, R.id.nav_title));
        assertTrue(((CheckBox) info.findViewById(R.id.yesCheckBox)).isChecked());
        // The record screen receives the stored image URL as an intent extra.
        assertEquals(Store.str(sub, "healthCodeImage"), record.getStringExtra("healthCodeImage"));
        info.findViewById(R.id.iv_add_code_img2).performClick();  // no trip or nucleic code was sent
        info.findViewById(R.id.iv_add_code_img3).performClick();
        // Taps on the two empty picture slots must start no viewer.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void aSchoolLeaderSeesDepartmentsAndReleasesAReport() {
        // Seeds one staff submission for report 1 with riskArea 0. That makes the department
        // totals read one uploaded and one not uploaded, and the listed teacher shows as normal.
        JsonObject sub = new JsonObject();
        sub.addProperty("reportId", 1);
        sub.addProperty("staffId", 1);
        sub.addProperty("riskArea", 0);
        sub.addProperty("healthCodeImage", "http://127.0.0.1/h.jpg");
        server.store().insert("staffHealthSubmissions", sub);
        MainActivity home = signInAsStaff("13900000001");
        THealthCodeActivity hc = own(home);
        // nav_right, the department button, is shown for this staff member.
        assertTrue(shown(hc.findViewById(R.id.nav_right)));
        hc.findViewById(R.id.nav_right).performClick();
        DepartmentHealthCodeActivity dept = start(nextStarted(hc));
        waitFor(() -> text(dept, R.id.tv_title).equals("12月第3周健康码上报"));
        assertEquals("1", text(dept, R.id.tv_t_school_signIn));
        assertEquals("1", text(dept, R.id.tv_t_school_no_signIn));

        RecyclerView list = dept.findViewById(R.id.t_alist);
        waitFor(() -> {  // the departments come after the totals
            dept.findViewById(R.id.tv_select_department).performClick();
            pick(0, 0);
            return text(dept, R.id.tv_select_department).equals("教务处");
        });
        waitFor(() -> count(list) == 1);
        assertEquals("陈静", text(row(list, 0), R.id.student_name));
        assertEquals("正常", text(row(list, 0), R.id.i_status_view));
        assertEquals("1", text(dept, R.id.tv_department_upload));
        row(list, 0).findViewById(R.id.o_details_view).performClick();
        // The details tap passes the teacher's name to the next screen as teacherName.
        assertEquals("陈静", nextStarted(dept).getStringExtra("teacherName"));

        // Choosing mode 1 releases a new report. The old report 1 is closed (open 0) and a row
        // with mode 1 and a name ending in the 24-hour text is added.
        dept.findViewById(R.id.modeSpinner).performClick();
        pick(0, 1);
        waitFor(() -> "发布成功".equals(toast()));
        assertEquals("24小时健康码上报", text(dept, R.id.modeSpinner));
        assertEquals("0", Store.str(server.store().find("healthReports", "id", 1), "open"));
        JsonObject opened = server.store().find("healthReports", "mode", 1);
        assertTrue(Store.str(opened, "reportName").endsWith("起24小时健康码上报"));

        // Picking mode 0 again must set the 24-hour report's open flag to 0.
        dept.findViewById(R.id.modeSpinner).performClick();
        pick(0, 0);
        waitFor(() -> "0".equals(Store.str(opened, "open")));
    }

    @Test
    public void theDepartmentViewFollowsTheRole() {
        // a head of department (刘强, 后勤处): no school totals, only their department
        MainActivity home = signInAsStaff("13900000002");
        THealthCodeActivity hc = own(home);
        hc.findViewById(R.id.nav_right).performClick();
        DepartmentHealthCodeActivity dept = start(nextStarted(hc));
        waitFor(() -> text(dept, R.id.tv_title).equals("12月第3周健康码上报"));
        assertFalse(shown(dept.findViewById(R.id.ll_count)));
        waitFor(() -> {  // a leader's first department would be 教务处
            dept.findViewById(R.id.tv_select_department).performClick();
            pick(0, 0);
            return text(dept, R.id.tv_select_department).equals("后勤处");
        });

        // a staff member who leads nobody (刘强 no longer head): no department button; no report once it is stopped
        server.store().find("healthReports", "id", 1).addProperty("open", 0);
        server.store().find("departments", "id", 2).remove("headId");
        MainActivity other = signInAsStaff("13900000002");
        THealthCodeActivity none = openTile(other, 16);
        waitFor(() -> shown(none.findViewById(R.id.noReportView)));
        assertFalse(shown(none.findViewById(R.id.bt_sure)));
        // With no open report the no-report view shows, and both the submit button and the
        // department button stay hidden.
        assertFalse(shown(none.findViewById(R.id.nav_right)));

        // an unknown token: the login-invalid dialog
        forgetTokens();
        // The tile is opened again after the tokens are forgotten.
        openTile(other, 16);
        waitForLoginInvalid();
    }
}
