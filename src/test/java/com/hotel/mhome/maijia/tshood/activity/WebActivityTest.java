/*
 * Runs one shared check against both WebActivity and WebActivity2: each must load the url extra
 * into R.id.wv and show or hide R.id.aiv as its WebViewClient reports pages starting and
 * finishing.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
public class WebActivityTest {
    /**
     * This value is compared as it stands with the url the WebView was asked to load.
     */
    private static final String URL = "http://hotel-api.example:8080/hotelApp/faq/main";

    @Before
    public void setUp() throws Exception {
        fresh();
    }

    /** Loads the url extra; the loading view shows while the page loads and hides when it is done. */
    private static void loads(Class<? extends Activity> screen) {
        Intent extras = new Intent();
        extras.putExtra("url", URL);
        Activity web = launch(screen, extras);
        WebView wv = (WebView) web.findViewById(R.id.wv);
        View loading = web.findViewById(R.id.aiv);
        assertEquals(URL, shadowOf(wv).getLastLoadedUrl());
        WebViewClient client = shadowOf(wv).getWebViewClient();
        // A start followed by a finish must leave the loading view hidden, and a later start for a
        // different url must show it again, so the view switches on every page and not only on the
        // first one.
        client.onPageStarted(wv, URL, null);
        client.onPageFinished(wv, URL);
        assertEquals(View.GONE, loading.getVisibility());
        client.onPageStarted(wv, URL + "?next", null);
        assertEquals(View.VISIBLE, loading.getVisibility());
    }

    @Test
    public void webActivityLoadsTheUrlWithItsLoadingView() {
        loads(WebActivity.class);
    }

    @Test
    public void webActivity2LoadsTheUrlWithItsLoadingView() {
        loads(WebActivity2.class);
    }
}
