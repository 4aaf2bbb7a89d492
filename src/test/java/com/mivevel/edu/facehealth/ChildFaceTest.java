/*
 * Submits a child's face photo as a parent and checks both outcomes. A 300 by 400 photo is
 * accepted, stored, served and locked. A 40 by 40 one is refused and reads as failed when the
 * screen opens again. open waits until the screen has finished loading the current face status, so
 * the later picks and clicks do not race that first request. face reads the student's face row
 * from the test server's store for the checks.
 */
package com.mivevel.edu.facehealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;

import com.google.gson.JsonObject;
import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.faceCollerct.ChildActivity;
import com.mivevel.edu.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

public class ChildFaceTest extends FaceHealthBase {

    private ChildActivity open() {
        MainActivity main = signInAsParent("13800000001");
        ChildActivity child = openTile(main, 4);
        // getImageStatus's ProgressDialog closes once the server has answered
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing())
                && text(child, R.id.tv_stu_hint).equals("(请选择人脸头像)") && !shown(child.findViewById(R.id.tv_lock_status)));
        assertEquals("张小明同学", text(child, R.id.tv_stu_name));
        return child;
    }

    private JsonObject face() {
        // Returns null when student 1 has no face row.
        return server.store().where("faces", "role", "student").stream()
                .filter(f -> "1".equals(Store.str(f, "id"))).findFirst().orElse(null);
    }

    @Test
    public void acceptedPhotoIsKeptServedAndLocked() throws Exception {
        ChildActivity child = open();
        pick(child, child.findViewById(R.id.iv_stu_face), picture(300, 400, 0xff8d6e63));
        child.findViewById(R.id.stu_submit).performClick();
        waitFor(() -> text(child, R.id.tv_stu_hint).equals("(人脸审核通过)"));
        assertEquals("提交人脸成功", toast());
        assertTrue(shown(child.findViewById(R.id.tv_lock_status)));

        String name = Store.str(face(), "facePicUrl");
        // updateResults is 1 here for the accepted photo and 2 in the next test for the refused
        // one.
        assertEquals("1", Store.str(face(), "updateResults"));
        // The same file name is copied to the student row, and the URL built from it serves the
        // picture at its full 300-pixel width.
        assertEquals(name, Store.str(server.store().find("students", "id", 1), "sfacePicUrl"));
        byte[] served = get(Utils.getStudentImgUrl("1", "1", name));
        assertEquals(300, BitmapFactory.decodeByteArray(served, 0, served.length).getWidth());

        // locked: the photo cannot be chosen again
        child.findViewById(R.id.iv_stu_face).performClick();
        // A locked photo opens a dialog titled "notice" instead of the picker.
        assertEquals("提示", dialogTitle());
    }

    @Test
    public void refusedPhotoReadsAsFailedOnReturn() throws Exception {
        ChildActivity child = open();
        pick(child, child.findViewById(R.id.iv_stu_face), picture(40, 40, 0xff8d6e63));
        child.findViewById(R.id.stu_submit).performClick();
        waitFor(() -> "提交人脸图片不符合规范，请重新拍照".equals(toast()));
        assertEquals("2", Store.str(face(), "updateResults"));

        // A fresh screen reads the stored status, so the failure shows after reopening, and the
        // refused row is still kept.
        ChildActivity again = start(ChildActivity.class, new android.content.Intent());
        waitFor(() -> text(again, R.id.tv_stu_hint).equals("(人脸审核失败)"));
        assertNotNull(face());
    }
}
