/*
 * Checks TemporaryActivity through the shared drill-down helpers after a reset and sign-in: a
 * single row from the reportS_sta path must appear under HEAD, and after a failed load-more the
 * next attempt must ask for that same page again.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.HEAD;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.assertFailedLoadMoreAsksForThatPageAgain;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.assertShows;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.open;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        // The expected lines follow CusName, RoomNo, Charge, ArrDate and DepDate, and Charge keeps
        // its two decimals as given in the row.
        assertShows(a, HEAD, "许晴\n8503\n412.00\n2025-06-17\n2025-06-18");
    }

    @Test
    public void failedLoadMoreWarnsAndTheNextAsksForThatPageAgain() throws Exception {
        // Only CusName and RoomNo are supplied, and this is all the paging check needs here.
        assertFailedLoadMoreAsksForThatPageAgain(TemporaryActivity.class, "/hotelApp/hotelPMS/reportS_sta", "{'CusName':'许晴','RoomNo':'8503'}");
    }
}
