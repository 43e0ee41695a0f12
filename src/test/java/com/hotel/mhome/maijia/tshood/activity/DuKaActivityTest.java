/*
 * Drives the cleaner card-binding screen DuKaActivity against the stub HotelBackend. Each test
 * starts fresh and signed in, opens the screen and waits until its list holds the three cleaners
 * the stub returns by default. The tests check the list and pull-to-refresh, and the order that
 * reading and binding need: a room number before a card read, and a card before a bind. They also
 * check how card-read replies with status 400 and 100 are handled.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.pull;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;
import com.hotel.mhome.maijia.tshood.db.Dao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class DuKaActivityTest {
    private DuKaActivity duka;
    private RecyclerView cleaners;

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
        duka = launch(DuKaActivity.class, null);
        cleaners = (RecyclerView) duka.findViewById(R.id.rv_dyka);
        // The list fills only after the getCleaner reply arrives, so every test starts from the
        // three default cleaners, and index 1 below is 李桂芳.
        waitFor(() -> cleaners.getAdapter().getItemCount() == 3);
    }

    @Test
    public void cleanersListedAndPullRefreshes() throws Exception {
        assertEquals("王秀兰\n李桂芳\n赵春梅\n", rows(cleaners));
        assertEquals("1001", HotelBackend.last("/hotelApp/hotelPMS/getCleaner").params.get("storeId"));
        HotelBackend.answer("/hotelApp/hotelPMS/getCleaner", "{\"status\":\"200\",\"data\":[{\"cname\":\"孙丽\"}]}");
        pull(duka.findViewById(R.id.freshLayout));
        // Advances the main looper's clock by one second so any refresh work posted with a delay
        // runs before the wait below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> cleaners.getAdapter().getItemCount() == 1);
        assertEquals("孙丽\n", rows(cleaners));
    }

    @Test
    public void readACardAndBindItToACleaner() throws Exception {
        rows(cleaners);
        cleaners.getChildAt(0).performClick();
        assertEquals("卡号为空不能进行绑定", latestToast());
        duka.findViewById(R.id.ll_dua).performClick();
        assertEquals("输入房间号再进行读卡", latestToast());
        // Without a room number no card read is requested at all, so the stub has no getCardId
        // request yet.
        assertNull(HotelBackend.last("/hotelApp/hotelPMS/getCardId"));

        ((EditText) duka.findViewById(R.id.et_room_number)).setText("8201");
        duka.findViewById(R.id.ll_dua).performClick();
        TextView card = (TextView) duka.findViewById(R.id.tv_ka_number);
        waitFor(() -> card.getText().length() > 0);
        // The card number comes from the stub's default getCardId reply, requested with the typed
        // room number.
        assertEquals("3A7F09C2", card.getText().toString());
        assertEquals("8201", HotelBackend.last("/hotelApp/hotelPMS/getCardId").params.get("roomNo"));

        cleaners.getChildAt(1).performClick();
        waitFor(() -> "绑定成功".equals(latestToast()));
        HotelBackend.Request bind = HotelBackend.last("/hotelApp/hotelPMS/insertCard");
        assertEquals("3A7F09C2", bind.params.get("cardId"));
        assertEquals("李桂芳", bind.params.get("cname"));
        assertEquals("tk-1", bind.params.get("token"));

        // A null answer makes the next insertCard fail, and the same click then shows the
        // connection-failure toast instead of success.
        HotelBackend.answer("/hotelApp/hotelPMS/insertCard", null);
        cleaners.getChildAt(1).performClick();
        waitFor(() -> "连接失败，请检查网络设置。".equals(latestToast()));
    }

    @Test
    public void readError400ShowsTheMessageAnd100LogsOut() throws Exception {
        HotelBackend.answer("/hotelApp/hotelPMS/getCardId", "{\"status\":\"400\",\"data\":\"该房间未制卡\"}");
        ((EditText) duka.findViewById(R.id.et_room_number)).setText("9202");
        duka.findViewById(R.id.ll_dua).performClick();
        waitFor(() -> "该房间未制卡".equals(latestToast()));
        HotelBackend.answer("/hotelApp/hotelPMS/getCardId", "{\"status\":\"100\",\"data\":\"\"}");
        duka.findViewById(R.id.ll_dua).performClick();
        // Status 100 is treated as an expired session: the screen finishes and the stored person
        // is removed, so getPerson returns null.
        waitFor(() -> duka.isFinishing());
        assertNull(new Dao().getPerson());
    }
}
