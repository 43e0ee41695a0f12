/*
 * Tests YeNeiActivity's report list against a reportList reply built by open(): the rows and their
 * unread marks, a tap into QuanActivity, load-more and pull-to-refresh paging, and a status 100
 * reply that sends the user to LoginActivity. Each test starts from a reset and signs in first.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.find;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.loadMore;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.pull;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class YeNeiActivityTest {
    private static final String LIST = "/hotelApp/hotelPMS/reportList";
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    private void open(int reports) throws Exception {
        StringBuilder data = new StringBuilder();
        // Builds the entries newest first: for i from reports down to 1, id is 30+i, the day is i
        // and status is i % 2, so 2 reports give id 32, day 02, status 0, followed by id 31, day
        // 01, status 1.
        for (int i = reports; i > 0; i--) {
            data.append(String.format("{\"id\":%d,\"checkTime\":\"2025-06-%02d\",\"createTime\":\"2025-06-%02d 06:00\",\"status\":%d},",
                    30 + i, i, i, i % 2));
        }
        // deleteCharAt drops the trailing comma, so reports must be at least 1: an empty builder
        // makes deleteCharAt(-1) throw StringIndexOutOfBoundsException.
        HotelBackend.answer(LIST, "{\"status\":\"200\",\"data\":[" + data.deleteCharAt(data.length() - 1) + "]}");
        list = find(launch(YeNeiActivity.class, null).findViewById(R.id.rl_yenei), RecyclerView.class);
        // Waits until every stubbed entry is in the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == reports);
    }

    @Test
    public void reportListShowsTheUnreadMarkAndARowOpensItsReport() throws Exception {
        open(2);
        // Each row shows checkTime then createTime; row 0 is id 32 and row 1 is id 31.
        assertEquals("2025-06-02\n2025-06-02 06:00\n2025-06-01\n2025-06-01 06:00\n", rows(list));
        Map<String, String> sent = HotelBackend.last(LIST).params;
        assertEquals("tk-1 1 1001", sent.get("token") + " " + sent.get("pageIndex") + " " + sent.get("storeId"));
        // Row 0, with status 0, shows the unread mark, and row 1, with status 1, hides it.
        // Clicking row 0 hides its mark at once and starts QuanActivity with that row's check date
        // and id 32.
        View unread = list.getChildAt(0).findViewById(R.id.news);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.news).getVisibility());

        list.getChildAt(0).performClick();
        assertEquals(View.GONE, unread.getVisibility());
        Intent next = nextStarted();
        assertEquals(QuanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2025-06-02", next.getStringExtra("check"));
        assertEquals(32, next.getIntExtra("id", -1));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndPullReloadsTheFirst() throws Exception {
        // The stub returns the same 8 entries for every page, so load-more doubles the count to 16
        // and asks for pageIndex 2, and pulling the list's parent replaces the rows with the 8
        // from page 1.
        open(8);
        loadMore(list);
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        assertEquals("2", HotelBackend.last(LIST).params.get("pageIndex"));

        pull((View) list.getParent());
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("1", HotelBackend.last(LIST).params.get("pageIndex"));
    }

    @Test
    public void status100LogsOut() throws Exception {
        HotelBackend.answer(LIST, "{\"status\":\"100\",\"data\":\"登录过期\"}");
        YeNeiActivity screen = launch(YeNeiActivity.class, null);
        waitFor(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
