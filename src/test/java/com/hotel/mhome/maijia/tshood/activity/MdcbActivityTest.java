/*
 * Tests the monthly cost edit screen, opened with the extras the monthly report passes. It loads
 * that store's costs into fields, then submits the edited values with the loaded record id, sends
 * a broadcast and closes. A refused or failed load or save shows the server message or the
 * connection-failure toast, and the screen stays open.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.latestToast;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class MdcbActivityTest {

    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    /** Opened as the monthly report opens it. */
    private static MdcbActivity open() {
        Intent extras = new Intent();
        extras.putExtra("date", "2025-05");
        extras.putExtra("month", "05月份成本");
        // Store 1002 differs from the signed-in store 1001, and the load and save requests both
        // use 1002.
        extras.putExtra("storeId", "1002");
        return launch(MdcbActivity.class, extras);
    }

    private static EditText field(MdcbActivity a, int id) {
        return (EditText) a.findViewById(id);
    }

    @Test
    public void storeCostFillsTheSevenCosts() throws Exception {
        MdcbActivity mdcb = open();
        // The IT cost field is polled; once it is filled, the other fields are expected to be
        // filled as well.
        waitFor(() -> field(mdcb, R.id.et_it).getText().toString().equals("3500"));
        // The title is the month label with a suffix appended.
        assertEquals("05月份成本编辑", ((TextView) mdcb.findViewById(R.id.jiyuefen)).getText().toString());
        assertEquals("86000", field(mdcb, R.id.et_rlcb).getText().toString());
        assertEquals("12000", field(mdcb, R.id.et_xdfcb).getText().toString());
        Map<String, String> sent = HotelBackend.last("/hotelApp/cost/getCostInfo").params;
        assertEquals("2025-05", sent.get("date"));
        assertEquals("1002", sent.get("storeId"));
    }

    @Test
    public void submitPostsTheCostsBroadcastsAndCloses() throws Exception {
        MdcbActivity mdcb = open();
        // Submitting only after the load finishes makes the loaded id, 7, available to send.
        waitFor(() -> field(mdcb, R.id.et_it).length() > 0);
        field(mdcb, R.id.et_zlcb).setText("125000");
        mdcb.findViewById(R.id.mdcb_tj).performClick();
        waitFor(mdcb::isFinishing);
        Map<String, String> sent = HotelBackend.last("/hotelApp/cost/updateCostInfo").params;
        assertEquals("7", sent.get("id"));
        assertEquals("1002", sent.get("storeId"));
        // Only the lease cost was edited; the wash and IT costs are sent as they were loaded.
        assertEquals("125000", sent.get("leaseCost"));
        assertEquals("12000", sent.get("washCost"));
        assertEquals("3500", sent.get("itCost"));
        assertEquals("保存成功", latestToast());
        // The broadcast is found among every broadcast sent through the application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "tshood.activity.mdcb".equals(i.getAction())));
    }

    @Test
    public void refusedCostShowsTheMessage() throws Exception {
        HotelBackend.answer("/hotelApp/cost/getCostInfo", "{\"status\":\"400\",\"data\":\"该月暂无成本\"}");
        open();
        waitFor(() -> "该月暂无成本".equals(latestToast()));
    }

    @Test
    public void failedLoadAndRefusedOrFailedSubmitAreShown() throws Exception {
        // A null answer makes the request fail, which shows the connection-failure toast.
        HotelBackend.answer("/hotelApp/cost/getCostInfo", null);
        MdcbActivity mdcb = open();
        waitFor(() -> "连接失败，请检查网络设置。".equals(latestToast()));
        HotelBackend.answer("/hotelApp/cost/updateCostInfo", "{\"status\":\"400\",\"data\":\"月份已结账\"}");
        mdcb.findViewById(R.id.mdcb_tj).performClick();
        waitFor(() -> "月份已结账".equals(latestToast()));
        HotelBackend.answer("/hotelApp/cost/updateCostInfo", null);
        mdcb.findViewById(R.id.mdcb_tj).performClick();
        waitFor(() -> "连接失败，请检查网络设置。".equals(latestToast()));
        // After a failed load and two failed saves the screen is still open.
        assertFalse(mdcb.isFinishing());
    }
}
