/*
 * Checks the next-arrivals drill-down through the shared DrillDowns helpers. open launches
 * NextInActivity with a canned reportNextIn answer holding one record. assertShows then expects
 * the header followed by that record's fields, one per line: name, room, status, arrival and
 * departure.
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
public class NextInActivityTest {
    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @Test
    public void listsNextArrivalsUnderTheHeader() throws Exception {
        NextInActivity a = open(NextInActivity.class, "/hotelApp/hotelPMS/reportNextIn",
                "{'CusName':'许晴','RoomNo':'8503','Sta':'R','ArrDate':'2025-06-19','DepDate':'2025-06-21'}");
        assertShows(a, HEAD, "许晴\n8503\nR\n2025-06-19\n2025-06-21");
    }
}
