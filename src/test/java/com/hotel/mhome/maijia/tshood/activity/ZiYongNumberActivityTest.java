/*
 * Checks ZiYongNumberActivity after a reset and sign-in: its reportHU rows must appear under the
 * shared drill-down HEAD, and its two error branches must behave as expected.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.assertLoggedOut;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.HEAD;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.assertShows;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class ZiYongNumberActivityTest {
    /**
     * The path of the list request, which both tests stub.
     */
    private static final String PATH = "/hotelApp/hotelPMS/reportHU";

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @Test
    public void listsHouseUseRoomsUnderTheHeader() throws Exception {
        ZiYongNumberActivity a = open(ZiYongNumberActivity.class, PATH,
                "{'CusName':'许晴','RoomNo':'8503','Codename':'员工宿舍','ArrDate':'2025-06-17','DepDate':'2025-06-19'}");
        // The expected lines follow CusName, RoomNo, Codename, ArrDate and DepDate.
        assertShows(a, HEAD, "许晴\n8503\n员工宿舍\n2025-06-17\n2025-06-19");
    }

    /** The drill-downs' shared branches: 400 toasts the reply's message; 100 (MyTools.exitLogin) logs out. */
    @Test
    public void status400ShowsTheMessageAnd100LogsOut() throws Exception {
        HotelBackend.answer(PATH, "{\"status\":\"400\",\"data\":\"暂无自用房\"}");
        // The screen is launched directly with a checkTime extra rather than through open(), so
        // the stubbed 400 reply reaches it. The test waits for any toast to appear before
        // comparing its text.
        launch(ZiYongNumberActivity.class, new Intent().putExtra("checkTime", "2025-06-18"));
        waitFor(() -> latestToast() != null);
        assertEquals("暂无自用房", latestToast());

        HotelBackend.answer(PATH, "{\"status\":\"100\",\"data\":\"token失效\"}");
        // A fresh launch after the stub is changed to 100 must end logged out, as assertLoggedOut
        // checks.
        assertLoggedOut(launch(ZiYongNumberActivity.class, new Intent().putExtra("checkTime", "2025-06-18")));
    }
}
