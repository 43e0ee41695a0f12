package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.find;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.texts;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import hotelbackend.HotelBackend;

/** What the drill-down tests share: start a drill-down as QuanActivity does, read it, pull and scroll its list. */
final class DrillDowns {
    static final String HEAD = "3间";

    private DrillDowns() {
    }

    /** Answers path with these rows ('-quoted JSON), starts the screen with QuanActivity's extras, checks the request. */
    static <T extends Activity> T open(Class<T> screen, String path, String rows) throws Exception {
        answer(path, rows);
        T activity = launch(screen, new Intent().putExtra("checkTime", "2025-06-18").putExtra("str2", HEAD));
        waitFor(() -> list(activity).getAdapter().getItemCount() > 0);
        Map<String, String> sent = HotelBackend.last(path).params;
        assertEquals("tk-1 2025-06-18 1 1001",
                sent.get("token") + " " + sent.get("date") + " " + sent.get("pageIndex") + " " + sent.get("storeId"));
        return activity;
    }

    static void answer(String path, String rows) {
        HotelBackend.answer(path, "{\"status\":\"200\",\"data\":[" + rows.replace('\'', '"') + "]}");
    }

    static RecyclerView list(Activity activity) {
        return find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    /** Fails unless the screen shows each of these (lines joined by \n). */
    static void assertShows(Activity activity, String... shown) {
        rows(list(activity));
        String all = texts(activity.getWindow().getDecorView());
        for (String s : shown) {
            assertTrue(all, all.contains(s + "\n"));
        }
    }

    /** A pull on the list: the listener PullLoadMoreRecyclerView gave its SwipeRefreshLayout. */
    static void refresh(Activity activity) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(find(activity.getWindow().getDecorView(),
                SwipeRefreshLayout.class))).onRefresh();
    }

    /** Scrolls a short list to its end, then lets the screen's 1 s delay pass. */
    static void loadMore(Activity activity) {
        RecyclerView list = list(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40);
        list.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
