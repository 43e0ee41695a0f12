package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.find;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.loadMore;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.texts;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Map;

import hotelbackend.HotelBackend;

/** What the drill-down tests share: start a drill-down as QuanActivity does, read it, pull and scroll its list. */
final class DrillDowns {
    /**
     * Passed to every drill-down as str2; assertShows checks that the header shows it.
     */
    static final String HEAD = "3间";

    private DrillDowns() {
    }

    /** Answers path with these rows ('-quoted JSON), starts the screen with QuanActivity's extras, checks the request. */
    static <T extends Activity> T open(Class<T> screen, String path, String rows) throws Exception {
        // The answer must be registered before launch, because the screen requests its first page
        // on start.
        answer(path, rows);
        T activity = launch(screen, new Intent().putExtra("checkTime", "2025-06-18").putExtra("str2", HEAD));
        // Waiting for rows guarantees the request was sent before it is read below.
        waitFor(() -> list(activity).getAdapter().getItemCount() > 0);
        Map<String, String> sent = HotelBackend.last(path).params;
        // Checked as one string so a failure prints all four: the session token, the checkTime
        // extra as date, page 1 and the session store.
        assertEquals("tk-1 2025-06-18 1 1001",
                sent.get("token") + " " + sent.get("date") + " " + sent.get("pageIndex") + " " + sent.get("storeId"));
        return activity;
    }

    static void answer(String path, String rows) {
        // Single quotes become double so rows can be written inline; a single quote inside a value
        // is turned into a double quote as well.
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
            // Each entry must be followed by a newline, so it has to end a line; the whole screen
            // text is the failure message.
            assertTrue(all, all.contains(s + "\n"));
        }
    }

    /** A load-more that fails warns, and the next load-more asks for that page again. */
    static void assertFailedLoadMoreAsksForThatPageAgain(Class<? extends Activity> screen, String path, String row)
            throws Exception {
        Activity a = open(screen, path, row);
        // A null answer makes the next request fail.
        HotelBackend.answer(path, null);
        loadMore(list(a));
        waitFor(() -> "连接失败，请检查网络设置。".equals(latestToast()));
        answer(path, row);
        // Scrolling back to the top gives the second load-more a fresh scroll to the end.
        list(a).scrollBy(0, -10000);
        loadMore(list(a));
        // 2 rows means page 1's row plus the retried page; pageIndex 2 shows the failed page was
        // not skipped.
        waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals("2", HotelBackend.last(path).params.get("pageIndex"));
    }
}
