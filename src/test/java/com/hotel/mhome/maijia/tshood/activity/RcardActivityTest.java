/*
 * Checks the room-card report screen for a signed-in session: the screen opens with one canned
 * report row for its path, and that row's four fields must appear in order, one per line.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.assertShows;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.open;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RcardActivityTest {
    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @Test
    public void listsRoomCardRows() throws Exception {
        // The row keys given here are the same values that assertShows expects below.
        RcardActivity a = open(RcardActivity.class, "/hotelApp/hotelPMS/reportRcard",
                "{'CusName':'许晴','RoomNo':'8503','Empno':'前台小赵','ArrDate':'2025-06-18'}");
        assertShows(a, "许晴\n8503\n前台小赵\n2025-06-18");
    }
}
