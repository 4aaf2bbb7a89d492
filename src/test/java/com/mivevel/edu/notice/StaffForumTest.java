/*
 * Runs one long staff forum flow. In a post's replies only the staff member's own reply can be
 * deleted, and a staff reply is stored with relayerType 0. Deleting the post removes it together
 * with its replies. A new post with a gallery picture is stored with the staff's id and sendRole
 * 0. The flow ends by signing in as a parent of the class, to see the forum tile lit and the new
 * post first in the list.
 */
package com.mivevel.edu.notice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.mivevel.edu.func.mywork.classforum.ClassPostingsActivity;

import org.junit.Test;

/** Issue 8, job 4: staff read their class's forum, reply, delete their reply and the post; issue 15: staff post. */
public class StaffForumTest extends NoticeScreens {

    @Test
    public void staffReplyDeleteReplyAndDeletePost() {
        MainActivity home = signInAsStaff("13900000001");
        // Tile 1 of the staff home is the class postings list; it loads asynchronously, hence the
        // wait for its two rows.
        ClassPostingsActivity forum = openTile(home, 1);
        View list = forum.findViewById(R.id.cfxry);
        waitFor(() -> count(list) == 2);
        CPostingDetailsActivity details = start(nextStarted(click(list, 1)));
        View xry = details.findViewById(R.id.cpxry);
        // The delete layout is the reverse of the parent's view: hidden on the parent's reply in
        // row 1 and shown on the staff reply in row 2.
        assertFalse(shown(row(xry, 1).findViewById(R.id.noDeleteLayout)));
        assertTrue(shown(row(xry, 2).findViewById(R.id.noDeleteLayout)));

        ((EditText) details.findViewById(R.id.et_reply)).setText("收到");
        details.findViewById(R.id.bt_reply).performClick();
        waitFor(() -> count(xry) == 4);
        assertEquals("陈静", text(row(xry, 3), R.id.satffName));
        assertEquals(0, server.store().find("postingReplies", "content", "收到").get("relayerType").getAsInt());

        row(xry, 2).findViewById(R.id.noDeleteButton).performClick();
        waitFor(() -> count(xry) == 3);
        assertNull(server.store().find("postingReplies", "id", 2));

        // On the details screen, nav_right deletes the whole post and closes the screen. The store
        // must then lose posting 1 and every reply to it.
        details.findViewById(R.id.nav_right).performClick();
        waitFor(details::isFinishing);
        assertNull(server.store().find("postings", "id", 1));
        assertTrue(server.store().where("postingReplies", "postingsId", 1).isEmpty());

        // The list screen is still open under the closed details, so its nav_right opens the
        // new-post screen.
        forum.findViewById(R.id.nav_right).performClick();
        AddPostingActivity add = start(nextStarted(forum));
        ((EditText) add.findViewById(R.id.et_title)).setText("春游通知");
        ((EditText) add.findViewById(R.id.et_content)).setText("下周三春游");
        add.findViewById(R.id.iv_add).performClick();
        byte[] picture = {3, 1, 4};
        pickFromGallery(add, picture);
        add.findViewById(R.id.bt_send).performClick();
        waitFor(add::isFinishing);
        JsonObject post = server.store().find("postings", "title", "春游通知");
        assertEquals(1, post.get("staffId").getAsInt());
        assertEquals(0, post.get("sendRole").getAsInt());
        assertEquals(1, post.get("classId").getAsInt());
        assertArrayEquals(picture, server.store().file("/files/cpostings/1/" + post.get("img1").getAsString()));
        ((XRecyclerView) list).refresh();
        assertEquals("春游通知", text(row(list, 0), R.id.tv_title));

        // a parent of the class: the forum tile's red dot, the post first in the list
        MainActivity parentHome = signInAsParent("13800000002");
        // The new post must light the red dot on the parent's forum tile.
        assertTrue(dot(parentHome, 8));
        ClassForumActivity parentForum = openTile(parentHome, 8);
        assertEquals("春游通知", text(row(parentForum.findViewById(R.id.cfxry), 0), R.id.tv_title));
    }
}
