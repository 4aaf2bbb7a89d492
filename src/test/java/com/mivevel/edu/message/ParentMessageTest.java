/*
 * Tests the parent's messaging screens against the stub server. It covers paging back and sending
 * in the child chat, the teacher list with unread dots and a reply, and a gate call that opens the
 * video screen and hangs up. It also checks the login-invalid dialog for chat and teacher tiles.
 * Views are reached through generated binding classes bound to the inflated layout root, and sent
 * data is checked in the leaveMsgs, teacherMsgs and gateCalls tables.
 */
package com.mivevel.edu.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.databinding.ActivityRtcBinding;
import com.mivevel.edu.databinding.ActivityTLeaveMsgListBinding;
import com.mivevel.edu.databinding.ActivityTLeavemsgBinding;
import com.mivevel.edu.func.mychild.communicate.TLeaveMsgListActivity;
import com.mivevel.edu.func.mychild.communicate.TLeavemsgActivity;
import com.mivevel.edu.func.mychild.leaveMsg.ChatActivity;
import com.mivevel.edu.third.my.RTCActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Issue 7: messages with the child, teachers' messages and replies, the gate video call. */
public class ParentMessageTest extends MessageTestBase {

    @Test
    public void chatWithChildPagesBackAndSendsText() throws Exception {
        ChatActivity chat = openTile(signInAsParent("13800000001"), 3);
        // Binding to root(chat) wraps the layout the activity already inflated, giving typed
        // access to its views.
        ActivityTLeavemsgBinding b = ActivityTLeavemsgBinding.bind(root(chat));
        // The first page holds 10 messages, and the last row is the newest.
        waitFor(() -> count(b.rvChatList) == 10);
        assertEquals("明天要交美术作业", text(row(b.rvChatList, 9), R.id.tv_msg_left));

        // pull calls the refresh listener directly. The next page adds 2 older messages at the
        // top, so the count becomes 12 and row 0 is the oldest.
        pull(b.swipeChat);
        waitFor(() -> count(b.rvChatList) == 12);
        assertEquals("爸爸，今天我要留下来排练节目", text(row(b.rvChatList, 0), R.id.tv_msg_left));

        // Text of only spaces keeps the send button disabled.
        b.etContent.setText("  ");
        assertFalse(b.btnSend.isEnabled());
        b.etContent.setText("今天早点回家");
        b.btnSend.performClick();
        // The sent message is appended as row 12 on the right side and stored with studentId 1 and
        // sendType 0.
        waitFor(() -> count(b.rvChatList) == 13);
        assertEquals("今天早点回家", text(row(b.rvChatList, 12), R.id.tv_msg_right));
        JsonObject sent = server.store().find("leaveMsgs", "msg", "今天早点回家");
        assertEquals("1", Store.str(sent, "studentId"));
        assertEquals("0", Store.str(sent, "sendType"));
    }

    @Test
    public void teacherMessagesShowUnreadAndTakeReply() throws Exception {
        TLeaveMsgListActivity list = openTile(signInAsParent("13800000001"), 10);
        ActivityTLeaveMsgListBinding lb = ActivityTLeaveMsgListBinding.bind(root(list));
        waitFor(() -> count(lb.txry) == 2);
        assertEquals("陈静老师", text(row(lb.txry, 0), R.id.tv_user_name));
        // The unread dot shows for the first teacher and is hidden for the second.
        assertTrue(shown(row(lb.txry, 0).findViewById(R.id.iv_user_dot)));
        assertEquals("刘强老师", text(row(lb.txry, 1), R.id.tv_user_name));
        assertFalse(shown(row(lb.txry, 1).findViewById(R.id.iv_user_dot)));

        row(lb.txry, 0).performClick();
        TLeavemsgActivity talk = start(nextStarted(list));
        ActivityTLeavemsgBinding b = ActivityTLeavemsgBinding.bind(root(talk));
        waitFor(() -> count(b.rvChatList) == 3);
        assertEquals("张小明这周作业完成得很好。", text(row(b.rvChatList, 2), R.id.tv_msg_left));
        // Opening the conversation marks teacher message 3 as read on the server.
        assertEquals("1", Store.str(server.store().find("teacherMsgs", "id", 3), "read"));

        b.etContent.setText("谢谢陈老师");
        b.btnSend.performClick();
        waitFor(() -> count(b.rvChatList) == 4);
        assertEquals("谢谢陈老师", text(row(b.rvChatList, 3), R.id.tv_msg_right));
        JsonObject reply = server.store().find("teacherMsgs", "msg", "谢谢陈老师");
        assertEquals("1", Store.str(reply, "staffId"));
        assertEquals("0", Store.str(reply, "sendType"));
    }

    @Test
    public void gateCallOpensVideoAndExitHangsUp() throws Exception {
        // The dev endpoint registers a gate call before sign-in, so the home screen starts the
        // video screen as soon as the parent signs in.
        post("dev/schoolgate/call", "phone", "13800000001", "studentId", "1");
        MainActivity home = signInAsParent("13800000001");
        RTCActivity rtc = start(nextStarted(home));
        ActivityRtcBinding b = ActivityRtcBinding.bind(root(rtc));
        assertTrue(showsText(b.videoTalkPlayerFl, "张小明"));

        b.videoTalkExitRoomBtn.performClick();
        assertTrue(rtc.isFinishing());
        // Exiting finishes the video activity, and the wait holds until the server's gateCalls row
        // is removed.
        waitFor(() -> server.store().table("gateCalls").size() == 0);
    }

    @Test
    public void unknownTokenShowsLoginInvalid() throws Exception {
        MainActivity home = signInAsParent("13800000001");
        forgetTokens();
        openTile(home, 3);
        waitForLoginInvalid();
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录失效"));
        // Resetting the dialogs means the next check sees the dialog opened from tile 10, not the
        // one from tile 3.
        ShadowDialog.reset();
        openTile(home, 10);
        waitForLoginInvalid();
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录失效"));
    }
}
