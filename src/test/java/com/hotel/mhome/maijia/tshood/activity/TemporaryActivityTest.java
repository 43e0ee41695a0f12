package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.loadMore;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.HEAD;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.answer;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.assertShows;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.list;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.open;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class TemporaryActivityTest {
    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @Test
    public void listsTemporaryAccountsUnderTheHeader() throws Exception {
        TemporaryActivity a = open(TemporaryActivity.class, "/hotelApp/hotelPMS/reportS_sta",
                "{'CusName':'许晴','RoomNo':'8503','Charge':'412.00','ArrDate':'2025-06-17','DepDate':'2025-06-18'}");
        assertShows(a, HEAD, "许晴\n8503\n412.00\n2025-06-17\n2025-06-18");
    }

    @Test
    public void failedLoadMoreWarnsAndTheNextAsksForThatPageAgain() throws Exception {
        String path = "/hotelApp/hotelPMS/reportS_sta", row = "{'CusName':'许晴','RoomNo':'8503'}";
        TemporaryActivity a = open(TemporaryActivity.class, path, row);
        HotelBackend.answer(path, null);
        loadMore(list(a));
        waitFor(() -> "连接失败，请检查网络设置。".equals(latestToast()));
        answer(path, row);
        list(a).scrollBy(0, -10000);
        loadMore(list(a));
        waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals("2", HotelBackend.last(path).params.get("pageIndex"));
    }
}
