/*
 * Drives the staff notice screens through their views and checks each outcome in server.store(). A
 * staff account deletes a row from a notice list, then posts a new notice from
 * ReleaseNoticeActivity. openRelease is the step both kinds of notice share: after the list's
 * nav_right press it fills title and content. Each test then adds its own target choice and the
 * bt_sure press. Class notices also need a class picked in a dialog, and are then checked from a
 * parent account.
 */
package com.mivevel.edu.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.notice.ClassNoticeActivity;
import com.mivevel.edu.func.mywork.notice.ReleaseNoticeActivity;
import com.mivevel.edu.func.mywork.notice.TClassNoticeActivity;
import com.mivevel.edu.func.mywork.notice.TSchoolNoticeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8, jobs 1 and 2: staff list, delete and post class and school notices. */
public class StaffNoticeTest extends NoticeScreens {

    /**
     * Declared for TSchoolNoticeActivity yet also handed a TClassNoticeActivity, which compiles
     * only because the class notice screen is assignable to that type.
     */
    private static ReleaseNoticeActivity openRelease(TSchoolNoticeActivity list, String title, String content) {
        list.findViewById(R.id.nav_right).performClick();
        ReleaseNoticeActivity release = start(nextStarted(list));
        ((EditText) release.findViewById(R.id.noticeTitle)).setText(title);
        ((EditText) release.findViewById(R.id.noticeContent)).setText(content);
        return release;
    }

    @Test
    public void classNoticeIsDeletedAndPostedToAChosenClass() {
        MainActivity home = signInAsStaff("13900000001");
        TClassNoticeActivity list = openTile(home, 0);
        View xry = list.findViewById(R.id.tsxry);
        assertEquals("家长会通知", text(row(xry, 0), R.id.titleA));
        assertEquals(2, count(xry));
        row(xry, 1).findViewById(R.id.deleteButton).performClick();
        // The test waits for one row to remain before reading the store, so the checks below see
        // the outcome of the delete.
        waitFor(() -> count(xry) == 1);
        assertNull(server.store().find("classNotices", "id", 1));
        // Deleting row 1 removes notice 1 and also every noticeReads row that points at it.
        assertTrue(server.store().where("noticeReads", "noticeId", 1).isEmpty());

        ReleaseNoticeActivity release = openRelease(list, "期中考试", "下周一期中考试。");
        release.findViewById(R.id.sendClass).performClick();
        // A one-element array lets the lambda record the dialog, since a lambda cannot assign a
        // local; the condition also requires the dialog to be showing.
        AlertDialog[] shown = new AlertDialog[1];
        waitFor(() -> (shown[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && shown[0].isShowing());
        AlertDialog dialog = shown[0];
        // the classes she teaches (teacher/getClassList)
        assertEquals(1, shadowOf(dialog).getItems().length);
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's queued work applies the choice before noticeClassName is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("一年级1班", text(release, R.id.noticeClassName));
        release.findViewById(R.id.bt_sure).performClick();
        waitFor(release::isFinishing);
        // the parents of the class see it in their class notices
        JsonObject added = server.store().find("classNotices", "title", "期中考试");
        assertEquals(1, added.get("classId").getAsInt());
        assertEquals(1, added.get("staffId").getAsInt());
        // For a parent account, home tile 7 opens class notices, and the new notice is expected
        // first.
        ClassNoticeActivity parentList = openTile(signInAsParent("13800000001"), 7);
        assertEquals("期中考试", text(row(parentList.findViewById(R.id.tsxry), 0), R.id.titleA));
    }

    @Test
    public void schoolNoticeIsDeletedAndPosted() {
        MainActivity home = signInAsStaff("13900000001");
        TSchoolNoticeActivity list = openTile(home, 7);
        View xry = list.findViewById(R.id.tsxry);
        assertEquals("运动会报名", text(row(xry, 0), R.id.titleA));
        // Only some rows can be deleted: row 1's button is hidden, and deleting row 0 removes
        // school notice id 2.
        assertFalse(shown(row(xry, 1).findViewById(R.id.deleteButton)));
        row(xry, 0).findViewById(R.id.deleteButton).performClick();
        waitFor(() -> count(xry) == 1);
        assertNull(server.store().find("schoolNotices", "id", 2));

        ReleaseNoticeActivity release = openRelease(list, "停电通知", "周六全校停电。");
        // When opened from the school list, the release screen hides the class choice, so bt_sure
        // sends at once.
        assertFalse(shown(release.findViewById(R.id.sendClass)));
        release.findViewById(R.id.bt_sure).performClick();
        waitFor(release::isFinishing);
        JsonObject added = server.store().find("schoolNotices", "title", "停电通知");
        assertEquals(1, added.get("schoolId").getAsInt());
        assertEquals("陈静", added.get("staffName").getAsString());
    }

    @Test
    public void emptyTitleOrNoClassIsNotSent() {
        MainActivity home = signInAsStaff("13900000001");
        TClassNoticeActivity list = openTile(home, 0);
        ReleaseNoticeActivity release = openRelease(list, "", "内容");
        release.findViewById(R.id.bt_sure).performClick();
        assertEquals("请输入通知标题和内容", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.noticeTitle)).setText("标题");
        release.findViewById(R.id.bt_sure).performClick();
        assertEquals("请选择发送班级", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());
        // Four rows remain, so neither refused press stored a notice.
        assertEquals(4, server.store().table("classNotices").size());
    }
}
