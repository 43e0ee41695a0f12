/*
 * Tests the check-report screen. open serves a canned reportDetail answer and launches the screen
 * for date 2025-06-20 and id 38. openReport builds a 200 answer with a score, the verdict words
 * and three item lists, then advances the main looper in 100 ms steps until the verdict appears.
 * The score is read from the text the wave gauge draws, and the bar from NumberProgressBar. The
 * tests cover the lists and their drill-downs, every item type, scores of 100 and above, the
 * recheck tap guard, and error statuses.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.idle;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.texts;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.db.Dao;
import com.hotel.mhome.maijia.tshood.utils.MyTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class QuanActivityTest {
    private static final String DETAIL = "/hotelApp/hotelPMS/reportDetail";
    /**
     * Each entry is an itemType and the short screen name that type opens, without the package and
     * without the Activity suffix. The rows are clicked in this order.
     */
    private static final String[] TYPES = {"HU ZiYongNumber", "Change ChangeRoom", "AR_180 Finance", "Extend Extend",
            "Next_IN NextIn", "OTALV OTANew", "Warn Warn", "Adjust ChongFang", "S_sta Temporary", "LON LON", "Cc Cc",
            "Iden Iden", "Tel Tel", "Lock Lock", "Rcard Rcard"};
    private QuanActivity screen;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    /**
     * Builds a JSON array of items dated 2025-06-20. For example, items("HU") yields one item with
     * str1 项HU and str2 HU2间. A comma is added only once the builder holds more than the opening
     * bracket.
     */
    private static String items(String... types) {
        StringBuilder sb = new StringBuilder("[");
        for (String type : types) {
            sb.append(sb.length() > 1 ? "," : "").append("{\"checkTime\":\"2025-06-20\",\"itemType\":\"").append(type)
                    .append("\",\"str1\":\"项").append(type).append("\",\"str2\":\"").append(type).append("2间\"}");
        }
        return sb.append("]").toString();
    }

    private QuanActivity open(String reply) {
        HotelBackend.answer(DETAIL, reply);
        // Keeping the screen in a field lets gauge, clickFirst and recheck act on the most
        // recently launched screen.
        return screen = launch(QuanActivity.class, new Intent().putExtra("check", "2025-06-20").putExtra("id", 38));
    }

    private void openReport(int score, String data1, String data2, String data3) throws Exception {
        open("{\"status\":\"200\",\"data\":" + score + ",\"words\":\"经营良好\",\"data1\":" + data1
                + ",\"data2\":" + data2 + ",\"data3\":" + data3 + "}");
        waitFor(() -> {
            // The report animates through timers posted to the main looper, so each poll advances
            // the looper by 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "经营良好".equals(((TextView) screen.findViewById(R.id.fen)).getText().toString());
        });
    }

    /** The number the wave gauge draws. */
    private String gauge() {
        String[] shown = {null};
        // Only this drawText overload is captured, and each call overwrites the last, so the value
        // returned is the final text drawn.
        screen.findViewById(R.id.waveProgressbar).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                shown[0] = text;
            }
        });
        return shown[0];
    }

    private Intent clickFirst(int list) {
        RecyclerView rows = (RecyclerView) screen.findViewById(list);
        // rows is called to lay the list out before getChildAt reads a child.
        rows(rows);
        rows.getChildAt(0).performClick();
        return nextStarted();
    }

    @Test
    public void reportCountsDownToTheScoreFillsTheBarAndRevealsTheListsAndVerdict() throws Exception {
        openReport(90, items("HU"), items("OTALV"), items("AR_180"));
        NumberProgressBar bar = (NumberProgressBar) screen.findViewById(R.id.numberbar1);
        // The bar ends at 100 while the gauge stops at the score, 90.
        waitFor(() -> bar.getProgress() == 100);
        assertEquals("90", gauge());
        // Joining both parameters with a space lets one assert show them: token tk-1 and the id 38
        // from the launch intent.
        assertEquals("tk-1 38", HotelBackend.last(DETAIL).params.get("token") + " " + HotelBackend.last(DETAIL).params.get("id"));
        // texts gives the window's text in order, each entry followed by a newline. The expected
        // order is the back button, the date, each section title with its item's str1 and str2,
        // the verdict and the recheck button.
        assertEquals("< 返回\n2025-06-20\n客房\n项HU\nHU2间\nOTA\n项OTALV\nOTALV2间\n财务\n项AR_180\nAR_1802间\n经营良好\n重新检测\n",
                texts(screen.getWindow().getDecorView()));

        int[] lists = {R.id.jv_rc, R.id.two_rc, R.id.the_rc};
        String[] opens = {"ZiYongNumber HU2间", "OTANew OTALV2间", "Finance AR_1802间"};
        for (int i = 0; i < 3; i++) {
            Intent next = clickFirst(lists[i]);
            // The regex strips the package and the word Activity, so ...ZiYongNumberActivity
            // becomes ZiYongNumber. str2 is passed on unchanged.
            assertEquals(opens[i], next.getComponent().getShortClassName().replaceAll(".*\\.|Activity", "") + " " + next.getStringExtra("str2"));
            assertEquals("2025-06-20", next.getStringExtra("checkTime"));
        }
    }

    @Test
    public void eachItemTypeOpensItsDrillDown() throws Exception {
        String[] types = new String[TYPES.length];
        for (int i = 0; i < types.length; i++) {
            types[i] = TYPES[i].split(" ")[0];
        }
        openReport(90, items(types), "[]", "[]");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.jv_rc);
        rows(list);
        for (int i = 0; i < TYPES.length; i++) {
            list.getChildAt(i).performClick();
            Intent next = nextStarted();
            assertEquals(TYPES[i], types[i] + " " + next.getComponent().getShortClassName().replaceAll(".*\\.|Activity", ""));
            assertEquals(types[i] + "2间", next.getStringExtra("str2"));
        }
    }

    @Test
    public void aScoreOf100StopsThereAndRecheckRunsOnceWithinSixSeconds() throws Exception {
        openReport(100, "[]", "[]", "[]");
        // With a score of exactly 100, the gauge must settle on 100 once the pending timers have
        // run.
        Thread.sleep(300);
        idle();
        assertEquals("100", gauge());

        // The test taps until a second request is logged, the first having come from opening the
        // screen. Another tap right after must then fall inside the guard and leave the count at
        // 2.
        waitFor(() -> {
            screen.findViewById(R.id.ll_dian).performClick();
            return HotelBackend.requests().size() == 2;
        });
        screen.findViewById(R.id.ll_dian).performClick();
        Thread.sleep(200);
        assertEquals(2, HotelBackend.requests().size());
    }

    /** Taps 重新检测 past the app's 6 s repeat-tap guard. */
    private void recheck() throws Exception {
        // lastClickTime is static on MyTools, so reflection sets it with a null target. A value of
        // 0 makes the next tap count as outside the guard.
        Field last = MyTools.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        screen.findViewById(R.id.ll_dian).performClick();
    }

    /** No timer still posts to the screen. */
    private static void assertTimersStopped() throws Exception {
        // The sleeps around idle give any timer thread a chance to post again. An idle main looper
        // afterwards shows that nothing is still scheduled.
        Thread.sleep(300);
        idle();
        Thread.sleep(300);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void theCountdownStopsForAScoreAbove100AndWhenARecheckInterruptsIt() throws Exception {
        // A score of 101 still ends with the gauge at 100 and the bar at 100, and after that the
        // timers must stop.
        openReport(101, "[]", "[]", "[]");
        NumberProgressBar bar = (NumberProgressBar) screen.findViewById(R.id.numberbar1);
        waitFor(() -> bar.getProgress() == 100);
        assertEquals("100", gauge());
        assertTimersStopped();

        HotelBackend.answer(DETAIL, "{\"status\":\"200\",\"data\":50,\"words\":\"经营良好\",\"data1\":[],\"data2\":[],\"data3\":[]}");
        recheck();
        // A second request with the gauge below 100 means the count toward 50 is under way. The
        // next recheck interrupts it, yet the gauge must still end at 50 with no timer left
        // running.
        waitFor(() -> HotelBackend.requests().size() == 2 && Integer.parseInt(gauge()) < 100);
        recheck();
        waitFor(() -> HotelBackend.requests().size() == 3 && "50".equals(gauge()) && bar.getProgress() == 100);
        assertTimersStopped();
    }

    @Test
    public void status400ToastsAnd100LogsOut() throws Exception {
        // Status 400 shows the fixed toast 链接异常, not the server's text. Status 100 finishes the
        // screen, opens LoginActivity and removes the saved person.
        open("{\"status\":\"400\",\"data\":\"报告不存在\"}");
        waitFor(() -> "链接异常".equals(latestToast()));

        open("{\"status\":\"100\",\"data\":\"登录过期\"}");
        waitFor(() -> screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(new Dao().getPerson());
    }
}
