/*
 * Checks that ExtendActivity, opened through DrillDowns.open with the reportExtend path, sends the
 * standard drill-down request. It then checks that one row is listed below the HEAD text, with
 * customer, room, channel and charge shown as consecutive lines.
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
public class ExtendActivityTest {
    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @Test
    public void listsExtensionsUnderTheHeader() throws Exception {
        ExtendActivity a = open(ExtendActivity.class, "/hotelApp/hotelPMS/reportExtend",
                "{'CusName':'许晴','RoomNo':'8503','Channel':'美团','Charge':'298.00'}");
        // The row's text is matched as one block, so its four fields must sit on adjacent lines in
        // this order.
        assertShows(a, HEAD, "许晴\n8503\n美团\n298.00");
    }
}
