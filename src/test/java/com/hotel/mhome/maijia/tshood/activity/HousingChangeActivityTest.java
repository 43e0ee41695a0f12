/*
 * Tests the price-change screen HousingChangeActivity: its list, the description dialog, how the
 * raw notices reach the home screen's pageInfo request, and log-out on status 100. The NOTICES
 * JSON array is the stub's data and also the exact string expected in Myapplication.changes and in
 * that request.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.assertLoggedOut;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.rows;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.Myapplication;
import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class HousingChangeActivityTest {
    private static final String NOTICES = "[{\"typeName\":\"豪华双床房\",\"price\":\"328\",\"ptype\":\"会员价\","
            + "\"beginTime\":\"2025-07-01\",\"endTime\":\"2025-07-03\",\"descript\":\"暑期会员价上调\"}]";

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @Test
    public void priceNoticesListShowsADescriptionAndIsSentBackByHome() throws Exception {
        HotelBackend.answer("/hotelApp/hotelPMS/getPriceChange", "{\"status\":\"200\",\"data\":" + NOTICES + "}");
        HousingChangeActivity screen = launch(HousingChangeActivity.class, null);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_housingChange);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Each row shows the notice's fields as lines, with " 至 " between the begin and end dates.
        assertEquals("豪华双床房\n328\n会员价\n2025-07-01\n 至 \n2025-07-03\n暑期会员价上调\n", rows(list));
        assertEquals("1001", HotelBackend.last("/hotelApp/hotelPMS/getPriceChange").params.get("storeId"));
        // The screen stores the data array in Myapplication.changes as text equal to NOTICES,
        // which NewMainActivity later sends.
        assertEquals(NOTICES, Myapplication.changes);

        // Clicking the description opens a dialog holding the full text; iv_ok closes it.
        list.getChildAt(0).findViewById(R.id.descript).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("暑期会员价上调", ((TextView) dialog.findViewById(R.id.tv_dialog)).getText().toString());
        dialog.findViewById(R.id.iv_ok).performClick();
        assertFalse(dialog.isShowing());

        // Launching the home screen afterwards must send that stored text as the changes parameter
        // of pageInfo.
        launch(NewMainActivity.class, null);
        waitFor(() -> HotelBackend.last("/hotelApp/user/pageInfo") != null);
        assertEquals(NOTICES, HotelBackend.last("/hotelApp/user/pageInfo").params.get("changes"));
    }

    @Test
    public void expiredSessionLogsOut() throws Exception {
        // An empty data field with status 100 is enough for the screen to log out.
        HotelBackend.answer("/hotelApp/hotelPMS/getPriceChange", "{\"status\":\"100\",\"data\":\"\"}");
        assertLoggedOut(launch(HousingChangeActivity.class, null));
    }
}
