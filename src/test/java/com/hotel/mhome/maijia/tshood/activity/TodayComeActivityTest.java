/*
 * Drives TodayComeActivity under Robolectric against the HotelBackend stub, starting each test
 * from a reset, signed-in state. open() launches the screen and waits until row 1 has a view
 * holder, and tapRow() clicks a row and returns the newest dialog, so every test can reach rows 0
 * and 1. The tests cover the list and its total, the memo dialog, check-in with the parameters it
 * sends and the EventBus flag it posts, the payment and agreement fields, cancelling, a missing
 * name, and a status 100 reply that returns the user to LoginActivity.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.idle;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.texts;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class TodayComeActivityTest {
    /**
     * The check-in endpoint: tests stub its reply with HotelBackend.answer and read the parameters
     * they sent with HotelBackend.last.
     */
    private static final String CHECKIN = "/hotelApp/hotelOperate/roomCheckin";
    private TodayComeActivity screen;
    private RecyclerView list;

    /** Receives what the app posts on EventBus. */
    public static class Posted {
        /**
         * Flags are kept in the order they arrive, and the check-in test reads the first one after
         * the success toast.
         */
        final List<Integer> flags = new ArrayList<>();

        @Subscribe
        public void on(Integer flag) {
            flags.add(flag);
        }
    }

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    private void open() throws Exception {
        screen = launch(TodayComeActivity.class, null);
        list = (RecyclerView) screen.findViewById(R.id.cv_today_come);
        // The test waits for position 1 rather than 0, so both rows are bound before any test taps
        // or reads them.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
    }

    /** Taps a row and returns the check-in dialog it opens. */
    private Dialog tapRow(int row) {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Lets the click's work run before the newest dialog is read.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        // The cast covers EditText too, and a missing id gives a NullPointerException.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void arrivalsListTheBookingsWithTheTotal() throws Exception {
        open();
        String rows = rows(list);
        // The expected text alternates labels and values: the name, the room label, 8302, the
        // room-type label, then the type.
        assertTrue(rows, rows.contains("周敏\n房号：\n8302\n房型：\n标准大床房"));
        assertTrue(rows, rows.contains("黄涛"));
        // Two bookings give a total of 2 rooms.
        assertEquals("合计：共2间房", ((TextView) screen.findViewById(R.id.tv_total)).getText().toString());
        // The list request carries storeId 1001, the same store id that other screens in these
        // tests send after signIn().
        assertEquals("1001", HotelBackend.last("/hotelApp/hotelOperate/comeList").params.get("storeId"));
    }

    @Test
    public void aRowsMemoOpensInADialog() throws Exception {
        open();
        // Row 1 has no memo, so its memo view is hidden; clicking row 0's memo view opens the
        // dialog, and iv_ok must then close it.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.today_room_remark).getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.today_room_remark).performClick();
        idle();
        Dialog memo = ShadowDialog.getLatestDialog();
        assertEquals("需要无烟房", text(memo, R.id.tv_dialog));
        memo.findViewById(R.id.iv_ok).performClick();
        assertFalse(memo.isShowing());
    }

    @Test
    public void checkInFromARowSendsTheBookingAndTellsRoomStatus() throws Exception {
        open();
        // Row 0's booking fills the dialog with its room, price, count, departure date and ID
        // type, and the guest's name appears somewhere in the window text.
        Dialog dialog = tapRow(0);
        assertEquals("8302", text(dialog, R.id.et_room_no_ruzhu));
        assertEquals("268.0", text(dialog, R.id.et_fangjia_ruzhu));
        assertEquals("2", text(dialog, R.id.tv_count_ruzhu));
        assertEquals("2025-06-23", text(dialog, R.id.tv_depDate_ruzhu));
        assertEquals("身份证", text(dialog, R.id.sp_zhengjian_ruzhu));
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("周敏\n"));
        // After iv_add_ruzhu the departure date must be today plus 3 days, taken from the clock
        // rather than the 2025-06-23 shown before the tap, so the expected value changes with the
        // run date.
        dialog.findViewById(R.id.iv_add_ruzhu).performClick();
        Calendar dep = Calendar.getInstance();
        dep.add(Calendar.DATE, 3);
        String depDate = new SimpleDateFormat("yyyy-MM-dd").format(dep.getTime());
        assertEquals(depDate, text(dialog, R.id.tv_depDate_ruzhu));

        // The subscriber is registered only around the commit, so it catches the flag this
        // check-in posts, and the finally block removes it so the default bus keeps no subscriber
        // into later tests.
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        try {
            dialog.findViewById(R.id.btn_commit_ruzhu).performClick();
            waitFor(() -> "办理入住成功".equals(latestToast()));
        } finally {
            EventBus.getDefault().unregister(posted);
        }
        // The first flag posted must be 6440, and on success the dialog must close.
        assertEquals(6440, (int) posted.flags.get(0));
        assertFalse(dialog.isShowing());
        // The latest check-in request carries row 0's room and booking ids, its market and cash
        // type, and the departure date set by iv_add_ruzhu.
        Map<String, String> sent = HotelBackend.last(CHECKIN).params;
        assertEquals("8302", sent.get("roomNo"));
        assertEquals("R250621001", sent.get("pk_accnt"));
        assertEquals("5001", sent.get("customerid"));
        assertEquals("FIT", sent.get("markets"));
        assertEquals("9900", sent.get("cashType"));
        assertEquals(depDate, sent.get("depDate"));
        // A second comeList request shows that the list reloads after a successful check-in.
        waitFor(() -> HotelBackend.requests().stream().filter(r -> r.path.endsWith("/comeList")).count() == 2);
    }

    @Test
    public void aCheckInStartsWithNoPaymentAndOnlyAnAgreementGuestTakesTheUnit() throws Exception {
        // Every check-in is refused with status 400, so the same dialog stays usable for a second
        // commit below.
        HotelBackend.answer(CHECKIN, "{\"status\":\"400\",\"data\":\"房间未清洁\"}");
        open();
        // Waits until list_xieyi holds two entries, so that index 1 of sp_xieyi_ruzhu can be
        // selected below.
        waitFor(() -> screen.list_xieyi.size() == 2);
        Dialog first = tapRow(0);
        ((EditText) first.findViewById(R.id.et_jine_ruzhu)).setText("500");
        first.findViewById(R.id.btn_close).performClick();
        Dialog dialog = tapRow(1);
        dialog.findViewById(R.id.btn_commit_ruzhu).performClick();
        waitFor(() -> "房间未清洁".equals(latestToast()));
        Map<String, String> sent = HotelBackend.last(CHECKIN).params;
        // Row 1 is booking R250621002, with market MEM.
        assertEquals("R250621002 MEM", sent.get("pk_accnt") + " " + sent.get("markets"));
        // The three values join to an empty string, so each one is sent empty; a null would appear
        // as "null" in the joined string.
        assertEquals("", sent.get("payMoney") + sent.get("applicant") + sent.get("agreeCompnyId"));

        ((NiceSpinner) dialog.findViewById(R.id.sp_keyuan_ruzhu)).setSelectedIndex(2);
        ((NiceSpinner) dialog.findViewById(R.id.sp_xieyi_ruzhu)).setSelectedIndex(1);
        // With sp_keyuan_ruzhu at index 2 and sp_xieyi_ruzhu at index 1, the second commit must
        // send market COR together with the agreement's name and id.
        dialog.findViewById(R.id.btn_commit_ruzhu).performClick();
        // Counting CHECKIN requests waits for the second commit; until it arrives, last() would
        // still return the first commit's parameters.
        waitFor(() -> HotelBackend.requests().stream().filter(r -> r.path.equals(CHECKIN)).count() == 2);
        sent = HotelBackend.last(CHECKIN).params;
        assertEquals("COR 携程商旅协议价 XC02", sent.get("markets") + " " + sent.get("applicant") + " " + sent.get("agreeCompnyId"));
    }

    @Test
    public void cancelFromARowCancelsTheBooking() throws Exception {
        open();
        Dialog dialog = tapRow(1);
        // Cancelling row 1 must send its booking id R250621002 to cancelOrder and close the
        // dialog.
        dialog.findViewById(R.id.btn_cancel_ruzhu).performClick();
        waitFor(() -> "取消成功".equals(latestToast()));
        assertEquals("R250621002", HotelBackend.last("/hotelApp/hotelOperate/cancelOrder").params.get("pk_accnt"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void checkInNeedsTheNameAndShowsTheRefusal() throws Exception {
        HotelBackend.answer(CHECKIN, "{\"status\":\"400\",\"data\":\"房间未清洁\"}");
        open();
        Dialog dialog = tapRow(0);
        ((EditText) dialog.findViewById(R.id.et_xingming_ruzhu)).setText("");
        dialog.findViewById(R.id.btn_commit_ruzhu).performClick();
        assertEquals("请完善信息", latestToast());
        assertNull(HotelBackend.last(CHECKIN));

        ((EditText) dialog.findViewById(R.id.et_xingming_ruzhu)).setText("周敏");
        dialog.findViewById(R.id.btn_commit_ruzhu).performClick();
        waitFor(() -> "房间未清洁".equals(latestToast()));
        // A 400 reply shows its message and leaves the dialog open, unlike the success path.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anExpiredSessionGoesBackToLogin() throws Exception {
        // Status 100 on the list request finishes the screen and starts LoginActivity. open() is
        // not used here, because its wait for row 1 would never be met.
        HotelBackend.answer("/hotelApp/hotelOperate/comeList", "{\"status\":\"100\",\"data\":\"\"}");
        screen = launch(TodayComeActivity.class, null);
        waitFor(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
