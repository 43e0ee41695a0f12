/*
 * Checks that the locked-room report, opened signed in with one canned row, shows that row's room
 * type, room number and remark on separate lines, in that order, with no HEAD line before them as
 * the long-stay report has.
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
public class LockActivityTest {
    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @Test
    public void listsLockedRooms() throws Exception {
        LockActivity a = open(LockActivity.class, "/hotelApp/hotelPMS/reportLock",
                "{'RoomTypeName':'高级大床房','RoomNo':'8504','Remark':'门锁故障'}");
        assertShows(a, "高级大床房\n8504\n门锁故障");
    }
}
