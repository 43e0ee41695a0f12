/*
 * Tests the room-type breakdown screen HousingInfoActivity against getRoomAnalysByrmtype. It is
 * opened the way HousingCalculateActivity opens it: storeId 1002 and a data extra holding a date
 * with time and offset. The tests check the rows and the total row's colour, and stepping days
 * with ll_right or choosing one in the date picker. Each change sends a new request, read back
 * through sdate(). The toasts for status 400 and a failed request are checked too.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class HousingInfoActivityTest {
    private static final String PATH = "/hotelApp/hotelPMS/getRoomAnalysByrmtype";

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    private HousingInfoActivity open() {
        Intent extras = new Intent();
        extras.putExtra("storeId", "1002");
        extras.putExtra("data", "2025-06-20T00:00:00+08:00");
        return launch(HousingInfoActivity.class, extras);
    }

    private String sdate() {
        // The sdate sent with the latest request. Throws a NullPointerException if none has been
        // made yet, since last then returns null.
        return HotelBackend.last(PATH).params.get("sdate");
    }

    @Test
    public void roomTypesOfTheDayWithTheTotalRowMarked() throws Exception {
        HotelBackend.answer(PATH, "{\"status\":\"200\",\"data\":["
                + "{\"rmtypename\":\"大床房\",\"rmtypenum\":\"70\",\"kyroomnum\":\"68\",\"zhanynum\":\"52\",\"weixnum\":\"2\",\"avgprice\":\"262\",\"roomlv\":\"76.5%\"},"
                + "{\"rmtypename\":\"合计\",\"rmtypenum\":\"70\",\"kyroomnum\":\"68\",\"zhanynum\":\"52\",\"weixnum\":\"2\",\"avgprice\":\"262\",\"roomlv\":\"76.5%\"}]}");
        HousingInfoActivity screen = open();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyvlerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("大床房\n70\n68\n52\n2\n262\n76.5%\n合计\n70\n68\n52\n2\n262\n76.5%\n", rows(list));
        int orange = screen.getResources().getColor(R.color.text_orange);
        // The row named 合计 is the total and its type text is orange; other rows keep the gray text
        // colour.
        assertEquals(orange, ((TextView) list.getChildAt(1).findViewById(R.id.type)).getCurrentTextColor());
        assertEquals(screen.getResources().getColor(R.color.text_gray),
                ((TextView) list.getChildAt(0).findViewById(R.id.type)).getCurrentTextColor());
        HotelBackend.Request sent = HotelBackend.last(PATH);
        assertEquals("1002", sent.params.get("hid"));
        // The time and offset are dropped: 2025-06-20T00:00:00+08:00 is sent as 2025-06-20.
        assertEquals("2025-06-20", sent.params.get("sdate"));
        assertEquals("2", sent.params.get("gid"));
    }

    @Test
    public void daysStepAndThePickerReload() throws Exception {
        HousingInfoActivity screen = open();
        waitFor(() -> HotelBackend.last(PATH) != null);
        screen.findViewById(R.id.ll_right).performClick();
        // One step right from 2025-06-20 asks for 2025-06-21.
        waitFor(() -> "2025-06-21".equals(sdate()));

        screen.findViewById(R.id.tv_dataSelect).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the request asks for
        // 2025-05-03.
        picker.updateDate(2025, 4, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2025-05-03".equals(sdate()));
        assertEquals("2025-05-03", ((TextView) screen.findViewById(R.id.tv_dataSelect)).getText().toString());

        // Status 400 shows the reply's data text as a toast.
        HotelBackend.answer(PATH, "{\"status\":\"400\",\"data\":\"日期超出范围\"}");
        screen.findViewById(R.id.ll_right).performClick();
        waitFor(() -> "日期超出范围".equals(latestToast()));
    }

    @Test
    public void failedLoadSaysSo() throws Exception {
        // A null answer makes the request fail; the screen reports it with the fixed 联网失败 toast.
        HotelBackend.answer(PATH, null);
        open();
        waitFor(() -> "联网失败".equals(latestToast()));
    }
}
