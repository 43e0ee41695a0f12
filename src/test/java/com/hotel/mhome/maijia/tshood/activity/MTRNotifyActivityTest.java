/*
 * Tests the room-check notification screen, opened for message 305 and room 8203. It has two
 * confirm dialogs, which send a "checking" notice and a "no problem" notice, and a billing panel
 * where goods counted in two tabbed lists are posted to the room bill. Helpers click a view and
 * capture the latest dialog, or wait for a tab's list to load its two goods before its rows are
 * read. A failed send shows a toast and keeps the counts, and a status of "100" ends in logout.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.assertLoggedOut;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.idle;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.texts;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class MTRNotifyActivityTest {
    /**
     * The prefix shared by every operation path this screen calls.
     */
    private static final String OP = "/hotelApp/hotelOperate/";
    /**
     * Launched in setUp and shared by every helper.
     */
    private MTRNotifyActivity screen;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
        Intent extras = new Intent();
        // These extras reappear in the title and as the msgId and roomNo request params.
        extras.putExtra("msgId", "305");
        extras.putExtra("roomNo", "8203");
        screen = launch(MTRNotifyActivity.class, extras);
    }

    /** Clicks a view of the screen and returns the dialog it opened. */
    private Dialog open(int id) {
        screen.findViewById(id).performClick();
        // Runs pending main-looper work so the dialog is showing before the latest dialog is read.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idles so the dismissal and the start of any request happen before the caller asserts.
        idle();
    }

    /** The goods list of a tab once loaded: "commodity" or "compensate". */
    private RecyclerView goods(String tag) throws Exception {
        // Each tab's fragment, found by its tag, has the RecyclerView itself as its root view.
        RecyclerView list = (RecyclerView) screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Called for its side effect; the returned text is ignored, as at each later count check,
        // so the rows are current before they are read.
        rows(list);
        return list;
    }

    private static String count(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_count)).getText().toString();
    }

    @Test
    public void checkingNowIsSentAfterItsConfirmation() throws Exception {
        assertEquals("8203查房通知", ((TextView) screen.findViewById(R.id.tv_title_main)).getText().toString());
        Dialog dialog = open(R.id.ll_zhengzaichafang);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("8203是否发送”正在查房“?"));
        // Nothing is sent before the dialog is confirmed.
        assertNull(HotelBackend.last(OP + "roomChecking"));
        click(dialog, R.id.tv_commit);
        assertFalse(dialog.isShowing());
        waitFor(() -> "发送成功".equals(latestToast()));
        Map<String, String> sent = HotelBackend.last(OP + "roomChecking").params;
        // The store and token come from the session set up in setUp; the room and message id come
        // from the launch extras.
        assertEquals("1001", sent.get("storeId"));
        assertEquals("8203", sent.get("roomNo"));
        assertEquals("305", sent.get("msgId"));
        assertEquals("tk-1", sent.get("token"));
    }

    @Test
    public void noProblemIsSentOnlyWhenConfirmed() throws Exception {
        Dialog dialog = open(R.id.ll_meiyouwenti);
        // Cancelling closes the dialog without a request.
        click(dialog, R.id.tv_mcancel);
        assertFalse(dialog.isShowing());
        click(open(R.id.ll_meiyouwenti), R.id.tv_mcommit);
        waitFor(() -> "发送成功".equals(latestToast()));
        // Exactly one roomChecked request proves the cancelled dialog sent nothing.
        assertEquals(1, HotelBackend.requests().stream().filter(r -> r.path.equals(OP + "roomChecked")).count());
        assertEquals("8203", HotelBackend.last(OP + "roomChecked").params.get("roomNo"));
    }

    @Test
    public void countedGoodsAndCompensationArePostedToTheRoomBill() throws Exception {
        screen.findViewById(R.id.ll_ruzhang_circle).performClick();
        // Tapping the circle shows both billing panels.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.needgone).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ruzang).getVisibility());
        RecyclerView used = goods("commodity");
        used.getChildAt(0).findViewById(R.id.tv_add).performClick();
        // Two taps set the first commodity's count to 2; one tap on the second compensation good
        // below sets it to 1.
        used.getChildAt(0).findViewById(R.id.tv_add).performClick();
        screen.findViewById(R.id.tv_peichang).performClick();
        idle();
        RecyclerView broken = goods("compensate");
        broken.getChildAt(1).findViewById(R.id.tv_add).performClick();

        click(open(R.id.tv_ruzhang), R.id.tv_ruzhang_dialog);
        waitFor(() -> "入账成功".equals(latestToast()));
        Map<String, String> sent = HotelBackend.last(OP + "roomAccountAdd").params;
        // Each counted good is sent as code, name, a third field from the goods data, and the
        // count. Every entry ends with "|", the last one included: "G01,...,2" comes from the two
        // taps and "F02,...,1" from the one.
        assertEquals("G01,矿泉水,3,2|F02,烧水壶,120,1|", sent.get("goodsInfo"));
        assertEquals("305", sent.get("msgId"));
        rows(broken);
        // A successful posting resets the counts to 0.
        assertEquals("0", count(broken, 1));
    }

    @Test
    public void cancelZeroesTheCounts() throws Exception {
        screen.findViewById(R.id.ll_ruzhang_circle).performClick();
        RecyclerView used = goods("commodity");
        used.getChildAt(1).findViewById(R.id.tv_add).performClick();
        rows(used);
        assertEquals("1", count(used, 1));
        // Cancel clears a count of 1 back to 0.
        screen.findViewById(R.id.tv_quxiao).performClick();
        rows(used);
        assertEquals("0", count(used, 1));
    }

    @Test
    public void failedSendsAndAnExpiredSession() throws Exception {
        // The failed "checking" send shows the retry toast.
        HotelBackend.answer(OP + "roomChecking", "{\"status\":\"400\",\"data\":\"err\"}");
        click(open(R.id.ll_zhengzaichafang), R.id.tv_commit);
        waitFor(() -> "发送失败,请稍后再试".equals(latestToast()));

        HotelBackend.answer(OP + "roomAccountAdd", "{\"status\":\"400\",\"data\":\"err\"}");
        screen.findViewById(R.id.ll_ruzhang_circle).performClick();
        RecyclerView used = goods("commodity");
        used.getChildAt(0).findViewById(R.id.tv_add).performClick();
        click(open(R.id.tv_ruzhang), R.id.tv_ruzhang_dialog);
        waitFor(() -> "入账失败,请稍后再试".equals(latestToast()));
        rows(used);
        // A failed posting keeps the count the user entered.
        assertEquals("1", count(used, 0));

        // A status of "100" on the "no problem" send logs the user out.
        HotelBackend.answer(OP + "roomChecked", "{\"status\":\"100\",\"data\":\"\"}");
        click(open(R.id.ll_meiyouwenti), R.id.tv_mcommit);
        assertLoggedOut(screen);
    }
}
