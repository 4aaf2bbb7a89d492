/*
 * Covers the class forum as a parent: reading the list and a post's replies, replying, deleting
 * the parent's own reply, posting with a gallery picture, and the refusal of an empty post and an
 * empty reply. Each check pairs what the screen shows with the rows in the stub server's store.
 * The picture goes through pickFromGallery, which answers the picture chooser and the gallery in
 * turn. The last part of the first test edits the stored post in place and refreshes, to see how a
 * row with pictures is shown again.
 */
package com.mivevel.edu.notice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.classforum.AddPostingActivity;
import com.mivevel.edu.func.mychild.classforum.ClassForumActivity;
import com.mivevel.edu.func.mywork.classforum.CPostingDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Issue 4, job 4: a parent reads the class forum, replies, deletes their reply and posts with a picture. */
public class ParentForumTest extends NoticeScreens {

    @Test
    public void postIsReadRepliedAndOwnReplyDeleted() {
        MainActivity home = signInAsParent("13800000001");
        // Tile 8 of a parent's home is the class forum, and its rows are read without a wait.
        ClassForumActivity forum = openTile(home, 8);
        View list = forum.findViewById(R.id.cfxry);
        assertEquals("班级图书角", text(row(list, 0), R.id.tv_title));
        assertEquals("周末读书会", text(row(list, 1), R.id.tv_title));
        assertEquals("李小红妈妈", text(row(list, 1), R.id.tv_sender));

        // In the details list, row 0 is the post itself and the replies follow, so row 1 is the
        // first reply.
        CPostingDetailsActivity details = start(nextStarted(click(list, 1)));
        View xry = details.findViewById(R.id.cpxry);
        assertEquals("周六上午在图书馆有亲子读书会，有一起去的吗？", text(row(xry, 0), R.id.content));
        assertEquals("张小明爸爸", text(row(xry, 1), R.id.satffName));
        // The delete layout is shown on the signed-in parent's own reply and hidden on the staff
        // member's reply.
        assertTrue(shown(row(xry, 1).findViewById(R.id.noDeleteLayout)));
        assertEquals("陈静", text(row(xry, 2), R.id.satffName));
        assertFalse(shown(row(xry, 2).findViewById(R.id.noDeleteLayout)));

        ((EditText) details.findViewById(R.id.et_reply)).setText("我也去");
        details.findViewById(R.id.bt_reply).performClick();
        waitFor(() -> count(xry) == 4);
        assertEquals("我也去", text(row(xry, 3), R.id.content));
        // Posting 1 now has three replies in the store: the two listed before plus the new one.
        assertEquals(3, server.store().where("postingReplies", "postingsId", 1).size());

        // Deleting the parent's own reply removes reply 1 from the store and one row from the
        // list.
        row(xry, 1).findViewById(R.id.noDeleteButton).performClick();
        waitFor(() -> count(xry) == 3);
        assertEquals(null, server.store().find("postingReplies", "id", 1));

        // a row shown with one picture, then with three, shows the three
        JsonObject post = server.store().find("postings", "id", 1);
        // The stored post is changed in place, so refresh fetches the new picture fields. The row
        // is shown first with one picture, then with three, and all three must appear.
        post.addProperty("img1", "a.jpg");
        ((XRecyclerView) xry).refresh();
        waitFor(() -> shown(row(xry, 0).findViewById(R.id.imgLayout)));
        post.addProperty("img2", "b.jpg");
        post.addProperty("img3", "c.jpg");
        ((XRecyclerView) xry).refresh();
        waitFor(() -> shown(row(xry, 0).findViewById(R.id.img3)));
        assertTrue(shown(row(xry, 0).findViewById(R.id.img2)));
    }

    @Test
    public void newPostWithPictureIsSent() {
        MainActivity home = signInAsParent("13800000001");
        ClassForumActivity forum = openTile(home, 8);
        // The forum's nav_right button opens the new-post screen.
        forum.findViewById(R.id.nav_right).performClick();
        AddPostingActivity add = start(nextStarted(forum));
        ((EditText) add.findViewById(R.id.et_title)).setText("运动会");
        ((EditText) add.findViewById(R.id.et_content)).setText("照片分享");
        // The add icon opens the picture chooser, which pickFromGallery then answers with four
        // bytes.
        add.findViewById(R.id.iv_add).performClick();
        byte[] picture = {9, 8, 7, 6};
        pickFromGallery(add, picture);
        // One picture fills only the first image slot.
        assertTrue(shown(add.findViewById(R.id.img1)));
        assertFalse(shown(add.findViewById(R.id.img2)));

        add.findViewById(R.id.bt_send).performClick();
        waitFor(add::isFinishing);
        JsonObject post = server.store().find("postings", "title", "运动会");
        assertEquals("照片分享", post.get("content").getAsString());
        // parentId 1 and classId 1 come from the signed-in parent and that parent's class.
        assertEquals(1, post.get("parentId").getAsInt());
        assertEquals(1, post.get("classId").getAsInt());
        // The upload is stored under the class's folder by the name that the post's img1 holds,
        // and it must equal the picked bytes byte for byte.
        assertArrayEquals(picture, server.store().file("/files/cpostings/1/" + post.get("img1").getAsString()));
    }

    @Test
    public void emptyPostAndEmptyReplyAreNotSent() {
        MainActivity home = signInAsParent("13800000001");
        ClassForumActivity forum = openTile(home, 8);
        forum.findViewById(R.id.nav_right).performClick();
        AddPostingActivity add = start(nextStarted(forum));
        // With no title or content, send is refused with a toast, the screen stays open and the
        // postings table keeps its 3 rows.
        add.findViewById(R.id.bt_send).performClick();
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(3, server.store().table("postings").size());

        // Row 0 of the forum is posting 2, so the empty reply is checked against that posting's
        // replies, which must stay empty.
        CPostingDetailsActivity details = start(nextStarted(click(forum.findViewById(R.id.cfxry), 0)));
        row(details.findViewById(R.id.cpxry), 0);
        details.findViewById(R.id.bt_reply).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().where("postingReplies", "postingsId", 2).isEmpty());
    }
}
