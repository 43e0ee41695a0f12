/*
 * Robolectric tests for the long-stay report screen, which is served from PATH. Each test starts
 * from a reset, signed-in state and opens the screen with a canned first page through the
 * DrillDowns helpers. The first test checks the rendered row, then that a pull-to-refresh reloads
 * the list and a load-more appends to it. The second test checks that a failed load-more shows a
 * warning and that the next attempt asks for the same page again.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.loadMore;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.pull;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.HEAD;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.answer;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.assertFailedLoadMoreAsksForThatPageAgain;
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
public class LONActivityTest {
    /**
     * The same path is used to program canned answers and to look up the last request the screen
     * sent.
     */
    private static final String PATH = "/hotelApp/hotelPMS/reportLON";

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @Test
    public void listsLongStaysAndRefreshAndLoadMoreFetch() throws Exception {
        LONActivity a = open(LONActivity.class, PATH,
                "{'CusName':'许晴','ActualRate':'168','RoomNo':'8503','ArrDate':'2025-05-10','DepDate':'2025-08-10'}");
        // The row is shown as name, room, rate, arrival and departure. That is not the key order
        // of the JSON, where the rate comes before the room.
        assertShows(a, HEAD, "许晴\n8503\n168\n2025-05-10\n2025-08-10");

        String row = "{'CusName':'郑海','ActualRate':'198','RoomNo':'8401','ArrDate':'2025-05-01','DepDate':'2025-07-31'}";
        // A single answer with two rows serves both the refresh and the load-more, so the count
        // goes from 2 to 4 without programming a second answer.
        answer(PATH, row + "," + row);
        pull(a.getWindow().getDecorView());
        waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        loadMore(list(a));
        waitFor(() -> list(a).getAdapter().getItemCount() == 4);
        // The load-more that follows a refresh asks for page "2".
        assertEquals("2", HotelBackend.last(PATH).params.get("pageIndex"));
    }

    @Test
    public void failedLoadMoreWarnsAndTheNextAsksForThatPageAgain() throws Exception {
        assertFailedLoadMoreAsksForThatPageAgain(LONActivity.class, PATH, "{'CusName':'许晴','RoomNo':'8503'}");
    }
}
