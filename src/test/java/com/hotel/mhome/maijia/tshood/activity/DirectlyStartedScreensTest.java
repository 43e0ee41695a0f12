/*
 * Opens three screens straight from test Intents after fresh() and signIn(). For overnight
 * occupancy it checks the totals, one room-type row and that the given date is sent. For today's
 * summary it checks a row and the GET request's store and token. For the guest form it checks the
 * ID text and changes the payment type through the spinner's popup list.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.find;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.texts;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;

import org.angmarch.views.NiceSpinner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hotelbackend.HotelBackend;

/** NightLeaseActivity, TodaySimate and FlowerInfoActivity: nothing in the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class DirectlyStartedScreensTest {

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @Test
    public void overnightOccupancyShowsTheTotalsAndEachRoomType() throws Exception {
        Intent extras = new Intent();
        extras.putExtra("date", "2025-06-20");
        // The date extra goes into the gyfcz request, which the test checks at the end.
        NightLeaseActivity lease = launch(NightLeaseActivity.class, extras);
        TextView night = (TextView) lease.findViewById(R.id.roomnight);
        // The room count text ending in 间 marks the reply as bound before the other views are
        // read.
        waitFor(() -> night.getText().toString().equals("86间"));
        assertEquals("120间", ((TextView) lease.findViewById(R.id.roomzong)).getText().toString());
        assertTrue(rows((RecyclerView) lease.findViewById(R.id.rv_roomlease)).contains("豪华双床房\n34"));
        assertEquals("2025-06-20", HotelBackend.last("/hotelApp/hotelPMS/gyfcz").params.get("date"));
    }

    @Test
    public void todaysSummaryListsEachFigure() throws Exception {
        // tv_today is the summary's RecyclerView, and the test waits for its 在住 row.
        RecyclerView list = (RecyclerView) launch(TodaySimate.class, null).findViewById(R.id.tv_today);
        waitFor(() -> rows(list).contains("在住\n86"));
        HotelBackend.Request sent = HotelBackend.last("/hotelApp/hotelOperate/todayPreview");
        assertEquals("GET", sent.method);
        assertEquals("1001", sent.params.get("storeId"));
        assertEquals("tk-1", sent.params.get("token"));
    }

    @Test
    public void guestFormOffersIdAndPaymentTypes() throws Exception {
        FlowerInfoActivity form = launch(FlowerInfoActivity.class, null);
        assertTrue(texts(form.getWindow().getDecorView()).contains("身份证"));
        NiceSpinner pay = (NiceSpinner) form.findViewById(R.id.sp_payType);
        // Before any tap the spinner shows 现金.
        assertEquals("现金", pay.getText().toString());
        pay.performClick();
        // NiceSpinner shows its choices in a popup window, so the ListView is found inside the
        // latest popup's content.
        ListView items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                ListView.class);
        // A click at position 2, id 2, must make the spinner show 支付宝.
        items.performItemClick(null, 2, 2);
        assertEquals("支付宝", pay.getText().toString());
    }
}
