/*
 * Checks the gated phone-booth tile for a parent whose student is not a VIP. Tapping the tile
 * shows an activation prompt instead of starting a screen, and confirming the prompt opens the
 * package list. Choosing a package then either creates an unpaid order passed to the WeChat SDK or
 * shows the server's refusal. messagePackage() does the shared steps and returns the second
 * package row, and the tests read the stub server's orders, meals and students tables.
 */
package com.mivevel.edu.facehealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivevel.edu.MainActivity;
import com.mivevel.edu.R;
import com.mivevel.edu.func.mychild.pay.TelephoneBoothActivity;
import com.mivevel.edu.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.Store;

public class TelephoneBoothTest extends FaceHealthBase {

    private MainActivity main;

    /** The VIP prompt of the gated tile, its 确认, and the packages it opens; returns the second row. */
    private View messagePackage() {
        main = signInAsParent("13800000001");
        tile(main, 0).performClick();
        // Tile 0 starts no screen; the prompt dialog appears instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("激活电话亭", dialogTitle());
        // bt_pos confirms the prompt, which starts TelephoneBoothActivity with the package list.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_pos).performClick();
        TelephoneBoothActivity booth = start(nextStarted(main));
        assertEquals("优惠套餐", text(booth, R.id.nav_title));
        RecyclerView list = booth.findViewById(R.id.tbxry);
        waitFor(() -> count(list) == 3);
        View row = row(list, 1);
        assertEquals("互动留言套餐", text(row, R.id.mealName));
        assertEquals("¥20.00", text(row, R.id.newPrice));
        assertEquals("原价¥30.00", text(row, R.id.oldPrice));
        int flags = ((TextView) row.findViewById(R.id.oldPrice)).getPaintFlags();
        // Masking keeps only the strike-through and anti-alias bits, since other paint flags may
        // be set; both bits must be on.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG, flags & (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG));
        assertEquals("有效期12个月", text(row, R.id.validTime));
        return row;
    }

    @Test
    public void choosingAPackageMakesAnUnpaidOrderAndTheGateStays() {
        messagePackage().findViewById(R.id.playStatusLayout).performClick();
        // Waits for exactly one order and for the latest dialog to stop showing before the order
        // is read.
        waitFor(() -> server.store().table("orders").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        JsonObject order = server.store().find("orders", "studentId", 1);
        assertEquals("2", Store.str(order, "mealType"));
        // The amount is stored as a number, so it reads back as 20.0.
        assertEquals("20.0", Store.str(order, "amount"));
        assertEquals("0", Store.str(order, "paid"));
        // the order went to the WeChat SDK as a pay request (type 5); no WeChat app here to pay it
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.equals("sendReq, req type = 5")));

        // Without payment the student stays non-VIP both on the server and in Utils.loginEntities,
        // so tapping the tile again brings back the prompt.
        assertEquals("0", Store.str(server.store().find("students", "id", 1), "isvip"));
        assertEquals(0, (int) Utils.loginEntities.get(0).getIsvip());
        tile(main, 0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("激活电话亭", dialogTitle());
    }

    @Test
    public void aRefusedOrderShowsTheServersMessage() {
        View row = messagePackage();
        // Deleting meal type 2 after the list is shown means the order names a package the server
        // no longer has. The server's message appears as a toast, and no order is created.
        server.store().delete("meals", "mealType", 2);
        row.findViewById(R.id.playStatusLayout).performClick();
        waitFor(() -> "该套餐已下架".equals(toast()));
        assertTrue(server.store().table("orders").size() == 0);
    }
}
