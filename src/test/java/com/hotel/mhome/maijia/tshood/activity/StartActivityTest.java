/*
 * Checks the start screen's version check, which asks the checkUp path on launch. Depending on the
 * answer, the screen opens login after a delay, offers an optional update and then opens login,
 * forces an update by opening the download URL and finishing, or shows a network error and stays.
 * Each test sets the checkUp answer before launch and moves the main looper's clock forward past
 * the screen's delays.
 */
package com.hotel.mhome.maijia.tshood.activity;

import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.fresh;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.idle;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.launch;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.nextStarted;
import static com.hotel.mhome.maijia.tshood.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
    /**
     * This is a field because the wait lambda below assigns it, which a local variable would not
     * allow.
     */
    private Intent next;

    @Before
    public void setUp() throws Exception {
        fresh();
    }

    @Test
    public void noUpdateOpensLoginAfterThreeSeconds() throws Exception {
        launch(StartActivity.class, null);
        // Each poll moves the main looper's clock forward 100 ms, so login is reached once the
        // screen's delay has passed.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next = nextStarted()) != null;
        });
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The check sends platform flag 0 and app version 1.0.
        assertEquals("0", HotelBackend.last("/hotelApp/checkUp").params.get("andriodOrIos"));
        assertEquals("1.0", HotelBackend.last("/hotelApp/checkUp").params.get("version"));
    }

    @Test
    public void optionalUpdateShowsTheDialogAndLaterOpensLogin() throws Exception {
        // must 0 marks the update as optional.
        HotelBackend.answer("/hotelApp/checkUp", "{\"status\":\"200\",\"must\":\"0\",\"url\":\"http://d.example/app.apk\"}");
        launch(StartActivity.class, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("酒店掌控有新版啦,马上更新尝鲜吧！", shadowOf(dialog).getMessage().toString());
        // After the positive button of the optional dialog, login still opens once the clock moves
        // on 1000 ms.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void forcedUpdateOpensTheDownloadUrl() throws Exception {
        // must 1 forces the update, and that dialog cannot be cancelled.
        HotelBackend.answer("/hotelApp/checkUp", "{\"status\":\"200\",\"must\":\"1\",\"url\":\"http://d.example/app.apk\"}");
        StartActivity start = launch(StartActivity.class, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您需要更新到最新版本才可使用，是否更新？", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // Here the negative button opens the URL: the screen starts a view intent with it and
        // finishes.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        next = nextStarted();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://d.example/app.apk", next.getDataString());
        assertTrue(start.isFinishing());
    }

    @Test
    public void networkErrorShowsItsDialogAndStays() throws Exception {
        // With a null answer the check fails and the network error dialog appears.
        HotelBackend.answer("/hotelApp/checkUp", null);
        launch(StartActivity.class, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("联网失败，请检查网络", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // 4000 ms is longer than the three-second delay of the no-update case, yet no screen is
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(nextStarted());
    }
}
