/*
 * Covers homework as staff: deleting the class's only homework, then releasing new homework with a
 * class and subject picked from a bottom sheet, a content counter that stops at 200, and a gallery
 * picture. The release also lights the class's parents' red dot. The second test makes a release
 * fail twice, first on an unknown token and then on a blank content that the server refuses. Its
 * retry must send every picture chosen along the way, with the unused third slot empty. Each wait
 * moves the main looper on by half a second per poll, because the screen uses timed delays.
 */
package com.mivevel.edu.notice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.homework.ReleaseHomeworkActivity;
import com.mivevel.edu.func.mywork.homework.THomeworkActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Issue 8, job 3: staff delete homework and release new homework with a picture; it lights the class's parents' red dot. */
public class StaffHomeworkTest extends NoticeScreens {

    @Test
    public void homeworkIsDeletedAndReleasedWithAPicture() {
        MainActivity home = signInAsStaff("13900000001");
        THomeworkActivity list = openTile(home, 2);
        View xry = list.findViewById(R.id.thwry);
        assertEquals("一年级1班 语文", text(row(xry, 0), R.id.tv_subject));
        assertEquals(1, count(xry));
        // On the staff list the row's homework button deletes the homework: the list empties and
        // homework 1 leaves the store.
        row(xry, 0).findViewById(R.id.bt_homework).performClick();
        waitFor(() -> count(xry) == 0);
        assertNull(server.store().find("homeworks", "id", 1));

        list.findViewById(R.id.nav_right).performClick();
        ReleaseHomeworkActivity release = start(nextStarted(list));
        release.findViewById(R.id.selectSubject).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.sheet_items)).getChildAt(0).performClick();
        assertEquals("一年级1班 语文", text(release, R.id.selectSubject));
        EditText content = release.findViewById(R.id.homeworkContent);
        // 250 characters set at once still make the counter read 200/200, so the count stops at
        // 200.
        content.setText("字".repeat(250));
        assertEquals("200/200", text(release, R.id.tv_cmt_count));
        content.setText("背诵古诗两首");
        release.findViewById(R.id.iv_add_hmwk_img).performClick();
        byte[] picture = {5, 4, 3};
        pickFromGallery(release, picture);

        release.findViewById(R.id.bt_sure).performClick();
        // the screen waits 3 s after each upload and 1 s before closing
        waitFor(() -> {
            // Each poll moves the main looper 500 ms forward, so the 3 s wait after each upload
            // and the 1 s close delay pass without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return release.isFinishing();
        });
        JsonObject added = server.store().find("homeworks", "content", "背诵古诗两首");
        assertEquals(1, added.get("classId").getAsInt());
        assertEquals("语文", added.get("subjectName").getAsString());
        // The stored img1 is a path under /files/ that must hold exactly the picked bytes.
        assertArrayEquals(picture, server.store().file("/files/" + added.get("img1").getAsString()));

        MainActivity parentHome = signInAsParent("13800000002");
        // The parent's homework tile must be lit, and opening it must bring the homework count in
        // the parent's student row back to 0 on the server.
        assertTrue(dot(parentHome, 9));
        tile(parentHome, 9).performClick();
        waitFor(() -> server.store().find("parentStudents", "id", 2).getAsJsonObject("tinfo").get("homework").getAsInt() == 0);
    }

    @Test
    public void anUnknownTokenOrARefusalLeavesTheFormAndItsRetrySendsThePicturesNowChosen() {
        signInAsStaff("13900000001");
        // The release screen is started directly after sign-in, with no list screen behind it.
        ReleaseHomeworkActivity release = start(ReleaseHomeworkActivity.class, new Intent());
        release.findViewById(R.id.selectSubject).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.sheet_items)).getChildAt(0).performClick();
        EditText content = release.findViewById(R.id.homeworkContent);
        // A single space gets past the screen itself, but the server refuses it, which sets up the
        // second failure.
        content.setText(" ");
        release.findViewById(R.id.iv_add_hmwk_img).performClick();
        pickFromGallery(release, new byte[] {1});
        forgetTokens();
        release.findViewById(R.id.bt_sure).performClick();
        // Taken right after the click, the latest dialog is the progress dialog, which must be
        // closed once the login-invalid dialog appears.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitForLoginInvalid();
        assertFalse(progress.isShowing());

        // Signing in again gives the app a token the server knows. The form still holds the
        // subject, the blank content and the first picture.
        signInAsStaff("13900000001");
        release.findViewById(R.id.bt_sure).performClick(); // a blank content is refused
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "发布作业失败!".equals(toast());
        });
        content.setText("背诵古诗两首");
        release.findViewById(R.id.iv_add_hmwk_img).performClick();
        pickFromGallery(release, new byte[] {2});
        release.findViewById(R.id.bt_sure).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return release.isFinishing();
        });
        JsonObject added = server.store().find("homeworks", "content", "背诵古诗两首");
        // The first picture, chosen before both failures, is still sent as img1 and the second as
        // img2. img3 is stored as an empty string for the unused slot.
        assertArrayEquals(new byte[] {1}, server.store().file("/files/" + added.get("img1").getAsString()));
        assertArrayEquals(new byte[] {2}, server.store().file("/files/" + added.get("img2").getAsString()));
        assertEquals("", added.get("img3").getAsString());
    }
}
