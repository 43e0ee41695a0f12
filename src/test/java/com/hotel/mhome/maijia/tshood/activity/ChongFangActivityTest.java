/*
 * Opens the adjustment report with one reply row for /hotelApp/hotelPMS/reportAdjust. It checks
 * that the row's five texts show after the HEAD header.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.HEAD;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.assertShows;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.open;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChongFangActivityTest {
    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @Test
    public void listsAdjustmentsUnderTheHeader() throws Exception {
        ChongFangActivity a = open(ChongFangActivity.class, "/hotelApp/hotelPMS/reportAdjust",
                "{'RoomNo':'8506','Codename':'餐费冲减','Charge':'-58.00','Empno':'前台小赵','OperatDate':'2025-06-18 10:02'}");
        // The negative charge -58.00 must show exactly as sent, sign and two decimals kept.
        assertShows(a, HEAD, "8506\n餐费冲减\n-58.00\n前台小赵\n2025-06-18 10:02");
    }
}
