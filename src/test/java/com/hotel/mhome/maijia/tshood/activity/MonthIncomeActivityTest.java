/*
 * Checks the month-income screen against the backend's canned answers. loaded opens the screen
 * with a month and a store in the same way the monthly report would, then waits until the day rows
 * are in. Each test then reads something different: the header total and the rows, the daily
 * screen a row opens, or the web page the link opens. setUp runs before every test, so each one
 * starts from the same signed-in state.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class MonthIncomeActivityTest {

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    /** Opened as the monthly report opens it, once the rows are in. */
    private static MonthIncomeActivity loaded() throws Exception {
        // These are the same two extras that MonthlyActivityTest expects the monthly screen to
        // send. Store 1002 differs from the signed-in store 1001, so the request parameters
        // checked later prove that the screen forwards the extras rather than using the saved
        // store.
        Intent extras = new Intent();
        extras.putExtra("date", "2025-06");
        extras.putExtra("storeId", "1002");
        MonthIncomeActivity income = launch(MonthIncomeActivity.class, extras);
        RecyclerView list = (RecyclerView) income.findViewById(R.id.recyvlerView);
        // The adapter stays null until the screen sets it, so it is checked first. The wait then
        // targets one known day because the rows arrive asynchronously.
        waitFor(() -> list.getAdapter() != null && rows(list).contains("2025-06-02"));
        return income;
    }

    @Test
    public void monthIncomeShowsTheTotalInWanAndADayPerRow() throws Exception {
        MonthIncomeActivity income = loaded();
        // The total is shown in units of 万 (ten thousand). For example, a total of 965800 reads as
        // 965800 / 10000 = 96.58.
        assertEquals("96.58万元", ((TextView) income.findViewById(R.id.income)).getText().toString());
        // The row text is the day's fields joined by newlines, in the order the row lays them out:
        // the date, an amount, two percentages and two counts.
        assertTrue(rows((RecyclerView) income.findViewById(R.id.recyvlerView))
                .contains("2025-06-02\n33650\n76.7%\n204\n266\n102.6%"));
        assertEquals("2025-06", HotelBackend.last("/hotelApp/hotelPMS/monthlyfee").params.get("date"));
        assertEquals("1002", HotelBackend.last("/hotelApp/hotelPMS/monthlyfee").params.get("storeId"));
    }

    @Test
    public void rowOpensTheDailyReportForThatDay() throws Exception {
        MonthIncomeActivity income = loaded();
        ((RecyclerView) income.findViewById(R.id.recyvlerView)).getChildAt(1).performClick();
        Intent next = nextStarted();
        assertEquals(DailyActivity.class.getName(), next.getComponent().getClassName());
        // Building DailyActivity from the captured intent is what makes it send its request. The
        // extras are therefore checked through what the daily screen actually asks for.
        Robolectric.buildActivity(DailyActivity.class, next).setup();
        waitFor(() -> HotelBackend.last("/hotelApp/hotelPMS/daily") != null);
        assertEquals("2025-06-02", HotelBackend.last("/hotelApp/hotelPMS/daily").params.get("date"));
        assertEquals("1002", HotelBackend.last("/hotelApp/hotelPMS/daily").params.get("storeId"));
    }

    @Test
    public void linkOpensTheMonthRevenuePage() throws Exception {
        MonthIncomeActivity income = loaded();
        income.findViewById(R.id.tv_web_view).performClick();
        Intent next = nextStarted();
        assertEquals(MonthRevenueActivity.class.getName(), next.getComponent().getClassName());
        MonthRevenueActivity page = Robolectric.buildActivity(MonthRevenueActivity.class, next).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.wv_month_revenue)).getLastLoadedUrl();
        // The expected text stops at sunfei=, so any value after it passes. OTANewActivityTest
        // expects digits in that position.
        assertTrue(url, url.contains("/hotelPMS/monthDataPage?date=2025-06&storeId=1002&sunfei="));
    }
}
