package com.hotel.mhome.maijia.tshood;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.hotel.mhome.maijia.tshood.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import hotelbackend.HotelBackend;

/**
 * The start command (README): the host's part only. Runs the launcher, StartActivity, against the
 * backend stand-in with its default data and lets the app's own navigation go on; for each screen
 * that opens it prints the visible texts and saves a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HotelBackend.start();
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Stops after ten screens, or when a screen opens nothing within its time, so a navigation
        // cycle cannot run forever.
        for (int n = 1; screen != null && n <= 10; n++) {
            Intent next = runFor(screen, 5000);
            show(screen, n);
            // The next screen is built from the intent the app itself started, so that intent must
            // name its target class in an explicit component.
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        HotelBackend.stop();
    }

    /** Lets the app run (its replies and its delayed steps) until it opens another screen or the time is up. */
    private static Intent runFor(Activity screen, long appMillis) throws Exception {
        // Each pass moves the main looper's clock 100 ms. With 5000 app ms that is 50 passes and
        // about one second of real sleep.
        for (long t = 0; t < appMillis; t += 100) {
            // The short real sleep gives replies coming from other threads time to reach the
            // looper before it is idled.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Returns as soon as a started screen appears, so the screen shown is the one that
            // opened it.
            Intent next = ScreenTestSupport.nextStarted();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private static void show(Activity screen, int n) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("=== " + n + " " + name + "\n" + ScreenTestSupport.texts(screen.getWindow().getDecorView()));
        ScreenTestSupport.saveShot(screen.getWindow().getDecorView(), new File("target/screens/" + n + "-" + name + ".png"));
        // Only the most recent dialog is captured, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog\n" + ScreenTestSupport.texts(dialog.getWindow().getDecorView()));
            ScreenTestSupport.saveShot(dialog.getWindow().getDecorView(), new File("target/screens/" + n + "-" + name + "-dialog.png"));
        }
    }
}
