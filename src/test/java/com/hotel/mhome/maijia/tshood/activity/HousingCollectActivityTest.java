/*
 * Tests HousingCollectActivity with two stub endpoints: GetRealforecastinfo_total for the hotel
 * list and getRoomAnalysBydate for this store's dates. The first test checks the hotel list, its
 * subtotal row, the manager-type and date filters, and the jump to one hotel's day. The second
 * switches to this store's date list, whose rows come from the stub's default reply. The third
 * checks log-out on status 100.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.assertLoggedOut;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class HousingCollectActivityTest {
    private static final String TOTAL = "/api/House/GetRealforecastinfo_total";
    private static final String BY_DATE = "/hotelApp/hotelPMS/getRoomAnalysBydate";
    /**
     * Computed when the test object is made; the screen's first request must carry this same date.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private Intent next;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @Test
    public void forecastAcrossHotelsListsHotelsWithSubtotalsAndOpensOneHotelsDay() throws Exception {
        // A hotel row plus a subtotal row whose hotel_id is 0. Both carry the same figures, so
        // only the name tells them apart.
        HotelBackend.answer(TOTAL, "{\"resultStauts\":200,\"resultDesc\":\"成功\",\"resultData\":{\"Table\":["
                + "{\"hotel_id\":1001,\"hotel_name\":\"虹桥店\",\"kyroomnum\":116,\"zhanynum\":86,\"weixnum\":4,\"avgprice\":268.0,\"roomlv\":\"74.1%\"},"
                + "{\"hotel_id\":0,\"hotel_name\":\"直营小计\",\"kyroomnum\":116,\"zhanynum\":86,\"weixnum\":4,\"avgprice\":268.0,\"roomlv\":\"74.1%\"}]}}");
        HousingCollectActivity screen = launch(HousingCollectActivity.class, null);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_front);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(rows(list).startsWith("虹桥店\n116\n86\n4\n268.0\n74.1%\n直营小计\n"));
        // The subtotal row, at index 1, gets this fixed background colour.
        assertEquals(0xFFFEF0EB, ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
        HotelBackend.Request sent = HotelBackend.last(TOTAL);
        // The first load asks with manager type a, today's date, user 13800000000 and group 2.
        assertEquals("a", sent.params.get("arg_managertype"));
        assertEquals(today, sent.params.get("arg_bdate"));
        assertEquals("13800000000", sent.params.get("arg_user"));
        assertEquals("2", sent.params.get("arg_hotel_group_id"));

        screen.findViewById(R.id.rb_zhiying).performClick();
        // The rb_zhiying button reloads the list with manager type z.
        waitFor(() -> "z".equals(HotelBackend.last(TOTAL).params.get("arg_managertype")));
        screen.findViewById(R.id.ll_right).performClick();
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        waitFor(() -> tomorrow.equals(HotelBackend.last(TOTAL).params.get("arg_bdate")));

        // The first row's numeric hotel_id 1001 becomes the storeId string. The date is the one
        // now selected, which is tomorrow, not today.
        list.getChildAt(0).performClick();
        next = nextStarted();
        assertEquals(HousingCalculateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("storeId"));
        assertEquals(tomorrow, next.getStringExtra("date"));
    }

    @Test
    public void thisStoreShowsItsDatesInPlaceOfTheHotelList() throws Exception {
        HousingCollectActivity screen = launch(HousingCollectActivity.class, null);
        screen.findViewById(R.id.rb_bendian).performClick();
        RecyclerView dates = (RecyclerView) screen.findViewById(R.id.rv_back);
        waitFor(() -> dates.getAdapter().getItemCount() == 2);
        // This-store mode hides the hotel list panel and shows the date panel; the right-step
        // control stays visible.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_front).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_back).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_right).getVisibility());
        assertTrue(rows(dates).startsWith("06-20 周五\n116\n86\n4\n268\n74.1%\n06-21 周六\n"));
        HotelBackend.Request sent = HotelBackend.last(BY_DATE);
        assertEquals("1001", sent.params.get("hid"));
        assertEquals(today, sent.params.get("sdate"));

        // A date row opens the day view with no storeId and with today's date in the date extra.
        dates.getChildAt(1).performClick();
        next = nextStarted();
        assertEquals(HousingCalculateActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("storeId"));
        assertEquals(today, next.getStringExtra("date"));
    }

    @Test
    public void expiredSessionGoesBackToLogin() throws Exception {
        HotelBackend.answer(TOTAL, "{\"resultStauts\":100,\"resultDesc\":\"token失效\",\"resultData\":null}");
        // resultData is null here; status 100 alone should log out.
        assertLoggedOut(launch(HousingCollectActivity.class, null));
    }
}
