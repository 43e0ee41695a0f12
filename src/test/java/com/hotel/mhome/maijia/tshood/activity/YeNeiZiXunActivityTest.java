/*
 * Tests YeNeiZiXunActivity's news list against stubbed findListNews replies after a reset and
 * sign-in. openSix() stubs six entries and waits for all of them. The tests then lay the list out
 * in a 320 by 300 box so that rows get views and scrolling has an effect, tap a row into
 * WebActivity, and check which page is requested as the list scrolls. Error replies cover the
 * status 400 toast and the status 100 return to LoginActivity.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.texts;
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

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class YeNeiZiXunActivityTest {
    private static final String NEWS = "/hotelApp/hotelNews/findListNews";

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    private RecyclerView openSix() throws Exception {
        StringBuilder data = new StringBuilder();
        // Ids run from 16 down to 11; each entry has the title 资讯 followed by its id, an empty
        // cover and a createTime whose day equals the id, and deleteCharAt then drops the final
        // comma.
        for (int id = 16; id > 10; id--) {
            data.append(String.format("{\"id\":%d,\"title\":\"资讯%d\",\"cover\":\"\",\"createTime\":\"2025-06-%d\"},", id, id, id));
        }
        HotelBackend.answer(NEWS, "{\"status\":\"200\",\"data\":[" + data.deleteCharAt(data.length() - 1) + "]}");
        RecyclerView list = (RecyclerView) launch(YeNeiZiXunActivity.class, null).findViewById(R.id.cv_yenei_zixun);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        return list;
    }

    @Test
    public void newsPagesAsTheListScrollsAndARowOpensItsArticle() throws Exception {
        RecyclerView list = openSix();
        assertEquals("tk-1 1", HotelBackend.last(NEWS).params.get("token") + " " + HotelBackend.last(NEWS).params.get("page"));
        // Measuring and laying out give the list a real size; before that it has no laid-out
        // children for findViewHolderForAdapterPosition or scrollBy to work on.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 300);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("资讯16\n2025-06-16\n", texts(first));
        first.performClick();
        Intent next = nextStarted();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The article url is the app's host, then jumpContent/, then the row's id, 16.
        assertEquals("http://api.hotel-app.example:8080/hotelApp/hotelNews/jumpContent/16", next.getStringExtra("url"));

        // The stub still returns the same six entries, so after this scroll the adapter must grow
        // to 12 and page 2 must be requested.
        list.scrollBy(0, -5000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("2", HotelBackend.last(NEWS).params.get("page"));
    }

    /** Scrolling on at the end after an empty page asks for no further page. */
    @Test
    public void scrollingAtTheEndAsksForTheNextPageOnce() throws Exception {
        RecyclerView list = openSix();
        // Every later reply is an empty page, so the page-2 request adds no rows.
        HotelBackend.answer(NEWS, "{\"status\":\"200\",\"data\":[]}");
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 300);
        list.scrollBy(0, -5000);
        waitFor(() -> "2".equals(HotelBackend.last(NEWS).params.get("page")));
        // Small scrolls back and forth after the empty page must not trigger another request. The
        // 500 ms sleep gives any extra request time to arrive before the count is checked to be
        // exactly 2, page 1 and page 2.
        for (int i = 0; i < 3; i++) {
            list.scrollBy(0, 1);
            list.scrollBy(0, -1);
        }
        Thread.sleep(500);
        assertEquals(2, HotelBackend.requests().stream().filter(r -> NEWS.equals(r.path)).count());
    }

    @Test
    public void status400ToastsItsMessageAnd100LogsOut() throws Exception {
        // Each status gets its own launch: 400 shows the reply's data as a toast, and a second
        // launch answered with 100 must finish and start LoginActivity.
        HotelBackend.answer(NEWS, "{\"status\":\"400\",\"data\":\"暂无资讯\"}");
        launch(YeNeiZiXunActivity.class, null);
        waitFor(() -> "暂无资讯".equals(latestToast()));

        HotelBackend.answer(NEWS, "{\"status\":\"100\",\"data\":\"登录过期\"}");
        YeNeiZiXunActivity screen = launch(YeNeiZiXunActivity.class, null);
        waitFor(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
