/*
 * Runs TelActivity under Robolectric after a reset and sign-in: one test expects a single report
 * row's fields on screen, and the other passes the reportTel path to the shared drill-down check
 * that a failed load-more is followed by a request for the same page.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.assertFailedLoadMoreAsksForThatPageAgain;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.assertShows;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.open;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelActivityTest {
    @Before
    public void setUp() throws Exception {
        // Reset comes first and sign-in second, so no state left by an earlier test reaches this
        // one.
        fresh();
        signIn();
    }

    @Test
    public void listsTelRows() throws Exception {
        TelActivity a = open(TelActivity.class, "/hotelApp/hotelPMS/reportTel",
                "{'CusName':'许晴','RoomNo':'8503','Empno':'前台小赵','OperatDate':'2025-06-18 23:05'}");
        // The expected text is CusName, RoomNo, Empno and OperatDate in that order, one per line,
        // with no HEAD argument.
        assertShows(a, "许晴\n8503\n前台小赵\n2025-06-18 23:05");
    }

    @Test
    public void failedLoadMoreWarnsAndTheNextAsksForThatPageAgain() throws Exception {
        assertFailedLoadMoreAsksForThatPageAgain(TelActivity.class, "/hotelApp/hotelPMS/reportTel", "{'CusName':'许晴','RoomNo':'8503'}");
    }
}
