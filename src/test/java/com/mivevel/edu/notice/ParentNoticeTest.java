/*
 * Checks notices as a parent. A class notice opens a details screen whose confirm button the
 * server records per parent, while a school notice opens with neither a delete nor a confirm
 * button. An unknown token leads to the login-invalid dialog. A parent whose confirmation is
 * already seeded finds the button disabled. Rows are opened with click, which returns the list's
 * activity so that its next started intent can be taken.
 */
package com.mivevel.edu.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.notice.ClassNoticeActivity;
import com.mivevel.edu.func.mychild.notice.NoticeDetailsActivity;
import com.mivevel.edu.func.mychild.notice.SchoolNoticeActivity;

import org.junit.Test;

/** Issue 4, jobs 1 and 2: a parent reads the class and school notices and confirms a class notice. */
public class ParentNoticeTest extends NoticeScreens {

    @Test
    public void classNoticeIsReadAndConfirmed() {
        MainActivity home = signInAsParent("13800000001");
        // Tile 7 opens the class notices and tile 11 the school notices; both lists use the tsxry
        // id.
        ClassNoticeActivity list = openTile(home, 7);
        View xry = list.findViewById(R.id.tsxry);
        assertEquals("家长会通知", text(row(xry, 0), R.id.titleA));
        assertEquals("春游通知", text(row(xry, 1), R.id.titleA));
        assertEquals(2, count(xry));

        NoticeDetailsActivity details = start(nextStarted(click(xry, 0)));
        assertEquals("家长会通知", text(details, R.id.noticeTitle));
        assertEquals("发布人：陈静", text(details, R.id.releaseName));
        assertEquals("2024-04-10 09:00:00", text(details, R.id.releaseTime));
        assertEquals("下周三下午三点在本班教室召开家长会，请准时参加。", text(details, R.id.textView4));
        View sure = details.findViewById(R.id.bt_sure);
        sure.performClick();
        // The button is disabled only after the server accepts the confirmation, and its text
        // changes with it. The store must then hold a noticeReads row for notice 2 and parent 1.
        waitFor(() -> !sure.isEnabled());
        assertEquals("已确认", text(details, R.id.bt_sure));
        assertNotNull(server.store().where("noticeReads", "noticeId", 2).stream()
                .filter(m -> m.get("parentId").getAsInt() == 1).findFirst().orElse(null));
    }

    @Test
    public void schoolNoticeOpensWithoutConfirming() {
        MainActivity home = signInAsParent("13800000001");
        SchoolNoticeActivity list = openTile(home, 11);
        View xry = list.findViewById(R.id.tsxry);
        View first = row(xry, 0);
        assertEquals("运动会报名", text(first, R.id.titleA));
        assertFalse(shown(first.findViewById(R.id.deleteButton)));
        assertEquals(2, count(xry));

        NoticeDetailsActivity details = start(nextStarted(click(xry, 1)));
        assertEquals("清明节放假通知", text(details, R.id.noticeTitle));
        assertFalse(shown(details.findViewById(R.id.bt_sure)));
    }

    @Test
    public void unknownTokenShowsLoginInvalid() {
        MainActivity home = signInAsParent("13800000001");
        // Tokens dropped after sign-in make the first request of the school notice tile fail into
        // the login-invalid dialog.
        forgetTokens();
        openTile(home, 11);
        waitForLoginInvalid();
    }

    @Test
    public void confirmationIsKeptPerParent() {
        // 李娜 already confirmed 春游通知 (seed); her button shows it is done
        MainActivity home = signInAsParent("13800000002");
        ClassNoticeActivity list = openTile(home, 7);
        NoticeDetailsActivity details = start(nextStarted(click(list.findViewById(R.id.tsxry), 1)));
        assertEquals("春游通知", text(details, R.id.noticeTitle));
        // There is no read row for notice 2 here, so the disabled button comes from this parent's
        // own seeded confirmation of the other notice.
        assertFalse(details.findViewById(R.id.bt_sure).isEnabled());
        assertTrue(server.store().where("noticeReads", "noticeId", 2).isEmpty());
    }
}
