/*
 * Runs the warning screen against HotelBackend after fresh() and signIn(), with the list loaded
 * before each test. One test checks the GET request: its store and today's date, one full row's
 * texts, and the reply text kept on Myapplication. The other taps a row's remark, reads the dialog
 * text and closes the dialog with its OK view.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.idle;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.Myapplication;
import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class AbnormalWaActivityTest {
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
        // The list is read from the launched screen before the wait, so both tests look at the
        // same RecyclerView once it is bound.
        list = (RecyclerView) launch(AbnormalWaActivity.class, null).findViewById(R.id.rv_abnormal);
        // Waiting for room 8302 makes sure the reply has reached the adapter, so row lookups and
        // the stored tip are filled before any test starts.
        waitFor(() -> rows(list).contains("8302"));
    }

    @Test
    public void warningsListTodaysRoomsAndAreKeptForTheBadge() throws Exception {
        HotelBackend.Request sent = HotelBackend.last("/hotelApp/hotelPMS/getRcuWarnTip");
        assertEquals("GET", sent.method);
        assertEquals("1001", sent.params.get("storeId"));
        // The expected bdate is built at assertion time with the same yyyy-MM-dd pattern, for
        // example 2025-06-20.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), sent.params.get("bdate"));
        // The six texts of one row, in view order and joined by newlines, must appear as one block
        // in rows(list).
        assertTrue(rows(list).contains("8205\n空调异常\n2025-06-20 14:05\n2025-06-20\n2025-06-20 14:35\n客人外出后空调仍在运行"));
        // The static checkRcuWarnTip must hold the JSON reply text, checked here by the room 8302
        // entry it contains.
        assertTrue(Myapplication.checkRcuWarnTip.contains("\"roomNo\":\"8302\""));
    }

    @Test
    public void remarkOpensItsMessageUntilOk() throws Exception {
        // getChildAt(1) is the second row view now laid out; its tv_remark is what opens the
        // dialog.
        list.getChildAt(1).findViewById(R.id.tv_remark).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("房门未关好，请派人查看", ((TextView) dialog.findViewById(R.id.tv_dialog)).getText().toString());
        dialog.findViewById(R.id.iv_ok).performClick();
        // idle() lets the dismissal finish on the main looper before isShowing is checked.
        idle();
        assertFalse(dialog.isShowing());
    }
}
