package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.loadMore;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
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
public class TelActivityTest {
    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @Test
    public void listsTelRows() throws Exception {
        TelActivity a = open(TelActivity.class, "/hotelApp/hotelPMS/reportTel",
                "{'CusName':'许晴','RoomNo':'8503','Empno':'前台小赵','OperatDate':'2025-06-18 23:05'}");
        assertShows(a, "许晴\n8503\n前台小赵\n2025-06-18 23:05");
    }

    @Test
    public void failedLoadMoreWarnsAndTheNextAsksForThatPageAgain() throws Exception {
        String path = "/hotelApp/hotelPMS/reportTel", row = "{'CusName':'许晴','RoomNo':'8503'}";
        TelActivity a = open(TelActivity.class, path, row);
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
