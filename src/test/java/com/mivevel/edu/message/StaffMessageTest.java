/*
 * Drives the staff side of messages, contact lists, address books and face collection against the
 * stub server. Each test signs in first, opens a home tile by its index, acts on the lists and
 * detail screens, then checks both what the screen shows and the rows in the server's store. The
 * reply test then signs in as a parent on the same server to see the staff reply from the parent's
 * side. The last test drops the tokens after sign-in to reach the login-invalid dialog.
 */
package com.mivevel.edu.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.SearchView;

import com.google.gson.JsonObject;
import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.databinding.ActivityChildBinding;
import com.mivevel.edu.databinding.ActivityPLeavemsgListBinding;
import com.mivevel.edu.databinding.ActivityTLeaveMsgListBinding;
import com.mivevel.edu.databinding.ActivityTLeavemsgBinding;
import com.mivevel.edu.func.mychild.communicate.TLeaveMsgListActivity;
import com.mivevel.edu.func.mychild.communicate.TLeavemsgActivity;
import com.mivevel.edu.func.mywork.collect.TFaceCollectActivity;
import com.mivevel.edu.func.mywork.leavemsg.ContactParentActivity;
import com.mivevel.edu.func.mywork.leavemsg.PLeavemsgListActivity;
import com.mivevel.edu.func.mywork.leavemsg.SchoolParentActivity;
import com.mivevel.edu.func.mywork.teachers.TeacherAddressBookActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Issue 9: parents' messages and replies, contacting parents, address books, staff face collection. */
public class StaffMessageTest extends MessageTestBase {

    /**
     * Reads only the next intent the activity started, so it must be called right after the click
     * that dials. That intent must be a dial intent whose data is the tel: URI of exactly the
     * given number; a direct call or a wrong number fails here.
     */
    private static void assertDials(android.app.Activity from, String phone) {
        Intent dial = nextStarted(from);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    @Test
    public void parentMessagesTakeTheTeachersReplyThatTheParentSees() {
        // The class header is checked at once, but the message rows load asynchronously, hence the
        // wait for both of them.
        PLeavemsgListActivity list = openTile(signInAsStaff("13900000001"), 3);
        ActivityPLeavemsgListBinding lb = ActivityPLeavemsgListBinding.bind(root(list));
        assertTrue(showsText(lb.myHorizontalP, "一年级1班"));
        waitFor(() -> count(lb.txry) == 2);
        assertEquals("张小明爸爸", text(row(lb.txry, 0), R.id.tv_user_name));
        // The dot is hidden on the first row and shown on the second, which is the only parent
        // with an unread message.
        assertFalse(shown(row(lb.txry, 0).findViewById(R.id.iv_user_dot)));
        assertEquals("李小红妈妈", text(row(lb.txry, 1), R.id.tv_user_name));
        assertTrue(shown(row(lb.txry, 1).findViewById(R.id.iv_user_dot)));

        // Opening the conversation must mark that parent's message as read on the server, which is
        // seen as read "1" on row 6 of teacherMsgs.
        row(lb.txry, 1).performClick();
        TLeavemsgActivity talk = start(nextStarted(list));
        ActivityTLeavemsgBinding b = ActivityTLeavemsgBinding.bind(root(talk));
        waitFor(() -> count(b.rvChatList) == 2);
        assertEquals("谢谢老师，放学我带她去看医生。", text(row(b.rvChatList, 1), R.id.tv_msg_left));
        assertEquals("1", Store.str(server.store().find("teacherMsgs", "id", 6), "read"));
        // The parent's messages sit in the left column and the staff's own in the right, so the
        // sent text must come back as a third row on the right.
        b.etContent.setText("好的，注意休息");
        b.btnSend.performClick();
        waitFor(() -> count(b.rvChatList) == 3);
        assertEquals("好的，注意休息", text(row(b.rvChatList, 2), R.id.tv_msg_right));

        // Signing in as the parent reuses the same store, so the reply just sent must be this
        // parent's latest message, flagged by the dot as unread.
        TLeaveMsgListActivity parentList = openTile(signInAsParent("13800000002"), 10);
        ActivityTLeaveMsgListBinding pb = ActivityTLeaveMsgListBinding.bind(root(parentList));
        waitFor(() -> count(pb.txry) == 1);
        assertEquals("好的，注意休息", text(row(pb.txry, 0), R.id.tv_user_msg));
        assertTrue(shown(row(pb.txry, 0).findViewById(R.id.iv_user_dot)));
    }

    @Test
    public void contactParentsListsTheClassAndDialsAParent() {
        // Tile 8 first lists the class's children; clicking a child replaces the same
        // RecyclerView's rows with that child's parents instead of opening a screen, so one list
        // reference serves both levels.
        ContactParentActivity contact = openTile(signInAsStaff("13900000001"), 8);
        RecyclerView list = contact.findViewById(R.id.cxry);
        waitFor(() -> count(list) == 2);
        assertEquals("张小明", text(row(list, 0), R.id.tv_contact_name));
        row(list, 0).performClick();
        // The count alone would also be 1 at other times, so the wait also needs the parent's name
        // in the list.
        waitFor(() -> count(list) == 1 && showsText(list, "张伟（爸爸）"));
        assertEquals("13800000001", text(row(list, 0), R.id.tv_contact_info));
        // A parent row dials at once, with no confirm dialog, unlike the teacher address book
        // below.
        row(list, 0).performClick();
        assertDials(contact, "13800000001");
    }

    @Test
    public void parentAddressBookGoesFromClassesToParents() {
        // Tile 14 walks three levels in one list: classes, then the children of a class, then a
        // child's parents.
        SchoolParentActivity book = openTile(signInAsStaff("13900000001"), 14);
        RecyclerView list = book.findViewById(R.id.cxry);
        waitFor(() -> count(list) == 1);
        assertEquals("一年级1班", text(row(list, 0), R.id.tv_contact_name));
        row(list, 0).performClick();
        waitFor(() -> count(list) == 2);
        // Row 1 is the second child, whose parent's number is the one dialed below.
        row(list, 1).performClick();
        waitFor(() -> count(list) == 1 && showsText(list, "李娜（妈妈）"));
        row(list, 0).performClick();
        assertDials(book, "13800000002");
        // Back goes up one level instead of closing the screen, so the class's two children must
        // be shown again.
        book.onBackPressed();
        waitFor(() -> count(list) == 2 && showsText(list, "李小红"));
    }

    @Test
    public void teacherAddressBookSearchesByNameAndDials() {
        // Tile 13 lists the staff; the search filters the loaded rows with no extra wait, which is
        // why the count is asserted right after setQuery.
        TeacherAddressBookActivity book = openTile(signInAsStaff("13900000001"), 13);
        RecyclerView list = book.findViewById(R.id.sxry);
        waitFor(() -> count(list) == 2);
        ((SearchView) book.findViewById(R.id.searchView)).setQuery("刘", false);
        assertEquals(1, count(list));
        row(list, 0).performClick();
        // A staff row first asks for confirmation in a dialog, and the dial intent is only started
        // by its positive button.
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认呼叫 刘强"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_pos).performClick();
        assertDials(book, "13900000002");
    }

    @Test
    public void staffFaceIsPickedUploadedAndApproved() throws Exception {
        // The staff face screen is bound with ActivityChildBinding, and its hint text is what the
        // test watches to follow the upload's state.
        TFaceCollectActivity face = openTile(signInAsStaff("13900000001"), 4);
        ActivityChildBinding b = ActivityChildBinding.bind(root(face));
        waitFor(() -> "(请选择人脸头像)".equals(b.tvStuHint.getText().toString()));
        // Submitting before a picture is picked is refused with a toast, and the test goes on only
        // after that refusal.
        b.stuSubmit.performClick();
        assertEquals("请拍摄新的人脸图片", ShadowToast.getTextOfLatestToast());

        // A 120 by 160 picture is enough for the upload path; its pixels are never checked.
        pick(face, b.ivStuFace, picture(120, 160, 0xff000000));
        b.stuSubmit.performClick();
        waitFor(() -> "(人脸审核通过)".equals(b.tvStuHint.getText().toString()));
        assertTrue(shown(b.tvLockStatus));
        // The faces rows are filtered by role and id, so only staff 1's row is read. updateResults
        // "1" and a non-empty file under the staff path show that the upload reached the store.
        JsonObject row = server.store().where("faces", "role", "staff").stream()
                .filter(f -> "1".equals(Store.str(f, "id"))).findFirst().get();
        assertEquals("1", Store.str(row, "updateResults"));
        String url = "/files/face/1/staff/1/" + Store.str(row, "facePicUrl");
        assertTrue(server.store().file(url).length > 0);
    }

    @Test
    public void unknownStaffTokenShowsLoginInvalid() {
        // Tokens are forgotten after sign-in, so the app still sends a token the server no longer
        // knows. Opening any tile then has to bring up the login-invalid dialog.
        MainActivity home = signInAsStaff("13900000001");
        forgetTokens();
        openTile(home, 8);
        waitForLoginInvalid();
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录失效"));
    }
}
