/*
 * Tests the one-hotel day view HousingCalculateActivity against the stub endpoint
 * GetRpt_now_status_bydate, whose replies carry resultStauts, resultDesc and resultData. Each test
 * either passes storeId and date extras through open or launches with none. It then reads figures
 * from TextViews, the request parameters, and the Intent the screen starts next. The tests cover
 * the figures and the jump to HousingInfoActivity, the day-stepping limits, each error status and
 * an empty day.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class HousingCalculateActivityTest {
    private static final String PATH = "/api/House/GetRpt_now_status_bydate";
    /**
     * Formats dates the way the screen sends arg_bdate, so yesterday and tomorrow can be computed
     * from the current clock.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * A field rather than a local so the lambda passed to waitFor can assign it.
     */
    private Intent next;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    private HousingCalculateActivity open(String storeId, String date) {
        Intent extras = new Intent();
        extras.putExtra("storeId", storeId);
        extras.putExtra("date", date);
        return launch(HousingCalculateActivity.class, extras);
    }

    private String text(HousingCalculateActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void oneHotelsDayShowsFiguresAndForecastAndOpensRoomTypes() throws Exception {
        HotelBackend.answer(PATH, "{\"resultStauts\":200,\"resultDesc\":\"成功\",\"resultData\":[{\"nowlv\":\"80%\","
                + "\"totalrmnum\":\"98\",\"inrmnum\":\"78\",\"salenum\":\"96\",\"yjlv\":\"82%\",\"yjtotalincome\":\"20670\",\"oormnum\":\"2\"}]}");
        HousingCalculateActivity screen = open("1002", "2025-06-20");
        waitFor(() -> "80%".equals(text(screen, R.id.tv_hireLv)));
        assertEquals("98", text(screen, R.id.tv_room_num));
        assertEquals("78", text(screen, R.id.tv_living));
        assertEquals("82%", text(screen, R.id.tv_calculateHire));
        // yjtotalincome is shown with a currency prefix, so 20670 reads as "¥ 20670".
        assertEquals("¥ 20670", text(screen, R.id.tv_calculateRoom));
        assertEquals("2", text(screen, R.id.tv_weixiu));
        HotelBackend.Request sent = HotelBackend.last(PATH);
        assertEquals("1002", sent.params.get("arg_hotel_id"));
        assertEquals("2025-06-20", sent.params.get("arg_bdate"));
        // arg_hotel_id comes from the storeId extra, while the group id 2 is not among the extras.
        assertEquals("2", sent.params.get("arg_hotel_group_id"));

        screen.findViewById(R.id.rl_yujichuzu).performClick();
        next = nextStarted();
        assertEquals(HousingInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("storeId"));
        // The date handed on gains a time and offset under the extra name data: 2025-06-20 becomes
        // 2025-06-20T00:00:00+08:00.
        assertEquals("2025-06-20T00:00:00+08:00", next.getStringExtra("data"));
    }

    @Test
    public void goesAtMostOneDayBackAndAnyDayForward() throws Exception {
        HousingCalculateActivity screen = launch(HousingCalculateActivity.class, null);
        waitFor(() -> HotelBackend.last(PATH) != null);
        // With no extras the hotel id falls back to 1001, and one step left gives yesterday, so
        // the starting day is today.
        assertEquals("1001", HotelBackend.last(PATH).params.get("arg_hotel_id"));
        String yesterday = format.format(new Date(System.currentTimeMillis() - 86400000L));
        screen.findViewById(R.id.ll_left).performClick();
        waitFor(() -> yesterday.equals(HotelBackend.last(PATH).params.get("arg_bdate")));
        assertEquals(yesterday, text(screen, R.id.tv_dataSelect));

        int sent = HotelBackend.requests().size();
        // A second step back is refused: the toast appears and the request count stays the same.
        screen.findViewById(R.id.ll_left).performClick();
        assertEquals("最多选择前一天", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, HotelBackend.requests().size());

        screen.findViewById(R.id.ll_right).performClick();
        // Two steps right from yesterday land on tomorrow, with no upper limit reached.
        screen.findViewById(R.id.ll_right).performClick();
        String tomorrow = format.format(new Date(System.currentTimeMillis() + 86400000L));
        waitFor(() -> tomorrow.equals(HotelBackend.last(PATH).params.get("arg_bdate")));
    }

    @Test
    public void errorRepliesToastOrLogOut() throws Exception {
        HotelBackend.answer(PATH, "{\"resultStauts\":400,\"resultDesc\":\"无此酒店\",\"resultData\":[]}");
        open("9999", "2025-06-20");
        waitFor(() -> "无此酒店".equals(latestToast()));

        HotelBackend.answer(PATH, "{\"resultStauts\":500,\"resultDesc\":\"异常\",\"resultData\":[]}");
        open("1001", "2025-06-20");
        // Status 500 shows the fixed 联网失败 text rather than its resultDesc, unlike status 400
        // above.
        waitFor(() -> "联网失败".equals(latestToast()));

        HotelBackend.answer(PATH, "{\"resultStauts\":100,\"resultDesc\":\"token失效\",\"resultData\":[]}");
        open("1001", "2025-06-20");
        // Status 100 starts LoginActivity; nextStarted is polled until that Intent appears.
        waitFor(() -> (next = nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void dayWithoutFiguresSaysSo() throws Exception {
        HotelBackend.answer(PATH, "{\"resultStauts\":200,\"resultDesc\":\"成功\",\"resultData\":[]}");
        open("1001", "2025-06-20");
        // Status 200 with an empty resultData list is reported with a toast instead of figures.
        waitFor(() -> "暂无数据".equals(latestToast()));
    }
}
