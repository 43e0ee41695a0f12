/*
 * Checks DailyActivity after fresh() and signIn(). It covers the request and figures for
 * yesterday, reloading for a picked date, a refused day, an expired session, and three
 * drill-downs. Each drill-down taps a view, checks the Intent's storeId and date, builds the
 * target screen from that Intent and checks its list and request.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.texts;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class DailyActivityTest {
    /**
     * Path the report is fetched from; tests read its last request or set its reply.
     */
    private static final String DAILY = "/hotelApp/hotelPMS/daily";
    /**
     * A field, not a local, because the waitFor lambda assigns it and lambdas can only capture
     * effectively final locals.
     */
    private Intent next;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    private static String yesterday() {
        Calendar c = Calendar.getInstance();
        // DAY_OF_MONTH -1 still rolls back across a month end, for example 2025-03-01 gives
        // 2025-02-28.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyReportShowsYesterdaysFiguresForTheStore() throws Exception {
        DailyActivity daily = launch(DailyActivity.class, null);
        // tv_yusuan reaching 35000 marks the reply as bound before the other views are read.
        waitFor(() -> text(daily, R.id.tv_yusuan).equals("35000"));
        Map<String, String> sent = HotelBackend.last(DAILY).params;
        assertEquals(yesterday(), sent.get("date"));
        assertEquals("1001", sent.get("storeId"));
        // tk-1 is the token the request carries after signIn().
        assertEquals("tk-1", sent.get("token"));
        // Each view keeps its own format: 32860.5 plain, ¥ 30260.50 with two decimals, ¥ 1200 with
        // none.
        assertEquals("32860.5", text(daily, R.id.tvzongyingshou));
        assertEquals("74.1%", text(daily, R.id.tv_kyfczl));
        assertEquals("¥ 30260.50", text(daily, R.id.tv_kefang));
        assertEquals("¥ 1200", text(daily, R.id.tv_canyin));
        assertEquals("93.9%", text(daily, R.id.tv_dachenglv));
    }

    @Test
    public void pickingADateReloadsTheReport() throws Exception {
        DailyActivity daily = launch(DailyActivity.class, null);
        daily.findViewById(R.id.ribao).performClick();
        // The ribao tap opens a DatePickerDialog. Months are zero-based, so (2025, 5, 3) is 3 June
        // 2025.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 5, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reload is async, so this waits for the new request's date before checking the shown
        // date.
        waitFor(() -> "2025-06-03".equals(HotelBackend.last(DAILY).params.get("date")));
        assertEquals("2025-06-03", text(daily, R.id.tv_ribao));
    }

    @Test
    public void refusedDayZeroesTheFiguresAndShowsTheMessage() throws Exception {
        // A status 400 reply shows its data text as a toast and sets the figures to 0.
        HotelBackend.answer(DAILY, "{\"status\":\"400\",\"data\":\"该日暂无数据\"}");
        DailyActivity daily = launch(DailyActivity.class, null);
        waitFor(() -> "该日暂无数据".equals(latestToast()));
        assertEquals("0", text(daily, R.id.tvzongyingshou));
        assertEquals("0", text(daily, R.id.tv_pjfj));
    }

    @Test
    public void expiredSessionLogsOut() throws Exception {
        // Status 100 must start LoginActivity and finish the report.
        HotelBackend.answer(DAILY, "{\"status\":\"100\",\"data\":\"\"}");
        DailyActivity daily = launch(DailyActivity.class, null);
        waitFor(() -> (next = nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(daily.isFinishing());
    }

    /** Taps a drill-down on the daily report and starts the screen it asks for. */
    private Activity drillDown(int id, Class<? extends Activity> screen) {
        DailyActivity daily = launch(DailyActivity.class, null);
        daily.findViewById(id).performClick();
        // nextStarted() only returns the Intent, so the target is built from it below, with the
        // extras it carried.
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("storeId"));
        assertEquals(yesterday(), intent.getStringExtra("date"));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Every drill-down request must carry yesterday's date and store 1001, as the Intent did.
     */
    private static void assertSent(String path) {
        Map<String, String> sent = HotelBackend.last(path).params;
        assertEquals(yesterday(), sent.get("date"));
        assertEquals("1001", sent.get("storeId"));
    }

    @Test
    public void receivablesOpenForTheStoreAndDate() throws Exception {
        Activity list = drillDown(R.id.yingshoubaobiao, RevenueListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_revenue);
        waitFor(() -> rows(rv).contains("其他收入"));
        // The row's nine values, including the negative percentages, are matched as one joined
        // block.
        assertTrue(rows(rv).contains("3\n其他收入\n1400.00\n17200\n18300\n119000\n125000\n-6.0%\n-4.8%"));
        assertSent("/hotelApp/hotelPMS/revenueList");
    }

    @Test
    public void occupancyByRoomTypeOpensForTheStoreAndDate() throws Exception {
        Activity lease = drillDown(R.id.ll_chuzulv, RoomLeaseActivity.class);
        RecyclerView rv = (RecyclerView) lease.findViewById(R.id.rv_lease);
        waitFor(() -> rows(rv).contains("豪华双床房"));
        assertTrue(rows(rv).contains("标准大床房\n70\n52\n74.29%"));
        assertSent("/hotelApp/hotelPMS/gyfcz");
    }

    @Test
    public void collectionsByShiftOpenForTheStoreAndDate() throws Exception {
        Activity shouKuan = drillDown(R.id.shoukuanbaobiao, ShouKuanActivity.class);
        RecyclerView rv = (RecyclerView) shouKuan.findViewById(R.id.rv_shoukuan);
        waitFor(() -> rows(rv).contains("银行卡"));
        assertTrue(rows(rv).contains("微信\n6200.0\n5100.5\n4800.0\n900.0\n17000.5"));
        // The collections screen must show the date it was given somewhere in its texts.
        assertTrue(texts(shouKuan.getWindow().getDecorView()).contains(yesterday()));
        assertSent("/hotelApp/hotelPMS/shouKuan");
    }
}
