/*
 * Tests the monthly report screen. loaded launches it for the signed-in store and waits until the
 * completion rate appears. The tests then check the request for the current month, the shown
 * figures, the month picker, the cost and revenue screens it opens, and a reload triggered by a
 * broadcast. Expected months come from month(), so they follow the clock and no month is fixed in
 * the test.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.view.DatePickerDialogs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class MonthlyActivityTest {
    private static final String MONTHLY = "/hotelApp/hotelPMS/monthly";

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    /**
     * Returns the month that lies add months from now, formatted as yyyy-MM. Calendar.add rolls
     * the year, so add -1 in January gives December of the year before. Pinning the day to 1 makes
     * the result depend only on the month.
     */
    private static String month(int add) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, add);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MonthlyActivity loaded() throws Exception {
        MonthlyActivity monthly = launch(MonthlyActivity.class, null);
        // The value 96.6% comes from the canned answer, so seeing it means the response has
        // reached the views.
        waitFor(() -> text(monthly, R.id.tv_dachenglv).equals("96.6%"));
        return monthly;
    }

    @Test
    public void monthlyReportShowsThisMonth() throws Exception {
        MonthlyActivity monthly = loaded();
        assertEquals(month(0), HotelBackend.last(MONTHLY).params.get("date"));
        assertEquals("1001", HotelBackend.last(MONTHLY).params.get("storeId"));
        // Store cost appears as the raw double, with one decimal. Revenue and profit appear with
        // two decimals, just as the broadcast test turns 665800.0 into 665800.00. The figures
        // agree: 965800 − 286000 = 679800.
        assertEquals("286000.0", text(monthly, R.id.tv_mdcb));
        assertEquals("965800.00", text(monthly, R.id.tv_byys));
        assertEquals("679800.00", text(monthly, R.id.yueyingli));
        // substring(5) drops the leading yyyy-, so 2025-03 becomes 03.
        assertEquals(month(0).substring(5) + "月份营收", text(monthly, R.id.benmonth));
    }

    @Test
    public void monthPickerReloadsThePickedMonth() throws Exception {
        MonthlyActivity monthly = loaded();
        monthly.findViewById(R.id.rl_month_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The exact class comparison requires the app's DatePickerDialogs subclass; a plain
        // DatePickerDialog would fail here.
        assertEquals(DatePickerDialogs.class, picker.getClass());
        // DatePicker months start at 0, so 2 means March. The result is 2025-03, and the day of 15
        // is not part of the month string.
        picker.updateDate(2025, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2025-03".equals(HotelBackend.last(MONTHLY).params.get("date")));
        assertEquals("2025-03", text(monthly, R.id.riqi));
        assertEquals("03月份营收", text(monthly, R.id.benmonth));
    }

    @Test
    public void storeCostOpensThePreviousMonthsCosts() throws Exception {
        MonthlyActivity monthly = loaded();
        // The cost screen opens for the previous month, month(-1), while the revenue screen opens
        // for the current month. Its label is built like benmonth but ends in 月份成本.
        monthly.findViewById(R.id.monthchengben).performClick();
        Intent next = nextStarted();
        assertEquals(MdcbActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(month(-1), next.getStringExtra("date"));
        assertEquals(month(-1).substring(5) + "月份成本", next.getStringExtra("month"));
        assertEquals("1001", next.getStringExtra("storeId"));
    }

    @Test
    public void revenueOpensTheMonthsIncome() throws Exception {
        MonthlyActivity monthly = loaded();
        monthly.findViewById(R.id.yingshouchengben).performClick();
        Intent next = nextStarted();
        assertEquals(MonthIncomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(month(0), next.getStringExtra("date"));
        assertEquals("1001", next.getStringExtra("storeId"));
    }

    @Test
    public void savedCostBroadcastReloadsTheReport() throws Exception {
        MonthlyActivity monthly = loaded();
        // The new answer changes only hotelMoney and monthlyProfit. A new tv_mdcb value therefore
        // proves that the report was fetched again: 965800 − 300000 = 665800.
        HotelBackend.answer(MONTHLY, "{\"status\":\"200\",\"data\":{\"hotelMoney\":300000.0,\"TotalInCome\":\"965800.00\","
                + "\"monthlyProfit\":665800.0,\"yusuan\":\"1000000\",\"ysdcl\":\"96.6%\"}}");
        // The action string has to match the one the screen listens for, because the broadcast is
        // sent through the application context.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("tshood.activity.mdcb"));
        waitFor(() -> text(monthly, R.id.tv_mdcb).equals("300000.0"));
        assertEquals("665800.00", text(monthly, R.id.yueyingli));
    }
}
