/*
 * Tests the FinanceActivity drill-down against the stub at reportAr180, building rows from one
 * JSON template whose ARname varies. The tests cover paging: a pull replaces the list with page 1,
 * and load-more appends page 2. They also check that closing the screen during the load-more delay
 * sends no further request, and how replies with status 400 and 100 are handled.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.assertLoggedOut;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.loadMore;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.pull;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.HEAD;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.answer;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.assertShows;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.list;
import static com.hotel.mhome.maijia.tshood.activity.DrillDowns.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class FinanceActivityTest {
    private static final String PATH = "/hotelApp/hotelPMS/reportAr180";
    /**
     * Single-quoted JSON for DrillDowns.answer. The %s is filled with the ARname, so String.format
     * yields rows that differ only in that field.
     */
    private static final String ROW = "{'ARname':'%s','CusName':'刘洋','RoomNo':'8108','Charge':'1280.00','OperatDate':'2024-12-02'}";

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    /** The drill-downs' paging: a pull fetches page 1 and replaces the rows, scrolling to the end appends page 2. */
    @Test
    public void listsAgedAccountsRefreshReplacesLoadMoreAppends() throws Exception {
        FinanceActivity a = open(FinanceActivity.class, PATH, String.format(ROW, "华腾贸易"));
        assertShows(a, HEAD, "华腾贸易\n刘洋\n8108\n1280.00\n2024-12-02");

        answer(PATH, String.format(ROW, "东方旅行社") + "," + String.format(ROW, "申城会展"));
        pull(a.getWindow().getDecorView());
        // Two rows, not one plus two, shows that the pull replaced the list rather than appending
        // to it.
        waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals("1", HotelBackend.last(PATH).params.get("pageIndex"));

        answer(PATH, String.format(ROW, "远洋物流"));
        loadMore(list(a));
        // Three rows means page 2's single row was appended to the two from page 1, and the
        // request's pageIndex is 2.
        waitFor(() -> list(a).getAdapter().getItemCount() == 3);
        assertEquals("2", HotelBackend.last(PATH).params.get("pageIndex"));
        assertShows(a, "东方旅行社", "申城会展", "远洋物流");
    }

    /** Leaving within the load-more delay: the delayed page request never runs on the closed screen. */
    @Test
    public void leavingDuringTheLoadMoreDelayAsksForNoFurtherPage() throws Exception {
        answer(PATH, String.format(ROW, "东方旅行社") + "," + String.format(ROW, "申城会展"));
        ActivityController<FinanceActivity> screen = Robolectric.buildActivity(FinanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FinanceActivity.class).putExtra("checkTime", "2025-06-18")).setup();
        RecyclerView rows = list(screen.get());
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // A list 40 pixels high cannot show both rows, so the large scrollBy reaches the end and
        // sets off the delayed load-more.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 40);
        rows.scrollBy(0, 10000);
        screen.pause().stop().destroy();
        // Running the looper for a second fires any delayed task, and the sleep gives an
        // already-sent request time to reach the stub. The single expected request is the initial
        // page load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Thread.sleep(500);
        assertEquals(1, HotelBackend.requests().size());
    }

    /** Finance's own 400 text, and the other log-out form: delete the user, open LoginActivity, finish. */
    @Test
    public void status400ShowsConnectionErrorAnd100LogsOut() throws Exception {
        HotelBackend.answer(PATH, "{\"status\":\"400\",\"data\":\"查询失败\"}");
        launch(FinanceActivity.class, new Intent().putExtra("checkTime", "2025-06-18"));
        waitFor(() -> latestToast() != null);
        // The toast is the screen's own fixed text, not the reply's data field.
        assertEquals("链接异常", latestToast());

        HotelBackend.answer(PATH, "{\"status\":\"100\",\"data\":\"token失效\"}");
        assertLoggedOut(launch(FinanceActivity.class, new Intent().putExtra("checkTime", "2025-06-18")));
    }
}
