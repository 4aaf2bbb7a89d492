/*
 * Signs in as a parent, switches the home screen to the second child, opens the face tile and
 * changes the chosen parent before uploading a generated photo. It then checks the hint, toast and
 * lock status on screen, and reads the stub server's faces table. That check proves the record was
 * filed under the other parent's id, and that the picked bytes come back from the image base URL.
 */
package com.mivevel.edu.facehealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.faceCollerct.ParentActivity;
import com.mivevel.edu.util.Utils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import stubserver.Store;

public class ParentFaceTest extends FaceHealthBase {

    @Test
    public void choosesTheOtherParentAndUploadsTheirFace() throws Exception {
        MainActivity main = signInAsParent("13800000002");
        main.findViewById(R.id.child).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) main.findViewById(R.id.rv_userinfo_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> text(main, R.id.tv_name).equals("李小刚"));
        ParentActivity screen = openTile(main, 5);
        waitFor(() -> text(screen, R.id.userPhoneTxt).equals("妈妈 李娜 13800000002"));
        assertEquals("(请选择人脸头像)", text(screen, R.id.tv_hint));

        screen.findViewById(R.id.tv_change_parent).performClick();
        // The pick of entry 1 in the chooser selects the other parent, so the phone shown in the
        // next wait changes from the signed-in one.
        pick(0, 1);
        waitFor(() -> text(screen, R.id.userPhoneTxt).equals("爸爸 李强 13800000061"));

        File photo = picture(240, 320, 0xffa1887f);
        pick(screen, screen.findViewById(R.id.ry_head), photo);
        screen.findViewById(R.id.tv_upload).performClick();
        waitFor(() -> text(screen, R.id.tv_hint).equals("(人脸审核通过)"));
        assertEquals("提交人脸成功", toast());
        assertTrue(shown(screen.findViewById(R.id.tv_lock_status)));

        JsonObject face = server.store().find("faces", "id", 61);
        assertEquals("parent", Store.str(face, "role"));
        assertEquals("1", Store.str(face, "updateResults"));
        // The stored facePicUrl is a relative path, so it is prefixed with Utils.BASE_IMGURL_PATH
        // before fetching, and the served bytes must equal the picked file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), get(Utils.BASE_IMGURL_PATH + Store.str(face, "facePicUrl")));
        // No face row exists under id 2, so the upload was not filed under the parent first shown.
        assertEquals(null, server.store().find("faces", "id", 2));
    }
}
