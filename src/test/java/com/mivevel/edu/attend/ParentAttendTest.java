/*
 * Signs in as the fixture parent and checks the child's attendance screens against the test
 * server's data: the day's campus sign-ins with their photos, the day's pickups, and the paged
 * call records. Home tiles are opened by index, so the indexes follow the parent's tile order. The
 * last test changes the session in place, first the chosen student and then the stored token, to
 * check the server's refusals on each screen listed.
 */
package com.mivevel.edu.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.attend.AttendanceActivity;
import com.mivevel.edu.func.mychild.dialRecords.RecordsActivity;
import com.mivevel.edu.func.mychild.pickup.PickUpActivity;
import com.mivevel.edu.func.mychild.askLeave.StudentLeaveListActivity;
import com.mivevel.edu.func.mychild.exam.ExamListActivity;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.widget.photo.PhotosPagerActivity;

import org.junit.Test;

/** Parent: campus sign-in records, pickup notices, call records (issue 5). */
public class ParentAttendTest extends AttendTestBase {

    @Test
    public void signInRecordsOfTheChosenDay() {
        MainActivity main = signInAsParent("13800000001");
        // Tile 0 opens no screen here. A dialog about activating the phone booth appears and no
        // activity starts, so the records screen is started directly below.
        tile(main, 0).performClick();
        assertTrue(dialogTexts().contains("激活电话亭"));
        assertNull(shadowOf(main).getNextStartedActivity());

        AttendanceActivity a = start(AttendanceActivity.class, new Intent());
        RecyclerView lv = a.findViewById(R.id.lv);
        // Rows are joined by "/" and the texts within a row by "|". The first record carries a
        // temperature and a photo, and the second carries neither.
        assertDay(a, "2026-12-10", R.id.lv, "您的小孩 张小明\n在东门闸机签到, 体温36.5℃|07:42/您的小孩 张小明\n在东门闸机签到|16:35");
        row(lv, 0).findViewById(R.id.iv_pic).performClick();
        Intent photo = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotosPagerActivity.class.getName(), photo.getComponent().getClassName());
        // Only the path suffix of the image URL is checked, so the server's base address does not
        // matter.
        assertTrue(photo.getStringArrayListExtra("images").get(0).endsWith("/files/attend/1/s1-20261210-0742.jpg"));
        // a row that showed the photo, recycled for the record without one, opens nothing
        RecyclerView.Adapter adapter = lv.getAdapter();
        // One holder is bound first to the row with a photo and then to the row without, as
        // RecyclerView does when it recycles a view. This checks that the click from the first
        // binding does not carry over.
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(lv, 0);
        adapter.bindViewHolder(recycled, 0);
        adapter.bindViewHolder(recycled, 1);
        recycled.itemView.findViewById(R.id.iv_pic).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());

        // A day without records gives an empty list, which joins to the empty string.
        assertDay(a, "2026-12-08", R.id.lv, "");
    }

    @Test
    public void pickupsOfTheChosenDay() {
        PickUpActivity a = openTile(signInAsParent("13800000001"), 1);
        assertDay(a, "2026-12-10", R.id.rv_pickup_list, "送到入校|张小明  接送人：张伟（爸爸）|2026-12-10 07:40:00"
                + "/接走离校|张小明  接送人：张伟（爸爸）|2026-12-10 16:40:00");
    }

    @Test
    public void callRecordsPagedNewestFirstMissedMarked() {
        RecordsActivity a = openTile(signInAsParent("13800000001"), 6);
        RecyclerView list = a.findViewById(R.id.xry);
        // The first page holds 10 records, newest first. A missed call shows as unanswered instead
        // of as a duration.
        waitFor(() -> count(list) == 10);
        assertEquals("未接|妈妈  13700000001|2026-12-15 12:18:00", texts(row(list, 0)));
        assertEquals("通话1分28秒|爸爸  13800000001|2026-12-14 12:06:00", texts(row(list, 1)));
        // Scrolling far past the end loads the next page, which brings the list to 12 rows in all.
        list.scrollBy(0, 100000);
        waitFor(() -> count(list) == 12);
        assertEquals("通话1分5秒|爸爸  13800000001|2026-12-01 12:10:00", texts(row(list, 11)));
    }

    @Test
    public void anotherParentsChildAndAnUnknownTokenAreRefused() {
        MainActivity main = signInAsParent("13800000001");
        // Pointing the session at student 2, who is another parent's child, makes the server
        // answer with the no-permission toast.
        Utils.loginEntities.get(0).setStudentId("2");
        start(AttendanceActivity.class, new Intent());
        waitFor(() -> "无权查看该学生".equals(toast()));

        // commit() writes synchronously, so the screens opened next read the unknown token at
        // once.
        main.getSharedPreferences("login", 0).edit().putString(Utils.SP_TOKEN, "unknown").commit();
        assertLoginInvalidOn(main, AttendanceActivity.class, PickUpActivity.class, RecordsActivity.class,
                StudentLeaveListActivity.class, ExamListActivity.class);
    }
}
