/*
 * Covers the parent's student health-code screen. It checks refused and accepted picture picks,
 * the submit with its risk flag and family-member type, and the records screen with picture taps
 * and a reused row. It also covers a token the server no longer knows and a closed report. open()
 * signs in and opens tile 14 for the tests that need a loaded report. Submissions are seeded into,
 * or checked in, the stub server's healthSubmissions table.
 */
package com.mivevel.edu.facehealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.healthCode.PHealthCodeActivity;
import com.mivevel.edu.func.mywork.healthcode.StudentHealthCodeInfoActivity;
import com.mivevel.edu.func.mywork.healthcode.adapter.StudentHealthCodeDetailsAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import stubserver.Store;

public class StudentHealthCodeTest extends FaceHealthBase {

    private MainActivity main;

    /**
     * Signs in parent 13800000001, opens tile 14, and waits for the submit button to show before
     * checking the report title and that the no-report view is hidden.
     */
    private PHealthCodeActivity open() {
        main = signInAsParent("13800000001");
        PHealthCodeActivity hc = openTile(main, 14);
        waitFor(() -> shown(hc.findViewById(R.id.bt_sure)));
        assertEquals("12月第3周健康码上报", text(hc, R.id.nav_title));
        assertFalse(shown(hc.findViewById(R.id.noReportView)));
        return hc;
    }

    @Test
    public void submitsTheFamilyMembersCodesAndRisk() throws Exception {
        PHealthCodeActivity hc = open();
        hc.findViewById(R.id.bt_sure).performClick();
        // Submitting with no picture picked is refused with a toast.
        assertEquals("还没有提交健康码图片！", toast());

        // a picture of another format is refused, and not kept for the submit
        File gif = File.createTempFile("pic", ".gif");
        // The gif holds the same bytes as an accepted generated picture, so only its name can
        // cause the refusal checked next.
        Files.write(gif.toPath(), Files.readAllBytes(picture(120, 200, 0xff43a047).toPath()));
        pick(hc, hc.findViewById(R.id.iv_add_code_img1), gif);
        assertEquals("图片只允许jpg与png格式", toast());
        // The refused pick left no picture behind, so submit still reports that none was given.
        hc.findViewById(R.id.bt_sure).performClick();
        assertEquals("还没有提交健康码图片！", toast());

        File health = picture(120, 200, 0xff43a047);
        File trip = picture(120, 200, 0xff1e88e5);
        pick(hc, hc.findViewById(R.id.iv_add_code_img1), health);
        pick(hc, hc.findViewById(R.id.iv_add_code_img2), trip);
        // Checking yesCheckBox marks the risk area, which is stored as riskArea 1.
        hc.findViewById(R.id.yesCheckBox).performClick();
        ((Spinner) hc.findViewById(R.id.typeSpinner)).setSelection(1);
        hc.findViewById(R.id.bt_sure).performClick();
        waitFor(hc::isFinishing);
        assertEquals("提交健康码成功！", toast());

        List<JsonObject> rows = server.store().where("healthSubmissions", "studentId", 1);
        assertEquals(1, rows.size());
        JsonObject row = rows.get(0);
        assertEquals("2", Store.str(row, "parentType"));
        assertEquals("1", Store.str(row, "riskArea"));
        assertArrayEquals(Files.readAllBytes(health.toPath()), get(Store.str(row, "healthCodeImage")));
        assertArrayEquals(Files.readAllBytes(trip.toPath()), get(Store.str(row, "tripCodeImage")));
        // Only the health and trip pictures were picked, so the nucleic field stays unset.
        assertNull(Store.str(row, "nucleicCodeImage"));
    }

    @Test
    public void recordsOpenThePictureTapped() {
        for (int type = 1; type <= 3; type++) {
            JsonObject sub = new JsonObject();
            sub.addProperty("reportId", 1);
            sub.addProperty("studentId", 1);
            sub.addProperty("parentType", type);
            sub.addProperty("riskArea", 0);
            for (String image : new String[]{"healthCodeImage", "tripCodeImage", "nucleicCodeImage"}) {
                sub.addProperty(image, "http://127.0.0.1/" + type + image + ".jpg");
            }
            if (type == 3) {  // 爷爷 sent his health code alone
                sub.remove("tripCodeImage");
                sub.remove("nucleicCodeImage");
            }
            server.store().insert("healthSubmissions", sub);
        }
        PHealthCodeActivity hc = open();
        hc.findViewById(R.id.nav_right).performClick();
        Intent records = nextStarted(hc);
        StudentHealthCodeInfoActivity info = start(records);
        assertEquals("张小明健康码详情", text(info, R.id.nav_title));
        RecyclerView list = info.findViewById(R.id.stu_hc_xry);
        // All three seeded rows must appear; row 1 is parentType 2, shown as 妈妈.
        waitFor(() -> count(list) == 3);

        for (String image : new String[]{"healthCodeImage", "tripCodeImage", "nucleicCodeImage"}) {
            // Row 1 is looked up again on each pass, after the previous tap.
            View row = row(list, 1);
            assertEquals("妈妈", text(row, R.id.parent_type_view));
            int id = image.startsWith("health") ? R.id.health_code_view : image.startsWith("trip") ? R.id.trip_code_view : R.id.nucleic_code_view;
            row.findViewById(id).performClick();
            Intent viewer = shadowOf(info).getNextStartedActivity();
            List<String> images = viewer.getStringArrayListExtra("images");
            assertEquals("http://127.0.0.1/2" + image + ".jpg", images.get(viewer.getIntExtra("position", -1)));
        }

        // 妈妈's row, reused for 爷爷 as the list scrolls, keeps none of her codes
        RecyclerView.ViewHolder reused = list.findContainingViewHolder(row(list, 1));
        ((StudentHealthCodeDetailsAdapter) list.getAdapter()).bindViewHolder(reused, 2);
        assertEquals("爷爷", text(reused.itemView, R.id.parent_type_view));
        assertNull(((ImageView) reused.itemView.findViewById(R.id.trip_code_view)).getDrawable());
        reused.itemView.findViewById(R.id.trip_code_view).performClick();
        reused.itemView.findViewById(R.id.nucleic_code_view).performClick();
        assertNull(shadowOf(info).getNextStartedActivity());

        // an unknown token: the login-invalid dialog, not "no records"
        forgetTokens();
        // The same records intent is started again after the tokens are forgotten.
        start(records);
        waitForLoginInvalid();
    }

    @Test
    public void noOpenReportShowsTheNoReportView() {
        server.store().find("healthReports", "id", 1).addProperty("open", 0);
        main = signInAsParent("13800000001");
        PHealthCodeActivity hc = openTile(main, 14);
        // With the report closed there is no view change to wait on, so the test waits a fixed 1.5
        // seconds (now plus 1500 ms) before checking the no-report view.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(shown(hc.findViewById(R.id.noReportView)));
        assertFalse(shown(hc.findViewById(R.id.bt_sure)));
        // With no open report the title falls back to the plain screen name instead of a report
        // name.
        assertEquals("学生健康码", text(hc, R.id.nav_title));
    }
}
