/*
 * Checks a parent's homework list: a row with one stored picture and a row with none, opening that
 * picture in the photo pager, and marking the homework finished. Marking it must disable the
 * button and add exactly one homeworkFinishes row for this parent.
 */
package com.mivevel.edu.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.homework.HomeWorkActivity;
import com.mivevel.edu.util.Utils;
import com.mivevel.edu.widget.photo.PhotosPagerActivity;

import java.util.Collections;

import org.junit.Test;

/** Issue 4, job 3: a parent sees the class's homework, opens its picture and marks it finished. */
public class ParentHomeworkTest extends NoticeScreens {

    @Test
    public void homeworkIsShownAndMarkedFinished() {
        // The picture file is put in the store before sign-in, so the first row's image has a file
        // to load.
        server.store().putFile("/files/homework/1/chunxiao.png", new byte[]{1, 2, 3});
        MainActivity home = signInAsParent("13800000001");
        HomeWorkActivity list = openTile(home, 9);
        View xry = list.findViewById(R.id.hwxry);
        View first = row(xry, 0);
        assertEquals("语文", text(first, R.id.tv_subject));
        assertEquals("2024-04-11 15:00:00", text(first, R.id.tv_date));
        assertEquals("朗读课文《春晓》三遍，并背诵。", text(first, R.id.tv_content));
        assertTrue(shown(first.findViewById(R.id.img1)));
        assertFalse(shown(first.findViewById(R.id.img2)));
        assertEquals("数学", text(row(xry, 1), R.id.tv_subject));
        assertFalse(shown(row(xry, 1).findViewById(R.id.img_layout)));

        first.findViewById(R.id.img1).performClick();
        Intent photos = nextStarted(list);
        assertEquals(PhotosPagerActivity.class.getName(), photos.getComponent().getClassName());
        // The pager gets exactly one URL: the image base path plus the stored relative path.
        assertEquals(Collections.singletonList(Utils.BASE_IMGURL_PATH + "homework/1/chunxiao.png"),
                photos.getStringArrayListExtra("images"));

        assertEquals("确认完成", text(first, R.id.bt_homework));
        first.findViewById(R.id.bt_homework).performClick();
        // Row 0 is fetched again rather than reusing first, so the check reads the view the list
        // shows after the update.
        waitFor(() -> "已完成".equals(text(row(xry, 0), R.id.bt_homework)));
        assertFalse(row(xry, 0).findViewById(R.id.bt_homework).isEnabled());
        // Exactly one finish row exists for homework 1, and it belongs to parent 1.
        assertEquals(1, server.store().where("homeworkFinishes", "homeworkId", 1).size());
        assertEquals(1, server.store().find("homeworkFinishes", "homeworkId", 1).get("parentId").getAsInt());
    }
}
