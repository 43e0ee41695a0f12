/*
 * Tests the notice list. open launches the screen, finds the RecyclerView inside rv_notify and
 * waits for rows. reloadBy clears the backend log, clicks a control and returns the parameters of
 * the findMessage request that follows. The tests cover the first load, the type tabs and date
 * filter, paging by scroll and by pull, and the canCheck call that a room-check notice makes
 * before the check screen opens. screen and list are set only by open, so every test calls it
 * first.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.assertLoggedOut;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.find;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.loadMore;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.pull;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class NotifyActivityTest {
    private static final String LIST = "/hotelApp/hotelSystemMessage/findMessage";
    private static final String CAN_CHECK = "/hotelApp/hotelOperate/canCheck";
    private NotifyActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    private void open() throws Exception {
        screen = launch(NotifyActivity.class, null);
        // rv_notify is the container that pull acts on. The list itself sits inside it, which is
        // why find is needed.
        list = find(screen.findViewById(R.id.rv_notify), RecyclerView.class);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    /** Clicks a view, then waits until findMessage has been asked with these fields. */
    private Map<String, String> reloadBy(View button, String field, String value) throws Exception {
        // Clearing the log first means last(LIST) can only be the request this click caused, not
        // the earlier load.
        HotelBackend.reset();
        button.performClick();
        waitFor(() -> HotelBackend.last(LIST) != null);
        Map<String, String> sent = HotelBackend.last(LIST).params;
        assertEquals(value, sent.get(field));
        return sent;
    }

    @Test
    public void openingMarksMessagesReadAndListsTheFirstPageOfAllNotices() throws Exception {
        open();
        assertEquals("tk-1", HotelBackend.last("/hotelApp/hotelSystemMessage/readNewMsg").params.get("token"));
        Map<String, String> sent = HotelBackend.last(LIST).params;
        // The first page is requested with GET, type 0, an empty date and pageIndex 1.
        assertEquals("GET", HotelBackend.last(LIST).method);
        assertEquals("1001", sent.get("storeId"));
        assertEquals("0", sent.get("type"));
        assertEquals("", sent.get("date"));
        assertEquals("1", sent.get("pageIndex"));
        String shown = rows(list);
        // Each notice row shows its title, time and body on separate lines.
        assertTrue(shown, shown.contains("查房通知\n2025-06-20 11:02\n8203房客人退房，请尽快查房"));
        assertTrue(shown, shown.contains("早餐通知"));
    }

    @Test
    public void typeTabsAndTheDateFilterReloadTheList() throws Exception {
        open();
        reloadBy(screen.findViewById(R.id.chafang), "type", "3");
        // The chosen tab turns to the cleanroom colour, while the quanbu tab goes back to opaque
        // black, 0xFF000000.
        int green = screen.getResources().getColor(R.color.cleanroom);
        assertEquals(green, ((TextView) screen.findViewById(R.id.chafang)).getCurrentTextColor());
        assertEquals(0xFF000000, ((TextView) screen.findViewById(R.id.quanbu)).getCurrentTextColor());

        screen.findViewById(R.id.rilili).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 5 means June because DatePicker months start at 0, which gives 2025-06-09. The
        // type 3 chosen by the tab is sent along with the date.
        picker.updateDate(2025, 5, 9);
        Map<String, String> sent = reloadBy(picker.getButton(DialogInterface.BUTTON_POSITIVE), "date", "2025-06-09");
        assertEquals("3", sent.get("type"));

        // chongzhi clears the date back to an empty string. Switching to the zaocan tab sends type
        // 6 and restarts at page 1.
        reloadBy(screen.findViewById(R.id.chongzhi), "date", "");
        assertEquals("1", reloadBy(screen.findViewById(R.id.zaocan), "type", "6").get("pageIndex"));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageAndPullingReloadsTheFirst() throws Exception {
        StringBuilder page = new StringBuilder();
        // Every page request gets this same answer of eight notices. The list therefore holds 8
        // after open and 16 after one loadMore.
        for (int i = 0; i < 8; i++) {
            page.append(i == 0 ? "" : ",").append("{\"id\":").append(i).append(",\"type\":2,\"title\":\"打扫通知\"}");
        }
        HotelBackend.answer(LIST, "{\"status\":\"200\",\"data\":[" + page + "]}");
        open();
        loadMore(list);
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        assertEquals("2", HotelBackend.last(LIST).params.get("pageIndex"));

        // A pull asks for page 1 again and replaces the rows, so the count goes back to 8 instead
        // of growing to 24.
        pull(screen.findViewById(R.id.rv_notify));
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("1", HotelBackend.last(LIST).params.get("pageIndex"));
    }

    @Test
    public void aRoomCheckNoticeThatCanBeCheckedOpensTheCheckScreen() throws Exception {
        open();
        rows(list);
        // Child 1 is clicked first, yet only one canCheck request is expected, and it is for msgId
        // 305 from child 0. Clicking child 1 must therefore send no canCheck.
        list.getChildAt(1).performClick();
        list.getChildAt(0).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. The wait is needed
        // because canCheck answers asynchronously.
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(MTRNotifyActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("305", next[0].getStringExtra("msgId"));
        assertEquals("8203", next[0].getStringExtra("roomNo"));
        assertEquals("305", HotelBackend.last(CAN_CHECK).params.get("msgId"));
        assertEquals(1, HotelBackend.requests().stream().filter(r -> r.path.equals(CAN_CHECK)).count());
    }

    @Test
    public void canCheckOtherAnswers() throws Exception {
        open();
        rows(list);
        // Data 0 leads to the toast 该消息已过期. Status 400 toasts the server text and opens nothing.
        // Status 100 logs the user out.
        HotelBackend.answer(CAN_CHECK, "{\"status\":\"200\",\"data\":\"0\"}");
        list.getChildAt(0).performClick();
        waitFor(() -> "该消息已过期".equals(latestToast()));

        HotelBackend.answer(CAN_CHECK, "{\"status\":\"400\",\"data\":\"消息不存在\"}");
        list.getChildAt(0).performClick();
        waitFor(() -> "消息不存在".equals(latestToast()));
        assertNull(nextStarted());

        HotelBackend.answer(CAN_CHECK, "{\"status\":\"100\",\"data\":\"\"}");
        list.getChildAt(0).performClick();
        assertLoggedOut(screen);
    }
}
