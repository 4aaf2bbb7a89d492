package com.mivevel.edu.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mywork.classforum.CPostingDetailsActivity;
import com.mivevel.edu.func.mywork.classforum.ClassPostingsActivity;

import org.junit.Test;

/** Issue 8, job 4: staff read their class's forum, reply, delete their reply and the post. */
public class StaffForumTest extends NoticeScreens {

    @Test
    public void staffReplyDeleteReplyAndDeletePost() {
        MainActivity home = signInAsStaff("13900000001");
        ClassPostingsActivity forum = openTile(home, 1);
        View list = forum.findViewById(R.id.cfxry);
        assertEquals(2, count(list));
        CPostingDetailsActivity details = start(nextStarted(click(list, 1)));
        View xry = details.findViewById(R.id.cpxry);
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

        details.findViewById(R.id.nav_right).performClick();
        waitFor(details::isFinishing);
        assertNull(server.store().find("postings", "id", 1));
        assertTrue(server.store().where("postingReplies", "postingsId", 1).isEmpty());
    }
}
