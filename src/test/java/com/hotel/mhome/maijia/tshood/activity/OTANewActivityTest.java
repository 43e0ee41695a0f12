/*
 * Checks the OTA web screen. Launched with checkTime and str2, it loads reportOTALVPage for that
 * date and store 1001, with a numeric sunfei value. Robolectric's WebView loads nothing, so the
 * test calls the screen's onPageFinished itself and expects the aiv spinner to be hidden.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OTANewActivityTest {
    @Before
    public void setUp() throws Exception {
        fresh();
        signIn();
    }

    @Test
    public void loadsTheDaysOtaPageAndHidesTheSpinnerWhenLoaded() throws Exception {
        OTANewActivity a = launch(OTANewActivity.class,
                new Intent().putExtra("checkTime", "2025-06-18").putExtra("str2", "35%"));
        WebView page = (WebView) a.findViewById(R.id.wv_month_revenue);
        String url = shadowOf(page).getLastLoadedUrl();
        // [^/]+ accepts any host, and \d+ accepts any sunfei digits, so only the path, date and
        // store are fixed.
        assertTrue(url, url.matches("http://[^/]+/hotelApp/hotelPMS/reportOTALVPage\\?date=2025-06-18&storeId=1001&sunfei=\\d+"));

        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(View.GONE, a.findViewById(R.id.aiv).getVisibility());
    }
}
