/*
 * Checks the group budget screen after fresh() and signIn(), once its list shows the 合计 row. One
 * test reads the request (yesterday's date, managertype and user), one hotel row's ten texts and a
 * row background colour. The other taps a hotel row and checks that DailyActivity is asked for
 * with that hotel's storeId and name.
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

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class BudgetReachActivityTest {
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
        list = (RecyclerView) launch(BudgetReachActivity.class, null).findViewById(R.id.rv_budget);
        // Both tests need the full list bound, so setup waits for 合计 rather than for the first
        // row.
        waitFor(() -> rows(list).contains("合计"));
    }

    @Test
    public void budgetListShowsEachHotelAndTheGrandTotal() throws Exception {
        Calendar c = Calendar.getInstance();
        // Subtracting one DAY_OF_YEAR rolls back across month and year ends, for example
        // 2025-01-01 becomes 2024-12-31.
        c.add(Calendar.DAY_OF_YEAR, -1);
        Map<String, String> sent = HotelBackend.last("/hotelApp/hotelPMS/reportbudgetGroupjour").params;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), sent.get("bdate"));
        assertEquals("a", sent.get("managertype"));
        assertEquals("悦庭酒店", sent.get("user"));
        // Ten values of one hotel row, in view order, joined by newlines.
        assertTrue(rows(list).contains("悦庭酒店(杭州西湖店)\n26000\n25410\n97.7%\n800000\n742300\n92.8%\n2\n4460000\n46.5%"));
        // The third laid-out child must have a ColorDrawable background of #545454. Any other
        // drawable type makes the cast throw.
        assertEquals(Color.parseColor("#545454"), ((ColorDrawable) list.getChildAt(2).getBackground()).getColor());
    }

    @Test
    public void rowOpensThatHotelsDailyReport() throws Exception {
        // Tapping the second laid-out row must start DailyActivity. nextStarted() returns that
        // Intent without opening the screen.
        list.getChildAt(1).performClick();
        Intent next = nextStarted();
        assertEquals(DailyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("storeId"));
        assertEquals("悦庭酒店(杭州西湖店)", next.getStringExtra("hotel_name"));
    }
}
