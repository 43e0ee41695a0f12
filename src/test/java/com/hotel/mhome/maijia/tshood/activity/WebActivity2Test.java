/*
 * Launches WebActivity2 with a url extra and uses Robolectric's WebView shadow to check that the
 * url is loaded with JavaScript enabled and that the loading view follows the page-start and
 * page-finish callbacks.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hotel.mhome.maijia.tshood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivity2Test {

    @Before
    public void setUp() throws Exception {
        fresh();
    }

    @Test
    public void forecastPageLoadsItsUrlShowingLoadingMeanwhile() throws Exception {
        String url = "http://pms.example:8080/hotelApp/hotelPMS/roomForwardPage?storeId=1001&token=tk-1";
        WebActivity2 screen = launch(WebActivity2.class, new Intent().putExtra("url", url));
        WebView wv = (WebView) screen.findViewById(R.id.wv);
        View loading = screen.findViewById(R.id.aiv);
        // The WebView must have been asked to load the extra unchanged.
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        assertTrue(wv.getSettings().getJavaScriptEnabled());

        // The test calls the screen's own WebViewClient directly: a finish hides the loading view
        // and a later start shows it again, so the order of the two calls is what the assertions
        // check.
        WebViewClient client = shadowOf(wv).getWebViewClient();
        client.onPageFinished(wv, url);
        assertEquals(View.GONE, loading.getVisibility());
        client.onPageStarted(wv, url, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
    }
}
