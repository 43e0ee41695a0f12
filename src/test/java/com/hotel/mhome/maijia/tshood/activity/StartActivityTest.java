package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import hotelbackend.HotelBackend;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private Intent next;

    @Before
    public void setUp() throws Exception {
        fresh();
    }

    @Test
    public void noUpdateOpensLoginAfterThreeSeconds() throws Exception {
        launch(StartActivity.class, null);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next = nextStarted()) != null;
        });
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", HotelBackend.last("/hotelApp/checkUp").params.get("andriodOrIos"));
    }

    @Test
    public void optionalUpdateShowsTheDialog() throws Exception {
        HotelBackend.answer("/hotelApp/checkUp", "{\"status\":\"200\",\"must\":\"0\",\"url\":\"http://d.example/app.apk\"}");
        launch(StartActivity.class, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("酒店掌控有新版啦,马上更新尝鲜吧！", shadowOf(dialog).getMessage().toString());
        assertEquals("稍后再说", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
