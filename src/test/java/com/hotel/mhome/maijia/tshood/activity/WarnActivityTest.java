/*
 * Checks that WarnActivity, after a reset and sign-in, shows one reportWarn row under HEAD with
 * its fields in the expected order.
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
public class WarnActivityTest {
    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @Test
    public void listsPriceInversionsUnderTheHeader() throws Exception {
        WarnActivity a = open(WarnActivity.class, "/hotelApp/hotelPMS/reportWarn",
                "{'CusName':'许晴','RoomNo':'8503','ArrDate':'2025-06-18','ActualRate':'219','Credit':'239'}");
        // The expected lines follow CusName, RoomNo, ArrDate, ActualRate and Credit, and the two
        // amounts, 219 and 239, appear exactly as the row gives them.
        assertShows(a, HEAD, "许晴\n8503\n2025-06-18\n219\n239");
    }
}
